/*
 * Style settings for one text overlay: content, font name and size, spacing, wrap width, bold and
 * italic flags, and colours for text, stroke, shadow, highlight, glow and background. It also
 * holds shadow, stroke and outline metrics and a scale. The constructor parses four default
 * colours into Android colour ints and sets bold and italic to 0. deepCopy clones through a
 * fastjson round trip, which leaves out cachedLayout. The remaining members are plain getters and
 * setters.
 */
package app.model.project;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import solvadex.editor.EditorStrings;

import java.io.Serializable;

public class TextConfig implements Serializable {

    public String content;
    public int lineHeight;
    public Float scale = 1f;
    /**
     * Starts empty rather than null, so readers of getFontName get a string even when no font was
     * chosen.
     */
    public String fontName = "";
    public int letterSpacing;
    public Integer wrapWidth;
    /**
     * These boxed values start null, except bold and italic, which the constructor sets to 0.
     */
    public Integer textSize, outlineWidth, lineSpacing , bold, italic;
    /**
     * Primitive offsets, like lineHeight and letterSpacing, default to 0 when never set.
     */
    public int shadowOffsetX, shadowOffsetY;

    /**
     * Not written to JSON, so it is lost on save and on deepCopy and reads back null there.
     */
    @JSONField(serialize = false)
    public Integer cachedLayout;
    /**
     * Colours are packed ARGB ints as Color.parseColor returns them; strokeColor and
     * backgroundColor stay null unless set.
     */
    public Integer textColor, strokeColor, shadowColor, highlightColor, glowColor, backgroundColor;
    public Integer shadowRadius= 0;
    /**
     * Shadow and stroke metrics start at 0, and shadowRadius at 0 as well.
     */
    public Float shadowAlpha = 0f, shadowDistance = 0f, strokeWidth= 0f;

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * resolved colour makes construction fail.
     */
    public TextConfig() {
        textColor = Color.parseColor(EditorStrings.resolveText("FAENNSE="));
        shadowColor = Color.parseColor(EditorStrings.resolveText("QFgCIiIoDA=="));
        highlightColor = Color.parseColor(EditorStrings.resolveText("QAoHIicoCQ=="));
        glowColor = Color.parseColor(EditorStrings.resolveText("QFlUcXR7WllG"));
        bold = 0;
        italic = 0;
    }

    /**
     * Every field but cachedLayout is copied into a new instance, which shares no state with src.
     */
    public static TextConfig deepCopy(TextConfig src) {
        return JSON.parseObject(JSON.toJSONString(src), TextConfig.class);
    }

    public void setGlowColor(Integer glowColor) {
        this.glowColor = glowColor;
    }

    public void setShadowColor(Integer shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowRadius(Integer shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setCachedLayout(Integer cachedLayout) {
        this.cachedLayout = cachedLayout;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setItalic(Integer italic) {
        this.italic = italic;
    }

    public void setStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setOutlineWidth(Integer outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setShadowAlpha(Float shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public void setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public void setShadowOffsetX(int shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public void setWrapWidth(Integer wrapWidth) {
        this.wrapWidth = wrapWidth;
    }

    public void setBold(Integer bold) {
        this.bold = bold;
    }

    public void setHighlightColor(Integer highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public Integer getLineSpacing() {
        return lineSpacing;
    }

    public Integer getGlowColor() {
        return glowColor;
    }

    public Integer getShadowColor() {
        return shadowColor;
    }

    public Integer getShadowRadius() {
        return shadowRadius;
    }

    public Integer getCachedLayout() {
        return cachedLayout;
    }

    public String getFontName() {
        return fontName;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getItalic() {
        return italic;
    }

    public Integer getStrokeColor() {
        return strokeColor;
    }

    public Integer getOutlineWidth() {
        return outlineWidth;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public Float getShadowAlpha() {
        return shadowAlpha;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public int getShadowOffsetY() {
        return shadowOffsetY;
    }

    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    public Integer getWrapWidth() {
        return wrapWidth;
    }

    public Integer getBold() {
        return bold;
    }

    public Integer getHighlightColor() {
        return highlightColor;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Float getScale() {
        return scale;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public String getContent() {
        return content;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setLineSpacing(Integer lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

}
