package app.player.video;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The editor's renderer: the preview player and its tracing proxy stand behind it. The abstract
 * members carry the implementors' names; the default members are the names the callers use for
 * the same members, grouped under the member they stand for.
 */
public interface Renderer {

    /** Canvas presets; the RATIO_ names are the edit screen's modes 1 to 7 (CanvasPopupBinder). */
    enum AspectRatio {
        ORIGINAL, SQUARE, PORTRAIT_4_5, LANDSCAPE_16_9, PORTRAIT_9_16, PORTRAIT_3_4, LANDSCAPE_4_3,
        PORTRAIT_2_3, LANDSCAPE_3_2, LANDSCAPE_2_1, PORTRAIT_1_2;

        /**
         * Each RATIO_ constant is the same instance as the preset assigned to it, so it compares
         * equal with == to that preset.
         */
        public static final AspectRatio RATIO_9_7 = PORTRAIT_9_16, RATIO_16_9 = SQUARE,
                RATIO_9_16 = PORTRAIT_4_5, RATIO_4_3 = LANDSCAPE_16_9, RATIO_21_9 = PORTRAIT_2_3,
                RATIO_2_35_1 = LANDSCAPE_3_2, RATIO_1_85_1 = LANDSCAPE_2_1;
    }

    /** Export quality, lowest first: the export panel's quality slider at 0, .25, .5, .75 and 1. */
    enum EffectSelectListener {ZERO, QUARTER, HALF, THREE_QUARTERS, FULL}

    /** Adds a video clip at the end of the main track; returns its id. */
    int addClip(Uri uri);

    /**
     * Both are aliases of addClip.
     */
    default int addVideoClip(Uri uri) { return addClip(uri); }

    default int addVideo(Uri uri) { return addClip(uri); }

    /** Adds an image clip shown for durationMs at the end of the main track; returns its id. */
    int addImageClip(Uri uri, int durationMs);

    /** Adds an audio clip starting at startTime on the timeline; returns its id. */
    int addAudio(Uri uri, int startTime);

    /** Removes a video clip from the main track. */
    void removeClip(int clipId);

    /**
     * Alias of removeClip.
     */
    default void removeVideo(int clipId) { removeClip(clipId); }

    /** Removes an image clip from the main track. */
    void removeImage(int clipId);

    /**
     * Alias of removeImage.
     */
    default void removeImageClip(int clipId) { removeImage(clipId); }

    /** Removes an audio clip. */
    void removeAudio(int clipId);

    /** Trims a main-track clip to [startTime, endTime) of its source. */
    void setClipRange(int clipId, int startTime, int endTime);

    /** Puts the main track in the order of the given clip ids. */
    void setClipOrder(ArrayList<String> clipIds);

    /** Places an audio clip at start and plays [trimStart, trimEnd) of its source. */
    void setAudioClipRange(int clipId, int start, int trimStart, int trimEnd);

    /** Moves playback to a timeline position. */
    void seekTo(int ms);

    /** The clip's brightness (the alpha node). */
    void setBrightness(int clipId, float value);

    /**
     * Alias of setBrightness; the brightness value is kept as the clip's alpha.
     */
    default void setClipAlpha(int clipId, float value) { setBrightness(clipId, value); }

    /** The clip's contrast. */
    void setContrast(int clipId, float value);

    /** The clip's saturation. */
    void setSaturation(int clipId, float value);

    /** The clip's exposure. */
    void setExposure(int clipId, float value);

    /** The clip's white balance temperature, neutral at 5000. */
    void setTemperature(int clipId, float value);

    /** The clip's tint (hue) node. */
    void setTint(int clipId, float value);

    /** The strength of the clip's filter. */
    void setFilterIntensity(int clipId, float value);

    /** The clip's filter type; 0 is none. */
    void setFilter(int clipId, int type);

    /** Turns a clip to the given angle. */
    void setClipRotation(int clipId, int rotation);

    /** Mirrors a clip horizontally, or not. */
    void setMirrored(int clipId, boolean mirrored);

    /** A main-track clip's playback speed; its timeline length is its duration / speed. */
    void setClipSpeed(int clipId, float speed);

    /** A main-track clip's volume. */
    void setVolume(int clipId, float volume);

    /** An audio clip's volume. */
    void setAudioVolume(int clipId, float volume);

    /** Shows the sticker whose frames are in folderPath from start to end; returns its id. */
    int addSticker(String folderPath, int start, int end, Region sourceRegion, Region targetRegion);

    /** Shows a bitmap (a rendered text, for one) from start to end; returns its id. */
    int addImage(Bitmap bitmap, int start, int end, Region sourceRegion, Region targetRegion);

    /**
     * These three are aliases of addImage for text and overlay bitmaps; each returns addImage's
     * id.
     */
    default int addText(Bitmap bitmap, int start, int end, Region sourceRegion, Region targetRegion) { return addImage(bitmap, start, end, sourceRegion, targetRegion); }

    default int addTextLayer(Bitmap bitmap, int start, int end, Region sourceRegion, Region targetRegion) { return addImage(bitmap, start, end, sourceRegion, targetRegion); }

    default int addBitmapOverlay(Bitmap bitmap, int start, int end, Region sourceRegion, Region targetRegion) { return addImage(bitmap, start, end, sourceRegion, targetRegion); }

    /** Moves and turns a frame sticker and sets its time range. */
    void updateSticker(int id, Region sourceRegion, int start, int end, int rotation);

    /** Moves and turns a bitmap sticker and sets its time range. */
    void updateImageLayout(int id, Region sourceRegion, int start, int end, int rotation);

    /**
     * Both are aliases of updateImageLayout.
     */
    default void updateText(int id, Region sourceRegion, int start, int end, int rotation) { updateImageLayout(id, sourceRegion, start, end, rotation); }

    default void updateTextLayer(int id, Region sourceRegion, int start, int end, int rotation) { updateImageLayout(id, sourceRegion, start, end, rotation); }

    /** Replaces a bitmap sticker's bitmap. */
    void updateImage(int id, Bitmap bitmap);

    /**
     * Alias of updateImage, used when a text is redrawn into a new bitmap.
     */
    default void updateTextBitmap(int id, Bitmap bitmap) { updateImage(id, bitmap); }

    /** Removes a frame sticker. */
    void removeSticker(int id);

    /** Removes a bitmap sticker. */
    void removeBitmapOverlay(int id);

    /** Lays an effect over the timeline from start to end; returns its id. */
    int addEffect(MediaClip.TransitionType type, int start, int end);

    /**
     * Moves an effect that addEffect returned to a new start and end.
     */
    void updateEffectRange(int id, int start, int end);

    /**
     * Takes an id that addEffect returned.
     */
    void removeEffect(int id);

    /** Adds a transition of duration ms from the clip clipId to the next one; returns its id. */
    int addTransition(int clipId, int duration, MediaClip.Kind kind);

    /**
     * Takes an id that addTransition returned.
     */
    void removeTransition(int id);

    void stop();

    void pause();

    void start();

    /**
     * Alias of start.
     */
    default void play() { start(); }

    /** The frame shown at a timeline position, scaled to width x height. */
    Bitmap getFrame(int width, int height, int position);

    /**
     * Alias of getFrame.
     */
    default Bitmap getFrameAt(int width, int height, int position) { return getFrame(width, height, position); }

    /** Writes the audio of [startTime, endTime) of a source to outputPath. */
    void exportAudio(Uri sourceUri, String outputPath, double startTime, double endTime);

    /**
     * The callback for export; only one is kept by name, and setCallback is its alias.
     */
    void setListener(ExportCallback listener);

    default void setCallback(ExportCallback listener) { setListener(listener); }

    /**
     * setAspectRatio is the alias of this.
     */
    void setCanvasSize(AspectRatio size);

    default void setAspectRatio(AspectRatio size) { setCanvasSize(size); }

    /**
     * Quality is one of the five slider steps; frameRate is frames per second.
     */
    void export(String path, EffectSelectListener quality, int frameRate);
}
