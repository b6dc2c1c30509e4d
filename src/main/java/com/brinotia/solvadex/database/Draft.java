package com.brinotia.solvadex.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

@Entity(tableName = "draft")
public class Draft {
    public static final int TYPE_DRAFT = 0;
    public static final int TYPE_PROJECT = 1;

    @ColumnInfo(name = "config")
    public String config;

    @JSONField(serialize = false)
    @ColumnInfo(name = "cover")
    public byte[] coverImg;

    @ColumnInfo(name = "duration")
    public String duration;

    @ColumnInfo(name = "effect_config")
    public String effectConfig;

    @PrimaryKey
    public Long id;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "media_config")
    public String mediaConfig;

    @ColumnInfo(name = "music_config")
    public String musicConfig;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "size")
    public String size;

    @ColumnInfo(name = "sticker_config")
    public String stickerConfig;

    @ColumnInfo(name = "text_config")
    public String textConfig;

    @ColumnInfo(name = "update_time")
    public Long updateTime;

    public static Draft fromDraft(Draft draft) {

        Draft newDraft = JSON.parseObject(JSON.toJSONString(draft), Draft.class);
        newDraft.setCoverImg(draft.getCoverImg());

        return newDraft;

    }

    public String getConfig() {
        return this.config;
    }

    public byte[] getCoverImg() {
        return this.coverImg;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getEffectConfig() {
        return this.effectConfig;
    }

    public Long getId() {
        return this.id;
    }

    public String getMediaConfig() {
        return this.mediaConfig;
    }

    public String getMusicConfig() {
        return this.musicConfig;
    }

    public String getName() {
        return this.name;
    }

    public String getSize() {
        return this.size;
    }

    public String getStickerConfig() {
        return this.stickerConfig;
    }

    public String getTextConfig() {
        return this.textConfig;
    }

    public int getType() {
        return this.type;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCoverImg(byte[] coverImg) {
        this.coverImg = coverImg;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEffectConfig(String effectConfig) {
        this.effectConfig = effectConfig;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaConfig(String mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public void setMusicConfig(String musicConfig) {
        this.musicConfig = musicConfig;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStickerConfig(String stickerConfig) {
        this.stickerConfig = stickerConfig;
    }

    public void setTextConfig(String textConfig) {
        this.textConfig = textConfig;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
