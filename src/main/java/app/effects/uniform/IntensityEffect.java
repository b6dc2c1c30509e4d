package app.effects.uniform;

import android.opengl.GLES20;

import app.gl.effect.ShaderEffect;

public class IntensityEffect extends ShaderEffect {
    public static final String uniformName = bellelia.StringDecoder.get("");
    public int location;
    public float intensity;

    public IntensityEffect(float intensity) {
        super();
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public String getFragmentShader() {
        return bellelia.StringDecoder.get("");
    }

    @Override
    public void onInit() {
        super.onInit();
        location = GLES20.glGetUniformLocation(program, uniformName);
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(location, intensity);
    }
}
