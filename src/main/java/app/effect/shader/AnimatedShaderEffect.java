package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class AnimatedShaderEffect extends ShaderEffect {

    public int resolutionUniform, timeUniform, samplerUniform, alphaUniform;
    public float time = 0.0f;

    @Override
    public void initUniforms() {
        super.initUniforms();
        alphaUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        resolutionUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        timeUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        samplerUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public String getShaderSource() {
        return EditorStrings.decode("");
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        GLES20.glUniform1f(alphaUniform, 0.5f);
        GLES20.glUniform1i(samplerUniform, 0);
        GLES20.glUniform2f(resolutionUniform, getWidth(), getHeight());
        GLES20.glUniform1f(timeUniform, time);
        time += 0.05f;
    }
}
