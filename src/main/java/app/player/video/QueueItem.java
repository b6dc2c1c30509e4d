package app.player.video;

import android.graphics.Bitmap;

import app.shader.BaseEffect;

public class QueueItem {
    public int id;
    public Bitmap bitmap;
    public int start;
    public int end;
    public MediaClip.Kind kind;
    public BaseEffect effect;
}
