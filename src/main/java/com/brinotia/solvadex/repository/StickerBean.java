package com.brinotia.solvadex.repository;

import java.io.Serializable;

public class StickerBean implements Serializable {
    public Integer sticker_id;// 素材唯一标示符
    public Integer categories_id;// 所属分类
    public String zip_url;// 下载素材包地址
    public String icon_url;// 图标
    public String preImage_url;// 预览图
    public Integer frame_rate;// 动画帧率
    public Integer isVip;// 是否VIP

    public boolean exist = false;// 缓存在本地
    public boolean downloading = false;

    public Integer getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(Integer sticker_id) {
        this.sticker_id = sticker_id;
    }

    public Integer getCategories_id() {
        return categories_id;
    }

    public void setCategories_id(Integer categories_id) {
        this.categories_id = categories_id;
    }

    public String getZip_url() {
        return zip_url;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getPreImage_url() {
        return preImage_url;
    }

    public void setPreImage_url(String preImage_url) {
        this.preImage_url = preImage_url;
    }

    public Integer getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(Integer frame_rate) {
        this.frame_rate = frame_rate;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
