package media.gl.image.filter.effect;

import app.effects.uniform.FloatUniformEffect;

/**
 * Adjustment node that holds a clip's exposure and uploads it with each frame.
 * Its own shader is not in the sources: it runs FloatUniformEffect's program with its value.
 */
public class ExposureEffect extends FloatUniformEffect {

    /**
     * The value goes to FloatUniformEffect unchanged; this class checks no range.
     */
    public ExposureEffect(float value) {
        super(value);
    }
}
