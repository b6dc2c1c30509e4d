package gfx.resource;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import gfx.gl.core.texture.TextureLoader;

public class BitmapRenderer extends OffscreenRenderer {

    public Bitmap bitmap;

    public int width;

    public int height;

    public GLSurfaceView view;

    public boolean needsUpload;

    public BitmapRenderer(GLSurfaceView view) {
        this.view = view;
    }

    public BitmapRenderer(GLSurfaceView view, Bitmap bitmap) {
        this.view = view;
        setBitmap(bitmap);
    }

    public void renderBase() {
        super.render();
    }

    public final void uploadBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        }
        setSize(width, height);
        needsUpload = true;

        texCoordBuffers = new FloatBuffer[4];

        texCoordBuffers[0] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffers[0].put(new float[]{
                0f, 1f,
                1f, 1f,
                0f, 0f,
                1f, 0f,
        }).position(0);
        texCoordBuffers[1] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffers[1].put(new float[]{
                1f, 1f,
                1f, 0f,
                0f, 1f,
                0f, 0f,
        }).position(0);
        texCoordBuffers[2] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffers[2].put(new float[]{
                1f, 0f,
                0f, 0f,
                1f, 1f,
                0f, 1f,
        }).position(0);
        texCoordBuffers[3] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffers[3].put(new float[]{
                0f, 0f,
                0f, 1f,
                1f, 0f,
                1f, 1f,
        }).position(0);

        if(view != null) view.requestRender();
    }

    public final void uploadTexture() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            textureId = TextureLoader.loadTexture(bitmap);
        }
        needsUpload = false;
        markDirty();
    }

    public void setBitmap(Bitmap bitmap) {
        uploadBitmap(bitmap);
    }

    @Override
    public void release() {
        super.release();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }

        needsUpload = true;
    }

    @Override
    public void draw() {
        if (needsUpload) {
            uploadTexture();
        }
        super.draw();
    }
}
