package app.gl.effect;

import android.opengl.GLES20;

import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class TwoValueFilter extends BaseEffect2 {

    public float firstValue = 0.0f;
    public float secondValue = .3f;

    public TwoValueFilter() {
        super(2);
    }

    public int firstValueLocation;
    public int secondValueLocation;

    public void setFirstValue(float value) {
        this.firstValue = value;
    }

    @Override
    public String getFragmentSource() {
        return EditorStrings.decode("");
    }

    @Override
    public void onInit() {
        super.onInit();
        firstValueLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        secondValueLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();

        GLES20.glUniform1f(firstValueLocation, firstValue);
        GLES20.glUniform1f(secondValueLocation, secondValue);
    }
}
