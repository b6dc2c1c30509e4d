package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class VignetteShader extends ShaderEffect {

    public int strengthLocation;
    public int centerLocation;
    public int timeLocation;

    public float time = 0.f;

    @Override
    public String fragmentSource() {
        return EditorStrings.decode("");
    }

    @Override
    public void findUniforms() {
        super.findUniforms();
        strengthLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        centerLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        timeLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(strengthLocation, .5f);
        GLES20.glUniform1f(timeLocation, time);
        GLES20.glUniform2f(centerLocation, getOutputWidth(), getOutputHeight());

        // Advances the animation on every draw.
        time += .33f;
    }

}
