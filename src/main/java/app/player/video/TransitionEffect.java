package app.player.video;

import android.graphics.Bitmap;

import app.gl.effect.BlurEffect;
import app.gl.effect.ColorGradeEffect;
import app.gl.effect.FadeEffect;
import app.gl.effect.FourValueFilter;
import app.gl.effect.GlowEffect;
import app.gl.effect.SharpenEffect;
import app.gl.effect.TwoValueFilter;
import app.gl.effect.VignetteEffect;
import app.gl.core.BaseEffect2;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import app.shader.effect.ExposureFilter;
import app.shader.effect.RegionFilter;
import gfx.resource.BitmapRenderer;

public class TransitionEffect extends app.shader.BaseEffect {
    public MediaClip.Kind kind;

    public Bitmap currentBitmap;

    public ShaderEffect fromNode;
    public BitmapRenderer toNode;
    public RegionFilter rootNode;
    public BaseEffect2 effect;

    public TransitionEffect(Bitmap initialBitmap, MediaClip.Kind kind) {
        currentBitmap = initialBitmap;

        this.kind = kind;

        fromNode = new PassthroughEffect();
        toNode = new BitmapRenderer(null, currentBitmap);

        switch (kind) {
            case EXPOSURE:
                effect = new ExposureFilter(1f);
                break;
            case TWO_VALUE:
                effect = new TwoValueFilter();
                break;
            case FOUR_VALUE:
                effect = new FourValueFilter();
                break;
            case COLOR_GRADE:
                effect = new ColorGradeEffect();
                break;
            case GLOW:
                effect = new GlowEffect();
                break;
            case BLUR:
                effect = new BlurEffect();
                break;
            case FADE:
                effect = new FadeEffect();
                break;
            case SHARPEN:
                effect = new SharpenEffect();
                break;
            case VIGNETTE:
                effect = new VignetteEffect();
                break;
        }

        fromNode.addTarget(effect);
        toNode.addTarget(effect);
        effect.setInput(fromNode, 0);
        effect.setInput(toNode, 1);

        fromNode.addListener(new ShaderEffect.NodeListener() {
            @Override
            public void onFrameDrawn() {
                toNode.setBitmap(currentBitmap);
                toNode.renderBase();
            }
        });

        addFilter(fromNode);
        addFilter(effect);
        setInitialFilter(fromNode);
        setTerminalFilter(effect);
    }

    public void setProgress(float progress) {
        switch (kind) {
            case EXPOSURE:
                ((ExposureFilter)effect).setExposure(1f - progress);
                break;
            case TWO_VALUE:
                ((TwoValueFilter)effect).setFirstValue(1f - progress);
                break;
            case FOUR_VALUE:
                ((FourValueFilter)effect).setFirstValue(1f - progress);
                break;
            case COLOR_GRADE:
                ((ColorGradeEffect)effect).setStrength(1f - progress);
                break;
            case GLOW:
                ((GlowEffect)effect).setIntensity(1f - progress);
                break;
            case BLUR:
                ((BlurEffect)effect).setBlurAmount(1f - progress);
                break;
            case FADE:
                ((FadeEffect)effect).setFade(1f - progress);
                break;
            case SHARPEN:
                ((SharpenEffect)effect).setSharpness(1f - progress);
                break;
            case VIGNETTE:
                ((VignetteEffect)effect).setAmount(1f - progress);
                break;
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        if (fromNode != null) {
            fromNode.destroy();
            fromNode = null;
        }

        if (toNode != null) {
            toNode.destroy();
            toNode = null;
        }

        if (rootNode != null) {
            rootNode.destroy();
            rootNode = null;
        }
    }
}
