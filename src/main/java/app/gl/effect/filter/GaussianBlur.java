package app.gl.effect.filter;

import app.effects.uniform.FloatUniformEffect;

/**
 * Blur node of the preview's background branch; holds the blur radius and uploads it with each frame.
 * Its own shader is not in the sources: it runs FloatUniformEffect's program with its value.
 */
public class GaussianBlur extends FloatUniformEffect {

    /**
     * The value is the blur radius that FloatUniformEffect uploads as its uniform.
     */
    public GaussianBlur(float value) {
        super(value);
    }
}
