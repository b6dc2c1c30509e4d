/*
 * Combines each incoming frame with a fixed bitmap. Frames enter a passthrough node, and a
 * renderer uploads the bitmap; both feed a two-input mix node whose output ends the chain. When
 * the passthrough node fires its listener, the bitmap is re-uploaded and rendered so the mix's
 * second input is current. release frees the bitmap and the three nodes in turn.
 */
package app.effect.shader;

import android.graphics.Bitmap;
import app.shader.BaseEffect;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import gfx.resource.BitmapRenderer;

// Feeds the incoming frame and a bitmap into a two-input MixEffect
public class BitmapEffectChain extends BaseEffect {
    public BitmapRenderer texture;
    public MixEffect mixEffect;
    public ShaderEffect rootEffect;
    public Bitmap sourceBitmap;

    public BitmapEffectChain(Bitmap source) {
        sourceBitmap = source;

        rootEffect = new PassthroughEffect();
        texture = new BitmapRenderer(null, sourceBitmap);
        mixEffect = new MixEffect();

        rootEffect.addTarget(mixEffect);
        texture.addTarget(mixEffect);

        // Slot 0 gets the incoming frame and slot 1 the bitmap; swapping these indices swaps the
        // mix's inputs.
        mixEffect.setInput(rootEffect, 0);
        mixEffect.setInput(texture, 1);

        // Re-upload the bitmap and render it whenever the root effect calls back
        rootEffect.setNodeListener(new ShaderEffect.NodeListener() {
            @Override
            public void onNodeEvent() {
                texture.setBitmap(sourceBitmap);
                texture.renderBase();
            }
        });

        // Only the two effects are registered; the bitmap renderer is not, and is released
        // explicitly in release().
        registerEffect(rootEffect);
        registerEffect(mixEffect);

        // First and last effects of the chain
        setInitialEffect(rootEffect);
        setTerminalEffect(mixEffect);
    }

    @Override
    public void release() {
        super.release();

        if(sourceBitmap != null) {
            // This is the same Bitmap object passed to the constructor, so recycling frees its
            // pixels for the caller as well.
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if(rootEffect != null) {
            rootEffect.release();
            rootEffect = null;
        }

        if(texture != null) {
            texture.release();
            texture = null;
        }

        if(mixEffect != null) {
            mixEffect.release();
            mixEffect = null;
        }
    }
}
