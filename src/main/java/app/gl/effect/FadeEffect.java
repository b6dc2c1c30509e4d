package app.gl.effect;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class FadeEffect extends BaseEffect2 {
    public int fadeLoc;

    public float fade = 0;

    public FadeEffect() {
        super(2);
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    // Fragment shader source, stored encoded.
    @Override
    public String getFragmentShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();

        fadeLoc = GLES20.glGetUniformLocation(programHandle, EditorStrings.decode(""));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        GLES20.glUniform1f(fadeLoc, fade);
    }
}
