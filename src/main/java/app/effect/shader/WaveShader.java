package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class WaveShader extends ShaderEffect {

    public int offsetLocation;
    public int frequencyLocation;
    public int phaseLocation;

    public float phase = 0.f;

    @Override
    public String fragmentSource() {
        return EditorStrings.decode("");
    }

    @Override
    public void findUniforms() {
        super.findUniforms();
        offsetLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        frequencyLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        phaseLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(offsetLocation, .75f);
        GLES20.glUniform1f(frequencyLocation, 4f);
        GLES20.glUniform1f(phaseLocation, phase);

        // Advances the animation on every draw.
        phase += .1f;
    }

}
