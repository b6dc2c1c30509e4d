package app.effect.shader;

import android.graphics.Bitmap;
import app.shader.BaseEffect;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import gfx.resource.BitmapRenderer;

public class BitmapEffect extends BaseEffect {

    public ShaderEffect renderNode;
    public BitmapRenderer bitmapLayer;
    public WaveEffect compositeLayer;

    public Bitmap bitmap;

    public BitmapEffect(Bitmap bitmap){
        this.bitmap = bitmap;
        renderNode = new PassthroughEffect();
        bitmapLayer = new BitmapRenderer(null, bitmap);

        compositeLayer = new WaveEffect();
        renderNode.addTarget(compositeLayer);
        bitmapLayer.addTarget(compositeLayer);
        compositeLayer.setInput(renderNode, 0);
        compositeLayer.setInput(bitmapLayer, 1);

        renderNode.setListener(new ShaderEffect.NodeListener() {
            @Override
            public void onChanged() {
                // Push the current bitmap into the bitmap layer and redraw it
                bitmapLayer.setBitmap(BitmapEffect.this.bitmap);
                bitmapLayer.renderBase();
            }
        });

        addNode(renderNode);
        addNode(compositeLayer);

        setSource(renderNode);
        setOutput(compositeLayer);
    }

    @Override
    public void release() {
        super.release();

        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }

        if(renderNode != null){
            renderNode.release();
            renderNode = null;
        }

        if(bitmapLayer != null){
            bitmapLayer.release();
            bitmapLayer = null;
        }

        if(compositeLayer != null){
            compositeLayer.release();
            compositeLayer = null;
        }
    }
}
