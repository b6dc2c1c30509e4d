package app.player.video;

import android.graphics.Bitmap;

import app.shader.BaseEffect;

public class ClipEntry {
    public Region sourceRegion;
    public int clipId;
    public int startTime;
    public int endTime;
    public int rotation;
    public BaseEffect filter;
    public Bitmap bitmap;
    public String path;
    public boolean isImage;
    public Region targetRegion;
}
