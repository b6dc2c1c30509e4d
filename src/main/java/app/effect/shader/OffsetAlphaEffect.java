package app.effect.shader;

import android.opengl.GLES20;

import app.gl.effect.ShaderEffect;

public class OffsetAlphaEffect extends ShaderEffect {
    public float alpha = 0;
    public int offsetLocation;
    public int alphaLocation;

    @Override
    public String getFragmentShader() {
        String source = bellelia.StringDecoder.get("");
        return source;
    }

    @Override
    public void onInit() {
        super.onInit();
        offsetLocation = GLES20.glGetUniformLocation(program, bellelia.StringDecoder.get(""));
        alphaLocation = GLES20.glGetUniformLocation(program, bellelia.StringDecoder.get(""));
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(alphaLocation, alpha);
        GLES20.glUniform2f(offsetLocation, getOutputWidth(), getOutputHeight());
        alpha += 0.05f;
    }
}
