package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class VignetteEffect extends BaseEffect2 {
    public int amountLoc;
    public int innerRadiusLoc;
    public int outerRadiusLoc;
    public int falloffLoc;

    public float amount = 0;
    public float innerRadius = 0.3f;
    public float outerRadius = 0.4f;
    public float falloff = 3.0f;

    public VignetteEffect() {
        super(2);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        amountLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        innerRadiusLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        outerRadiusLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        falloffLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        GLES20.glUniform1f(amountLoc, amount);
        GLES20.glUniform1f(innerRadiusLoc, innerRadius);
        GLES20.glUniform1f(outerRadiusLoc, outerRadius);
        GLES20.glUniform1f(falloffLoc, falloff);
    }
}
