package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class GlowEffect extends BaseEffect2 {
    public int intensityLoc;
    public float intensity = 0;
    public float spread = 0.1f;
    public float size = 40.0f;
    public int spreadLoc;
    public int sizeLoc;

    public GlowEffect() {
        super(2);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        intensityLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        spreadLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        sizeLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        GLES20.glUniform1f(intensityLoc, intensity);
        GLES20.glUniform1f(spreadLoc, spread);
        GLES20.glUniform1f(sizeLoc, size);
    }
}
