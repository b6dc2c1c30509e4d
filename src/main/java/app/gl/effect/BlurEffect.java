package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class BlurEffect extends BaseEffect2 {
    public int blurAmountLoc;
    public int blurRadiusLoc;

    public float blurAmount = 0;
    public float blurRadius = 100;

    public BlurEffect() {
        super(2);
    }

    public void setBlurAmount(float blurAmount) {
        this.blurAmount = blurAmount;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();

        blurAmountLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        blurRadiusLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        GLES20.glUniform1f(blurAmountLoc, blurAmount);
        GLES20.glUniform1f(blurRadiusLoc, blurRadius);
    }
}
