package media.gl.image.filter.adjust;

import android.content.Context;

import app.effects.uniform.IntensityEffect;

/**
 * The clip effect of the given type, applied with an intensity. The effects' own shaders are not
 * in the sources: it runs IntensityEffect's program.
 */
public class EffectNode extends IntensityEffect {

    public int type;

    /**
     * The context is not used. Intensity starts at 1, and type is only stored for getType.
     */
    public EffectNode(Context context, int type) {
        super(1f);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
