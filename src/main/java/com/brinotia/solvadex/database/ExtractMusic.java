/*
 * Holds one row of the extract_music table: the sound track taken from a video, the file it was
 * written to, its source video, its length and when it was last changed. The DAO below reads and
 * writes each column through these getters and setters.
 */
package com.brinotia.solvadex.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The sound track extracted from a video, with the file it was written to.
 */
@Entity(tableName = "extract_music")
public class ExtractMusic {
    /**
     * Nullable key; the delete statement matches rows on this value alone.
     */
    @PrimaryKey
    public Long id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "path")
    public String path;

    @ColumnInfo(name = "video_path")
    public String videoPath;

    @ColumnInfo(name = "duration")
    public int duration;

    /**
     * Sort key for the listing, which returns the most recently updated rows first.
     */
    @ColumnInfo(name = "update_time")
    public Long updateTime;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
