/*
 * Describes a sticker placed on the timeline: its path and name, a sticker index, start and end
 * times, x and y position, width, height, rotation, layer index, z-order, opacity and visibility.
 * Every field has a plain getter and, except for visibility, opacity and rotation which set early,
 * a setter listed with the rest. deepCopy clones a sticker through a fastjson round trip. No field
 * is marked to be skipped, so the copy keeps every value, including visibility.
 */
package app.model.project;

import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class StickerInfo implements Serializable {
    public String path;
    public String name;
    public Integer startMs;
    /**
     * stickerIndex and endMs share one declaration but are unrelated values; both start null.
     */
    public Integer stickerIndex, endMs;
    public Integer positionX, positionY;
    public Integer layerIndex;
    public Integer width, height;
    public Integer rotation;
    /**
     * zOrder and opacity are primitives, so an unset sticker has z-order 0 and opacity 0, not
     * null.
     */
    public int zOrder;
    public int opacity;
    /**
     * Starts as View.VISIBLE; other Android visibility constants can be stored through
     * setVisibility.
     */
    public Integer visibility = View.VISIBLE;

    /**
     * Returns a separate instance, so edits to the copy leave the original sticker unchanged.
     */
    public static StickerInfo deepCopy(StickerInfo src) {
        return JSON.parseObject(JSON.toJSONString(src), StickerInfo.class);
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getEndMs() {
        return endMs;
    }

    public Integer getStartMs() {
        return startMs;
    }

    public Integer getLayerIndex() {
        return layerIndex;
    }

    public String getPath() {
        return path;
    }

    public int getZOrder() {
        return zOrder;
    }

    public Integer getPositionY() {
        return positionY;
    }

    public Integer getPositionX() {
        return positionX;
    }

    public String getName() {
        return name;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public int getOpacity() {
        return opacity;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setEndMs(Integer endMs) {
        this.endMs = endMs;
    }

    public void setStartMs(Integer startMs) {
        this.startMs = startMs;
    }

    public void setLayerIndex(Integer layerIndex) {
        this.layerIndex = layerIndex;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }
}
