package media.gl.image.filter.adjust;

import app.effects.uniform.FloatUniformEffect;

/**
 * Adjustment node that holds a clip's alpha and uploads it with each frame.
 * Its own shader is not in the sources: it runs FloatUniformEffect's program with its value.
 */
public class AlphaEffect extends FloatUniformEffect {

    /**
     * value is the alpha the node starts with.
     */
    public AlphaEffect(float value) {
        super(value);
    }
}
