package gl.output;

import android.graphics.SurfaceTexture;

import app.render.QuadProgram;
import gfx.resource.OffscreenRenderer;

public class SurfaceTextureOutput extends QuadProgram implements FrameListener {
    public SurfaceTexture surfaceTexture;
    public int width;
    public int height;

    public SurfaceTextureOutput(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
        this.textureId = texture;
        setWidth(renderer.getWidth());
        setHeight(renderer.getHeight());
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(texture);
        }
        surfaceTexture.updateTexImage();
        render();
    }

    @Override
    public void updateSize() {
        setSize(width, height);
        super.updateSize();
    }
}
