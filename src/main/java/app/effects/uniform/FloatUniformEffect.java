package app.effects.uniform;

import android.opengl.GLES20;

import app.gl.effect.ShaderEffect;

public class FloatUniformEffect extends ShaderEffect {
    public static final String UNIFORM_NAME = bellelia.StringDecoder.get("");
    public int location;
    public float value;

    public FloatUniformEffect(float value) {
        super();
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String getFragmentShader() {
        return bellelia.StringDecoder.get("");
    }

    @Override
    public void onInit() {
        super.onInit();
        location = GLES20.glGetUniformLocation(program, UNIFORM_NAME);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(location, value);
    }


}
