/*
 * Root model of an editing project: a version, a thumbnail, the source media list, and lists of
 * overlays, clips, text overlays and stickers, plus a creation time. Only version and overlays are
 * written to JSON; every other field is marked not to be serialized and must be restored some
 * other way. Static helpers work on a passed-in project to sum its media durations, gather each
 * media item's ClipConfig and format the creation time for display.
 */
package app.model.project;

import com.alibaba.fastjson.annotation.JSONField;
import com.brinotia.solvadex.repository.MediaBean;

import solvadex.editor.EditorStrings;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Project implements Serializable {

    /**
     * Starts at 1 and, unlike most fields here, is kept in the JSON form.
     */
    public int version = 1;
    @JSONField(serialize = false)
    public byte[] thumbnail;
    @JSONField(serialize = false)
    public ArrayList<MediaBean> mediaList;
    public ArrayList<OverlayInfo> overlays = new ArrayList<>();
    @JSONField(serialize = false)
    public ArrayList<ClipFrame> clips = new ArrayList<>();
    @JSONField(serialize = false)
    public ArrayList<TextConfig> textOverlays = new ArrayList<>();
    @JSONField(serialize = false)
    public ArrayList<StickerInfo> stickers = new ArrayList<>();
    @JSONField(serialize = false)
    public Long createTimeMs;

    /**
     * Adds up getDuration over mediaList in order; two items of 3000 and 4500 give 7500. mediaList
     * must be non-null here, while extractConfigs returns an empty list for null.
     */
    public static int computeDuration(Project self) {
        int total = 0;
        for (MediaBean media : self.mediaList) {
            total += media.getDuration();
        }
        return total;
    }

    /**
     * Returns one entry per media item, in list order, holding whatever getConfig returns for it.
     * A null mediaList gives a new empty list.
     */
    public static List<ClipConfig> extractConfigs(Project self) {
        List<ClipConfig> configs = new ArrayList<>();
        if (self.mediaList == null) return configs;
        for (MediaBean media : self.mediaList) {
            configs.add(media.getConfig());
        }
        return configs;
    }

    /**
     * Formats the date in MEDIUM and the time in SHORT style, both fixed to Locale.US, then fills
     * them into the pattern in that order. createTimeMs must be set, since a null Long cannot be
     * unboxed into the Date.
     */
    public static String formatCreateTime(Project project) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
        Date creationDateTime = new Date(project.createTimeMs);
        return String.format(EditorStrings.resolveText("RhpEIDBrTxo="), dateFormat.format(creationDateTime), timeFormat.format(creationDateTime));
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public ArrayList<OverlayInfo> getOverlays() {
        return overlays;
    }

    public ArrayList<MediaBean> getMediaList() {
        return mediaList;
    }

    public ArrayList<ClipFrame> getClips() {
        return clips;
    }

    public int getVersion() {
        return version;
    }

    public ArrayList<StickerInfo> getStickers() {
        return stickers;
    }

    public ArrayList<TextConfig> getTextOverlays() {
        return textOverlays;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setOverlays(ArrayList<OverlayInfo> overlays) {
        this.overlays = overlays;
    }

    public void setMediaList(ArrayList<MediaBean> mediaList) {
        this.mediaList = mediaList;
    }

    public void setClips(ArrayList<ClipFrame> clips) {
        this.clips = clips;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStickers(ArrayList<StickerInfo> stickers) {
        this.stickers = stickers;
    }

    public void setTextOverlays(ArrayList<TextConfig> textOverlays) {
        this.textOverlays = textOverlays;
    }

    public void setCreateTimeMs(Long time) {
        this.createTimeMs = time;
    }
}
