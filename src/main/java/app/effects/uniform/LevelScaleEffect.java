package app.effects.uniform;

import android.opengl.GLES20;

import app.gl.effect.ShaderEffect;

public class LevelScaleEffect extends ShaderEffect {
    public float level;
    public float scale;

    public int levelLocation;
    public int scaleLocation;

    public LevelScaleEffect() {
        this(5000, 0);
    }

    public LevelScaleEffect(float level, float scale) {
        super();
        this.level = level;
        this.scale = scale;
    }

    public float getValue() {
        return level;
    }

    public void setValue(float level) {
        this.level = level;
    }

    @Override
    public String getFragmentShader() {
        return bellelia.StringDecoder.get("");
    }

    @Override
    public void onInit() {
        super.onInit();
        levelLocation = GLES20.glGetUniformLocation(program, bellelia.StringDecoder.get(""));
        scaleLocation = GLES20.glGetUniformLocation(program, bellelia.StringDecoder.get(""));
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        // Level is centred on 5000, with a steeper slope below the centre than above it
        GLES20.glUniform1f(levelLocation, (float) ((level - 5000.0) * (level < 5000 ? 0.0004 : 0.00006)));
        GLES20.glUniform1f(scaleLocation, (float) (scale / 100.0));
    }
}
