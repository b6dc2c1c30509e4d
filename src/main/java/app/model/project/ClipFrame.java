/*
 * Describes one clip on the project timeline: source path, label, start and end times, layer and
 * track indices, an order value, scale, alpha and a volume value. Plain getters and setters expose
 * every field. copyOf clones the clip through a fastjson round trip. transientId is kept out of
 * that JSON, so every copy starts without a renderer id and the caller must assign one.
 */
package app.model.project;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClipFrame implements Serializable {
    /**
     * Runtime renderer handle. It is not written to JSON, so it is neither saved nor carried over
     * by copyOf.
     */
    @JSONField(serialize = false)
    public Integer transientId;
    public Integer startMs;
    public Integer endMs;
    public Integer layerIndex;
    /**
     * order starts at 0 and scale and alpha at 1; the other boxed fields start null until set.
     */
    public Integer order = 0;
    public Integer trackIndex;
    public Float scale = 1f, alpha = 1f;
    public Integer volume;
    public String label;
    public String path;

    public static ClipFrame copyOf(ClipFrame src) {
        return JSON.parseObject(JSON.toJSONString(src), ClipFrame.class);
    }

    public Integer getTransientId() {
        return transientId;
    }

    public Integer getVolume() {
        return volume;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getLayerIndex() {
        return layerIndex;
    }

    public Integer getStartMs() {
        return startMs;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public Float getAlpha() {
        return alpha;
    }

    public Integer getTrackIndex() {
        return trackIndex;
    }

    public Integer getEndMs() {
        return endMs;
    }

    public Float getScale() {
        return scale;
    }

    public void setTransientId(Integer transientId) {
        this.transientId = transientId;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setLayerIndex(Integer layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setStartMs(Integer startMs) {
        this.startMs = startMs;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAlpha(Float alpha) {
        this.alpha = alpha;
    }

    public void setTrackIndex(Integer trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setEndMs(Integer endMs) {
        this.endMs = endMs;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }
}
