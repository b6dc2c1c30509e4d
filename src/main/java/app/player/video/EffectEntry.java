package app.player.video;

import gl.video.filter.effect.ShaderEffect;

public class EffectEntry{
    public int id;
    public ShaderEffect effect;
    public int startFrame, endFrame,param;
    public VideoClip.FilterType type;
}
