/*
 * Wraps a bitmap and a two-input ScrollEffect into one filter group. A pass-through stage feeds
 * the incoming frame to input 0, while a BitmapRenderer feeds the stored bitmap to input 1. Each
 * draw of the pass-through stage redraws the bitmap first, so both inputs are filled when the
 * effect runs.
 */
package app.effect.shader;

import android.graphics.Bitmap;
import app.shader.BaseEffect;
import app.gl.effect.ShaderEffect;
import app.gl.effect.PassthroughEffect;
import gfx.resource.BitmapRenderer;

public class BitmapEffectNode extends BaseEffect {
    public Bitmap bitmap;
    public ShaderEffect scene;
    public BitmapRenderer renderer;
    public ScrollEffect effect;

    public BitmapEffectNode(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;

        this.scene = new PassthroughEffect();
        this.renderer = new BitmapRenderer(null, bitmap);
        this.effect = new ScrollEffect();

        this.scene.addTarget(effect);
        this.renderer.addTarget(effect);

        // The slot order matters: the pass-through frame goes to slot 0 and the bitmap to slot 1.
        this.effect.setInput(this.scene, 0);
        this.effect.setInput(this.renderer, 1);

        // feeds the current bitmap into the second input of the effect
        this.scene.setNodeListener(new ShaderEffect.NodeListener() {
            @Override
            public void onDraw() {
                // The field is read on every draw, so assigning a new bitmap takes effect without
                // rebuilding the chain.
                renderer.setBitmap(BitmapEffectNode.this.bitmap);
                renderer.renderBase();
            }
        });

        addFilter(this.scene);
        addFilter(this.effect);
        setFirstFilter(this.scene);
        setLastFilter(this.effect);
    }

    @Override
    public void release() {
        // The bitmap is recycled here, so the caller must not use it after release.
        super.release();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        if (scene != null) {
            scene.release();
            scene = null;
        }

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        if (effect != null) {
            effect.release();
            effect = null;
        }
    }
}
