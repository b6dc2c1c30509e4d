/*
 * Holds the media items found in the device album as two MediaBean lists, one for images and one
 * for videos. Both are public fields and also have getters and setters.
 */
package com.brinotia.solvadex.repository;

import java.util.List;

/**
 * 功能/目的：封装系统相册里的媒体列表信息。
 */
public class AlbumMediaInfo {

    /**
     * Has no default value, so it stays null until setImages is called or the field is assigned
     * directly.
     */
    public List<MediaBean> images;

    public List<MediaBean> videos;

    /**
     * 功能/目的：获取images。
     * 输入：无
     * 返回：List<MediaBean>：图片媒体列表。
     */
    public List<MediaBean> getImages() {
        return images;
    }

    /**
     * 功能/目的：获取videos。
     * 输入：无
     * 返回：List<MediaBean>：视频媒体列表。
     */
    public List<MediaBean> getVideos() {
        return videos;
    }

    /**
     * 功能/目的：设置images。
     *
     * @param images 图片媒体列表。
     */
    public void setImages(List<MediaBean> images) {
        this.images = images;
    }

    /**
     * 功能/目的：设置videos。
     *
     * @param videos 视频媒体列表。
     */
    public void setVideos(List<MediaBean> videos) {
        this.videos = videos;
    }
}
