package com.brinotia.solvadex.repository;

/**
 * 功能/目的：提取音乐item model类。
 */
public class ExtractMusicBean extends BaseMusicBean {
    /**
     * 名称
     */
    public String name;
    /**
     * 原视频路径
     */
    public String videoPath;

    /**
     * 功能/目的：获取name。
     * 输入：无
     * 返回：String：名称。
     */
    public String getName() {
        // Name shown for the extracted track; the loader copies it into config's label as well.
        return name;
    }

    /**
     * 功能/目的：获取videoPath。
     * 输入：无
     * 返回：String：原视频路径。
     */
    public String getVideoPath() {
        // Path of the video the audio came from; it is separate from path, which is the extracted
        // audio file.
        return videoPath;
    }

    /**
     * 功能/目的：设置name。
     *
     * @param name 该条目的名称。
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 功能/目的：设置videoPath。
     *
     * @param videoPath 原视频路径。
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 功能/目的：获取duration。
     * 输入：无
     * 返回：int：时长。
     */
    @Override
    public int getDuration() {
        return super.getDuration();
    }

    /**
     * 功能/目的：判断是否正在播放。
     * 输入：无
     * 返回：boolean：是否正在播放。
     */
    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    /**
     * 功能/目的：获取path。
     * 输入：无
     * 返回：String：文件路径。
     */
    @Override
    public String getPath() {
        return super.getPath();
    }

    /**
     * 功能/目的：设置duration。
     *
     * @param duration 时长。
     */
    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
    }

    /**
     * 功能/目的：设置path。
     *
     * @param path 文件路径。
     */
    @Override
    public void setPath(String path) {
        super.setPath(path);
    }

    /**
     * 功能/目的：设置playing。
     *
     * @param playing 是否正在播放。
     */
    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
    }
}
