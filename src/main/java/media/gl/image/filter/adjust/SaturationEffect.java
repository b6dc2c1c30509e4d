package media.gl.image.filter.adjust;

import app.effects.uniform.FloatUniformEffect;

/**
 * Adjustment node that holds a clip's saturation and uploads it with each frame.
 * Its own shader is not in the sources: it runs FloatUniformEffect's program with its value.
 */
public class SaturationEffect extends FloatUniformEffect {

    /**
     * The value goes to FloatUniformEffect unchanged; this class checks no range.
     */
    public SaturationEffect(float value) {
        super(value);
    }
}
