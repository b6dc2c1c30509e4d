package app.gl.effect;

import android.opengl.GLES20;

import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class FourValueFilter extends BaseEffect2 {

    public float firstValue = 0.0f;
    public float secondValue = .4f;
    public float thirdValue = .4f;
    public float fourthValue = 3.f;

    public FourValueFilter() {
        super(2);
    }

    public int firstValueLocation;
    public int secondValueLocation;
    public int thirdValueLocation;
    public int fourthValueLocation;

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
        thirdValueLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        fourthValueLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();

        GLES20.glUniform1f(firstValueLocation, firstValue);
        GLES20.glUniform1f(secondValueLocation, secondValue);
        GLES20.glUniform1f(thirdValueLocation, thirdValue);
        GLES20.glUniform1f(fourthValueLocation, fourthValue);
    }
}
