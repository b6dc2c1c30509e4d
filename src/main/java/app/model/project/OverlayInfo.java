/*
 * Timeline entry for an overlay: media path, label, start and end times, layer and track indices,
 * and a duration. It carries no defaults, so each boxed field is null until its setter runs. copy
 * clones an instance through a fastjson round trip. No field is excluded from JSON, so every value
 * carries over to the copy.
 */
package app.model.project;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class OverlayInfo implements Serializable {
    public String path;
    public String label;
    public Integer startMs;
    public Integer endMs;
    public Integer layerIndex;
    public Integer trackIndex;
    public Integer durationMs;

    /**
     * The result is a new object built from JSON text, so later edits to it do not touch the
     * source.
     */
    public static OverlayInfo copy(OverlayInfo overlayInfo) {
        return JSON.parseObject(JSON.toJSONString(overlayInfo), OverlayInfo.class);
    }

    public Integer getLayerIndex() {
        return layerIndex;
    }

    public String getLabel() {
        return label;
    }

    public Integer getDurationMs() {
        return durationMs;
    }

    public Integer getEndMs() {
        return endMs;
    }

    public Integer getStartMs() {
        return startMs;
    }

    public String getPath() {
        return path;
    }

    public Integer getTrackIndex() {
        return trackIndex;
    }

    public void setLayerIndex(Integer layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDurationMs(Integer durationMs) {
        this.durationMs = durationMs;
    }

    public void setEndMs(Integer endMs) {
        this.endMs = endMs;
    }

    public void setStartMs(Integer startMs) {
        this.startMs = startMs;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTrackIndex(Integer trackIndex) {
        this.trackIndex = trackIndex;
    }
}
