package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class ColorGradeEffect extends BaseEffect2 {
    public int strengthLoc;
    public int contrastLoc;
    public int radiusLoc;
    public int thresholdLoc;

    public float strength = 0;
    public float contrast = 0.6f;
    public float radius = 3.0f;
    public float threshold = 0.5f;

    public ColorGradeEffect() {
        super(2);
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        strengthLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        contrastLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        radiusLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        thresholdLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        GLES20.glUniform1f(strengthLoc, strength);
        GLES20.glUniform1f(contrastLoc, contrast);
        GLES20.glUniform1f(radiusLoc, radius);
        GLES20.glUniform1f(thresholdLoc, threshold);
    }
}
