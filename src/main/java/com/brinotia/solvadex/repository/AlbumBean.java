package com.brinotia.solvadex.repository;

/**
 * One album (folder) of the device's pictures and videos: how many items it holds and the item
 * that shows as its cover. An empty id stands for all albums together.
 */
public class AlbumBean {
    /**
     * An empty id marks the entry for all albums together, so a real album's id must never be
     * empty.
     */
    public String id;
    public String name;
    public int count;
    /**
     * coverType, coverId, coverPath and coverUri all describe the one cover item; set them
     * together so they stay in step.
     */
    public MediaBean.Type coverType;
    public String coverId;
    public String coverPath;
    public String coverUri;
    public int duration;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverType(MediaBean.Type coverType) {
        this.coverType = coverType;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
