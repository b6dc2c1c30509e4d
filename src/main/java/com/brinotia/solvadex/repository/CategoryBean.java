package com.brinotia.solvadex.repository;

import java.io.Serializable;

/**
 * 功能/目的：资源分类项的数据模型。
 */
public class CategoryBean implements Serializable {
    /**
     * Primitive long, so it defaults to 0 when it is not set.
     */
    public long categories_id;
    public String categories_name;
    /**
     * Defaults to 0 when it is not set; it is stored as given and never checked against a real
     * count.
     */
    public int track_count;
    /**
     * Three separate addresses are kept as plain strings with no checks; any of them can be null.
     */
    public String icon_url;
    public String categories_url;
    public String image_url;

    /**
     * 功能/目的：获取categories_id。
     * 输入：无
     * 返回：long：分类编号。
     */
    public long getCategories_id() {
        return categories_id;
    }

    /**
     * 功能/目的：获取categories_name。
     * 输入：无
     * 返回：String：分类名称。
     */
    public String getCategories_name() {
        return categories_name;
    }

    /**
     * 功能/目的：获取track_count。
     * 输入：无
     * 返回：int：条目数量。
     */
    public int getTrack_count() {
        return track_count;
    }

    /**
     * 功能/目的：获取icon_url。
     * 输入：无
     * 返回：String：图标地址。
     */
    public String getIcon_url() {
        return icon_url;
    }

    /**
     * 功能/目的：获取categories_url。
     * 输入：无
     * 返回：String：分类资源地址。
     */
    public String getCategories_url() {
        return categories_url;
    }

    /**
     * 功能/目的：获取image_url。
     * 输入：无
     * 返回：String：图片地址。
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * 功能/目的：设置categories_id。
     *
     * @param categories_id 分类编号。
     */
    public void setCategories_id(long categories_id) {
        this.categories_id = categories_id;
    }

    /**
     * 功能/目的：设置categories_name。
     *
     * @param categories_name 分类名称。
     */
    public void setCategories_name(String categories_name) {
        this.categories_name = categories_name;
    }

    /**
     * 功能/目的：设置track_count。
     *
     * @param track_count 条目数量。
     */
    public void setTrack_count(int track_count) {
        this.track_count = track_count;
    }

    /**
     * 功能/目的：设置icon_url。
     *
     * @param icon_url 图标地址。
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * 功能/目的：设置categories_url。
     *
     * @param categories_url 分类资源地址。
     */
    public void setCategories_url(String categories_url) {
        this.categories_url = categories_url;
    }

    /**
     * 功能/目的：设置image_url。
     *
     * @param image_url 图片地址。
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
