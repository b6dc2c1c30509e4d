package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class SharpenEffect extends BaseEffect2 {
    public float sharpness = 0;
    public float scale = 100;
    public float offset = 50;

    public int sharpnessLoc;
    public int scaleLoc;
    public int offsetLoc;

    public SharpenEffect() {
        super(2);
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        sharpnessLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        scaleLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
        offsetLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        GLES20.glUniform1f(sharpnessLoc, sharpness);
        GLES20.glUniform1f(scaleLoc, scale);
        GLES20.glUniform1f(offsetLoc, offset);
    }
}
