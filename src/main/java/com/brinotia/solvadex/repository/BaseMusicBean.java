package com.brinotia.solvadex.repository;

import app.model.project.ClipFrame;
import app.util.FontTimeUtil;

import java.io.Serializable;

/**
 * 功能/目的：音乐Bean 模型类，保存对应数据结构的数据库或者数据展示结构。
 */
public class BaseMusicBean implements Serializable {
    public int cid;
    public String path;
    /**
     * Boxed Long, so it can be null when the item has no database id.
     */
    public Long music_id;
    public int duration;

    /**
     * Clip settings used when this music is added; it may stay null unless a loader fills it.
     */
    public ClipFrame config;

    /**
     * Starts false; shows whether this item is playing at the moment and does nothing to playback
     * itself.
     */
    public boolean playing = false;

    /**
     * Starts false and stays true once set; it only records that the item has been played before.
     */
    public boolean hasPlayed = false;

    /**
     * 功能/目的：返回格式化后的时长文本。
     *
     * @return String：时长文本。
     */
    public String getDurationText(){
        // The raw int duration is passed through unchanged, so its unit has to match what
        // formatDuration expects.
        return FontTimeUtil.formatDuration(duration);
    }

    /**
     * 功能/目的：获取cid。
     * 输入：无
     * 返回：int：cid。
     */
    public int getCid() {
        return cid;
    }

    /**
     * 功能/目的：获取path。
     * 输入：无
     * 返回：String：文件路径。
     */
    public String getPath() {
        return path;
    }

    /**
     * 功能/目的：获取music_id。
     * 输入：无
     * 返回：Long：音乐编号。
     */
    public Long getMusic_id() {
        return music_id;
    }

    /**
     * 功能/目的：获取duration。
     * 输入：无
     * 返回：int：时长。
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 功能/目的：获取config。
     * 输入：无
     * 返回：ClipFrame：音频配置。
     */
    public ClipFrame getConfig() {
        return config;
    }

    /**
     * 功能/目的：判断是否正在播放。
     * 输入：无
     * 返回：boolean：是否正在播放。
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 功能/目的：设置cid。
     *
     * @param cid 编号。
     */
    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * 功能/目的：设置path。
     *
     * @param path 文件路径。
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 功能/目的：设置music_id。
     *
     * @param music_id 音乐编号。
     */
    public void setMusic_id(Long music_id) {
        this.music_id = music_id;
    }

    /**
     * 功能/目的：设置duration。
     *
     * @param duration 时长。
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 功能/目的：设置config。
     *
     * @param config 音频配置。
     */
    public void setConfig(ClipFrame config) {
        this.config = config;
    }

    /**
     * 功能/目的：设置playing。
     *
     * @param playing 是否正在播放。
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * 功能/目的：判断是否已播放过。
     * 输入：无
     * 返回：boolean：是否已播放过。
     */
    public boolean isHasPlayed() {
        return hasPlayed;
    }

    /**
     * 功能/目的：设置hasPlayed。
     *
     * @param hasPlayed 是否已播放过。
     */
    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }
}
