package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class ResolutionAlphaEffect extends ShaderEffect {

    public int resolutionUniform, alphaUniform;

    @Override
    public void initUniforms() {
        super.initUniforms();
        resolutionUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        alphaUniform = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public String getShaderSource() {
        return EditorStrings.decode("");
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        GLES20.glUniform2f(resolutionUniform, getWidth(), getHeight());
        GLES20.glUniform1f(alphaUniform, 0.5f);
    }
}
