package app.player.video;

import android.net.Uri;

import video.widget.VideoPlayerView;

/**
 * One clip of the timeline, as the preview player keeps it and the exporter reads it. Times are
 * milliseconds. The adjustment values start at their nodes' neutral values.
 */
public class MediaClip {

    public enum ClipType {VIDEO, IMAGE, AUDIO}

    /** The effects that can be laid over a stretch of the timeline (TrackLayer). */
    public enum TransitionType {
        BITMAP_NODE, BITMAP, ANIMATED_GLOW, BITMAP_CHAIN, VIGNETTE, TEXTURE_LEVEL, TEXTURE_SAMPLER,
        SCALED_SIZE, FADE, OFFSET_ALPHA, ANIMATED_OFFSET, SWEEP, SCALED_RESOLUTION, RESOLUTION_ALPHA,
        VIGNETTE_SHADER, DRIFT, WAVE, TIME_SHIFT, QUANTIZE, POSTERIZE, TINTED_TEXTURE, PULSE_SIZE,
        ANIMATED_SHADER, FRAME_SHADER
    }

    /** The transitions between two clips (TransitionEffect). */
    public enum Kind {EXPOSURE, TWO_VALUE, FOUR_VALUE, COLOR_GRADE, GLOW, BLUR, FADE, SHARPEN, VIGNETTE}

    public int id;
    public Uri uri;
    public ClipType type;
    public VideoPlayerView player;
    public int width, height;
    /**
     * Times are milliseconds, like every time of the clip.
     */
    public int sourceDuration, duration, startTime, endTime, trimStart, trimEnd;
    /**
     * volume and speed start at 0 unless they are set.
     */
    public float volume, speed;
    public int rotation;
    /** Filter type (0 is none) and strength. */
    public int effectType;
    public float filterIntensity;
    /** Brightness, contrast, saturation, exposure, white balance and tint. */
    public float alpha, contrast = 1f, saturation = 1f, exposure, temperature = 5000f, tint;
}
