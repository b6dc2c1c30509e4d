package app.player.video;

import app.gl.effect.ShaderEffect;

public class EffectEntry{
    public int id;
    public ShaderEffect effect;
    public int startFrame, endFrame,param;
    public MediaClip.TransitionType type;
}
