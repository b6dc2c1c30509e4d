package app.shader.effect;

import android.opengl.GLES20;

import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class ExposureFilter extends BaseEffect2 {

    public static final String exposureUniform = EditorStrings.decode("");

    public int exposureLocation;
    public float exposure;

    public ExposureFilter(float exposure) {
        super(2);
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public String getFragmentShader() {
        // Source is kept encoded and decoded on demand.
        return EditorStrings.decode("");
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(program, exposureUniform);
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(exposureLocation, exposure);
    }

}
