/*
 * Holds one row of the music table: a downloaded piece of music, the file it was saved to, its
 * length and an image address.
 */
package com.brinotia.solvadex.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A downloaded piece of music and the file it was saved to.
 */
@Entity(tableName = "music")
public class Music {
    /**
     * Row key of the table, separate from musicId.
     */
    @PrimaryKey
    public Long id;

    /**
     * Identifies the music itself. MusicDao looks up and deletes rows by this column rather than
     * by id. Nothing here makes it unique.
     */
    @ColumnInfo(name = "music_id")
    public Long musicId;

    @ColumnInfo(name = "music_name")
    public String musicName;

    @ColumnInfo(name = "path")
    public String path;

    @ColumnInfo(name = "duration")
    public int duration;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    public Long getId() {
        return id;
    }

    public Long getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
