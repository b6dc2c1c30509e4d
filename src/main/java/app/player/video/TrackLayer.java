package app.player.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.video.editor.ve.Drawables;

import media.gl.image.filter.FilterGraph;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import app.effect.shader.AnimatedGlowEffect;
import app.effect.shader.AnimatedOffsetProgram;
import app.effect.shader.AnimatedShaderEffect;
import app.effect.shader.BitmapEffect;
import app.effect.shader.BitmapEffectChain;
import app.effect.shader.BitmapEffectNode;
import app.effect.shader.DriftEffect;
import app.effect.shader.FadeEffect;
import app.effect.shader.FrameShaderEffect;
import app.effect.shader.OffsetAlphaEffect;
import app.effect.shader.PosterizeShader;
import app.effect.shader.PulseSizeEffect;
import app.effect.shader.QuantizeShader;
import app.effect.shader.ResolutionAlphaEffect;
import app.effect.shader.ScaledResolutionProgram;
import app.effect.shader.ScaledSizeEffect;
import app.effect.shader.SweepEffect;
import app.effect.shader.TextureLevelEffect;
import app.effect.shader.TextureSamplerEffect;
import app.effect.shader.TimeShiftEffect;
import app.effect.shader.TintedTextureProgram;
import app.effect.shader.VignetteEffect;
import app.effect.shader.VignetteShader;
import app.effect.shader.WaveShader;

import java.util.ArrayList;

public class TrackLayer {
    public int position;
    public Context context;
    public FilterGraph selector;
    public ArrayList<ShaderEffect> effectList;
    public ArrayList<EffectEntry> entries;
    public ShaderEffect allChain, noneChain;
    public int nextId = 12000;

    public TrackLayer(Context context) {
        position = 0;
        this.context = context;
        noneChain = new PassthroughEffect();
        allChain = new PassthroughEffect();
        this.effectList = new ArrayList<>();
        this.selector = new FilterGraph(effectList, noneChain, allChain);
        entries = new ArrayList<>();
    }


    public int addEffect( MediaClip.TransitionType filter, int start, int end) {
        int id = nextId++;
        ShaderEffect shader = null;
        Bitmap bitmap;
        switch (filter) {
            case BITMAP_NODE:
                bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                        Drawables.snow_noise);
                shader = new BitmapEffectNode(bitmap);
                break;
            case BITMAP:
                bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                        Drawables.snow_noise);
                shader = new BitmapEffect(bitmap);
                break;
            case ANIMATED_GLOW:
                shader = new AnimatedGlowEffect();
                break;
            case BITMAP_CHAIN:
                bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                        Drawables.corrupt_noise);
                shader = new BitmapEffectChain(bitmap);
                break;
            case VIGNETTE:
                shader = new VignetteEffect();
                break;
            case TEXTURE_LEVEL:
                shader = new TextureLevelEffect();
                break;
            case TEXTURE_SAMPLER:
                shader = new TextureSamplerEffect();
                break;
            case SCALED_SIZE:
                shader = new ScaledSizeEffect();
                break;
            case FADE:
                shader = new FadeEffect();
                break;
            case OFFSET_ALPHA:
                shader = new OffsetAlphaEffect();
                break;
            case ANIMATED_OFFSET:
                shader = new AnimatedOffsetProgram();
                break;
            case SWEEP:
                shader = new SweepEffect();
                break;
            case SCALED_RESOLUTION:
                shader = new ScaledResolutionProgram();
                break;
            case RESOLUTION_ALPHA:
                shader = new ResolutionAlphaEffect();
                break;
            case VIGNETTE_SHADER:
                shader = new VignetteShader();
                break;
            case DRIFT:
                shader = new DriftEffect();
                break;
            case WAVE:
                shader = new WaveShader();
                break;
            case TIME_SHIFT:
                shader = new TimeShiftEffect();
                break;
            case QUANTIZE:
                shader = new QuantizeShader();
                break;
            case POSTERIZE:
                shader = new PosterizeShader();
                break;
            case TINTED_TEXTURE:
                shader = new TintedTextureProgram();
                break;
            case PULSE_SIZE:
                shader = new PulseSizeEffect();
                break;
            case ANIMATED_SHADER:
                shader = new AnimatedShaderEffect();
                break;
            case FRAME_SHADER:
                shader = new FrameShaderEffect();
                break;
            default:
                shader = new PassthroughEffect();
                break;
        }
        EffectEntry entry = new EffectEntry();
        entry.effect = shader;
        entry.startFrame = start;
        entry.endFrame = end;
        entry.id = id;
        entry.type = filter;
        entries.add(entry);
        if (position >= start && position <= end) {
            selector.add(entry.effect);
        }
        return id;
    }

    public ArrayList<EffectEntry> getEntries() {
        return entries;
    }

    public void removeEffect(int id) {
        for (EffectEntry entry : entries) {
            if (entry.id == id) {
                selector.remove(entry.effect);
                entries.remove(entry);
                break;
            }
        }
    }

    public void updateRange(int id, int start, int end) {
        for (EffectEntry entry : entries) {
            if (entry.id == id) {
                entry.startFrame = start;
                entry.endFrame = end;
                updateFrame(position);
                break;
            }
        }
    }

    public void updateFrame(int frame) {

        position = frame;
        for (EffectEntry entry : entries) {
            if (frame >= entry.startFrame && frame <= entry.endFrame) {
                if (!selector.contains(entry.effect)) {
                    selector.add(entry.effect);
                }
            } else if (selector.contains(entry.effect)) {
                selector.remove(entry.effect);
            }
        }
    }

    public TrackLayer(Context context, ArrayList<EffectEntry> entries) {
        this(context);

        for (EffectEntry entry : entries) {
            addEffect(entry.type, entry.startFrame, entry.endFrame);
            EffectEntry added = this.entries.get(this.entries.size() - 1);
            if (entry.param != 0) {
                // the parameter is applied to the effect held by the newly added entry
                switch (entry.type) {
                    case QUANTIZE:
                        added.param = entry.param;
                        QuantizeShader quantize = (QuantizeShader) added.effect;
                        quantize.setLevel(entry.param);
                        break;
                    case POSTERIZE:
                        added.param = entry.param;
                        PosterizeShader posterize = (PosterizeShader) added.effect;
                        posterize.setLevel(entry.param);
                        break;

                }
            }
        }
    }

}
