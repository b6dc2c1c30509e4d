/*
 * Holds the per-clip editing settings: speed, trimming, looping, transform, blend and crop modes,
 * colour adjustments and pitch, plus the source media and a path. Each field is a public, mostly
 * boxed, value with a plain getter and setter, so unset boxed fields read back as null. The
 * constructor fills a neutral starting state. copyAdjustments transfers only the adjustment subset
 * between two configs. deepCopy makes an independent copy through a fastjson round trip, so only
 * what fastjson writes survives into the copy.
 */
package app.model.project;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ClipConfig implements Serializable {

    public Float speed;             // 变速
    public Float maxDurationMs;     // 截取时长
    public Integer loopCount;       // 循环播放次数
    public Integer delayMs;          // 片段间过场时长
    public boolean muted;       // 静音

    public Integer rotation;        // 旋转角度
    public Integer flipMode;      // 翻转
    public MediaRef source;       // 媒体引用
    public Float scaleX, scaleY;     // 缩放倍数
    public int blendMode;    // 混合模式
    public Integer cropMode;      // 裁剪模式
    public String path;

    public Integer filterIndex;           // 滤镜类型
    public Float exposure;           // 曝光
    public Float brightness;           // 亮度
    public Float contrast;           // 对比度
    public Float saturation;           // 饱和度
    public Float hue;           // 色相偏移
    public Float temperature;          // 色温
    public Float tint;          // 色调
    public Float vignette;          // 暗角强度
    public Float pitch;          // 音调偏移
    public Integer colorIndex;

    /**
     * Defaults are scale 1 on both axes, no rotation or flip, unmuted, brightness, temperature and
     * tint 0, exposure, hue and vignette 1, speed 1, no looping, and a maxDurationMs of 5000.
     * Other boxed fields stay null: saturation, contrast, pitch, filterIndex, cropMode,
     * colorIndex, delayMs, source and path. blendMode is a primitive int and starts at 0.
     */
    public ClipConfig() {
        scaleX = 1f;
        scaleY = 1f;
        rotation = 0;
        muted = false;
        flipMode = 0;
        brightness = 0f;
        exposure = 1f;
        hue = 1f;
        temperature = 0f;
        vignette = 1f;
        tint = 0f;
        maxDurationMs = 5000f;
        loopCount = 0;
        speed = 1f;
    }

    /**
     * Copies ten fields from src onto dst by plain assignment: the colour adjustments, pitch and
     * maxDurationMs. Speed, loops, transform, filter, colour index, media and path are left as
     * they were on dst. The boxed values are shared, which is harmless because Float is immutable.
     * Neither argument may be null.
     */
    public static void copyAdjustments(ClipConfig src, ClipConfig dst) {
        dst.brightness = src.brightness;
        dst.hue = src.hue;
        dst.temperature = src.temperature;
        dst.vignette = src.vignette;
        dst.maxDurationMs = src.maxDurationMs;
        dst.pitch = src.pitch;
        dst.saturation = src.saturation;
        dst.tint = src.tint;
        dst.contrast = src.contrast;
        dst.exposure = src.exposure;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public void setColorIndex(Integer colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setFlipMode(Integer flipMode) {
        this.flipMode = flipMode;
    }

    /**
     * Takes a primitive and boxes it, so after this call getDelayMs returns the stored value
     * rather than its null fallback.
     */
    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public void setLoopCount(Integer loopCount) {
        this.loopCount = loopCount;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public void setHue(Float hue) {
        this.hue = hue;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public void setScaleY(Float scaleY) {
        this.scaleY = scaleY;
    }

    public void setFilterIndex(Integer filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setCropMode(Integer cropMode) {
        this.cropMode = cropMode;
    }

    public void setTint(Float tint) {
        this.tint = tint;
    }

    public void setSource(MediaRef source) {
        this.source = source;
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPitch(Float pitch) {
        this.pitch = pitch;
    }

    public void setScaleX(Float scaleX) {
        this.scaleX = scaleX;
    }

    public void setMaxDurationMs(Float endMs) {
        this.maxDurationMs = endMs;
    }

    public Float getBrightness() {
        return brightness;
    }

    public Float getExposure() {
        return exposure;
    }

    public Integer getColorIndex() {
        return colorIndex;
    }

    public Integer getFlipMode() {
        return flipMode;
    }

    /**
     * A null delay, which the constructor never sets, reads as 0 here.
     */
    public int getDelayMs() {
        return delayMs == null ? 0 : delayMs;
    }

    public Float getVignette() {
        return vignette;
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getSaturation() {
        return saturation;
    }

    public Integer getLoopCount() {
        return loopCount;
    }

    public Integer getRotation() {
        return rotation;
    }

    public Float getHue() {
        return hue;
    }

    public Float getContrast() {
        return contrast;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Float getScaleY() {
        return scaleY;
    }

    public Integer getFilterIndex() {
        return filterIndex;
    }

    public Integer getCropMode() {
        return cropMode;
    }

    public Float getTint() {
        return tint;
    }

    public MediaRef getSource() {
        return source;
    }

    public int getBlendMode() {
        return blendMode;
    }

    public String getPath() {
        return path;
    }

    public Float getPitch() {
        return pitch;
    }

    public Float getScaleX() {
        return scaleX;
    }

    public Float getMaxDurationMs() {
        return maxDurationMs;
    }

    public boolean isMuted() {
        return muted;
    }

    //通过JSON序列化往返实现深拷贝
    public ClipConfig deepCopy() {
        // The nested MediaRef is rebuilt too, but its mediaId and frameCount are excluded from
        // JSON, so the copy's source has them as null and 0.
        return JSON.parseObject(JSON.toJSONString(this), ClipConfig.class);
    }
}
