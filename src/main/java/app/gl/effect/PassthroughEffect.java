package app.gl.effect;

/**
 * Node that draws its input unchanged with the default shaders.
 */
public class PassthroughEffect extends ShaderEffect {
}
