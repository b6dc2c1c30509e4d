package com.brinotia.solvadex.repository;

import java.io.Serializable;

/**
 * 功能/目的：定义字体资源条目及下载状态。
 */
public class FontBean implements Serializable {
    /**
     * IDs are int here, unlike the long used for categories in CategoryBean.
     */
    public int category_id;
    public int font_id;
    public String font_name;
    public String font_url;
    public String preImage_url;

    /**
     * 状态
     */
    public boolean exist = false;
    /**
     * Tracks a download in progress, set by callers, which lets the UI tell downloading apart from
     * exist.
     */
    public boolean downloading = false;

    /**
     * 功能/目的：获取category_id。
     * 输入：无
     * 返回：int：分类编号。
     */
    public int getCategory_id() {
        return category_id;
    }

    /**
     * 功能/目的：获取font_id。
     * 输入：无
     * 返回：int：字体编号。
     */
    public int getFont_id() {
        return font_id;
    }

    /**
     * 功能/目的：获取font_name。
     * 输入：无
     * 返回：String：字体名称。
     */
    public String getFont_name() {
        return font_name;
    }

    /**
     * 功能/目的：获取font_url。
     * 输入：无
     * 返回：String：字体文件地址。
     */
    public String getFont_url() {
        return font_url;
    }

    /**
     * 功能/目的：获取preImage_url。
     * 输入：无
     * 返回：String：预览图地址。
     */
    public String getPreImage_url() {
        return preImage_url;
    }

    /**
     * 功能/目的：判断是否已存在。
     * 输入：无
     * 返回：boolean：是否已存在。
     */
    public boolean isExist() {
        return exist;
    }

    /**
     * 功能/目的：判断是否正在下载。
     * 输入：无
     * 返回：boolean：是否正在下载。
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 功能/目的：设置category_id。
     *
     * @param category_id 分类编号。
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * 功能/目的：设置font_id。
     *
     * @param font_id 字体编号。
     */
    public void setFont_id(int font_id) {
        this.font_id = font_id;
    }

    /**
     * 功能/目的：设置font_name。
     *
     * @param font_name 字体名称。
     */
    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }

    /**
     * 功能/目的：设置font_url。
     *
     * @param font_url 字体文件地址。
     */
    public void setFont_url(String font_url) {
        this.font_url = font_url;
    }

    /**
     * 功能/目的：设置preImage_url。
     *
     * @param preImage_url 预览图地址。
     */
    public void setPreImage_url(String preImage_url) {
        this.preImage_url = preImage_url;
    }

    /**
     * 功能/目的：设置exist。
     *
     * @param exist 是否已存在。
     */
    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /**
     * 功能/目的：设置downloading。
     *
     * @param downloading 是否正在下载。
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
