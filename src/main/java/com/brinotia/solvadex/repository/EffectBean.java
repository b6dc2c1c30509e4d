package com.brinotia.solvadex.repository;

import java.io.Serializable;

/**
 * 功能/目的：定义特效条目的数据。
 */
public class EffectBean implements Serializable {

    /**
     * Every field is a plain nullable string with no checks.
     */
    public String name;
    public String groupName;
    /**
     * The field name is kept as spelled, so the getter and setter names follow it.
     */
    public String thubnailGifUrl;
    public String thumbnailUrl;

    /**
     * 功能/目的：获取groupName。
     * 输入：无
     * 返回：String：分组名称。
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 功能/目的：获取name。
     * 输入：无
     * 返回：String：名称。
     */
    public String getName() {
        return name;
    }

    /**
     * 功能/目的：获取thubnailGifUrl。
     * 输入：无
     * 返回：String：GIF缩略图地址。
     */
    public String getThubnailGifUrl() {
        return thubnailGifUrl;
    }

    /**
     * 功能/目的：获取thumbnailUrl。
     * 输入：无
     * 返回：String：缩略图地址。
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * 功能/目的：设置groupName。
     *
     * @param groupName 特效分组名称。
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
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
     * 功能/目的：设置thubnailGifUrl。
     *
     * @param thubnailGifUrl GIF缩略图地址。
     */
    public void setThubnailGifUrl(String thubnailGifUrl) {
        this.thubnailGifUrl = thubnailGifUrl;
    }

    /**
     * 功能/目的：设置thumbnailUrl。
     *
     * @param thumbnailUrl 缩略图地址。
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
