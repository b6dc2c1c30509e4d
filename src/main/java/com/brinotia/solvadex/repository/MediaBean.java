package com.brinotia.solvadex.repository;

import app.model.project.ClipConfig;

import java.io.Serializable;

/**
 * One picture or video of the device (or a placeholder for a missing one) and, once it is in a
 * project, its clip settings and the id the renderer gave its clip.
 */
public class MediaBean implements Serializable {

    public enum Type {IMAGE, VIDEO, PLACEHOLDER}

    public Type type;
    public String id;
    public String path;
    public int size;
    public String name;
    public int duration;
    public long modifyTime;
    public String uri;
    public ClipConfig config;
    /**
     * Copied by makeClone, so a clone shares its source's clip id until the caller sets a new one.
     */
    public int clipId;

    public MediaBean(Type type, String id, String path, int size, String name, int duration, long modifyTime) {
        this.type = type;
        this.id = id;
        this.path = path;
        this.size = size;
        this.name = name;
        this.duration = duration;
        this.modifyTime = modifyTime;
    }

    /**
     * A copy with its own clip settings; the caller gives it a clip id of its own.
     */
    public MediaBean makeClone() {
        MediaBean clone = new MediaBean(type, id, path, size, name, duration, modifyTime);
        clone.uri = uri;
        clone.clipId = clipId;
        // deepCopy keeps edits to the clone's settings off the original; the other fields are
        // strings and numbers and are shared as they are.
        clone.config = config == null ? null : config.deepCopy();
        return clone;
    }

    /**
     * The clip's length on the timeline: its trimmed range (flipMode to colorIndex, as the crop
     * and split set them) at its speed (scaleX, as the speed command sets it); the whole duration when it has no settings.
     */
    public int getPlayDuration() {
        // With no settings or no trimmed end, the clip plays its whole duration at normal speed.
        if (config == null || config.colorIndex == null) {
            return duration;
        }
        // A missing speed counts as 1. Example: range 1000 to 5000 at speed 2 gives (5000 - 1000)
        // / 2 = 2000; the cast drops any fraction.
        float speed = config.scaleX == null ? 1f : config.scaleX;
        return (int) ((config.colorIndex - config.flipMode) / speed);
    }

    public int getCropStartOffSet() {
        // Missing settings or start put the crop start at 0; a missing end puts the crop end at
        // the whole duration.
        return config == null || config.cropMode == null ? 0 : config.cropMode;
    }

    public int getCropEndOffset() {
        return config == null || config.filterIndex == null ? duration : config.filterIndex;
    }

    public Type getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ClipConfig getConfig() {
        return config;
    }

    public void setConfig(ClipConfig config) {
        this.config = config;
    }

    public int getClipId() {
        return clipId;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }
}
