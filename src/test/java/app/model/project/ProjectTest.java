/*
 * Checks how Project is saved to JSON with fastjson. Checks its helpers that add up the media
 * durations and collect each media item's ClipConfig.
 */
package app.model.project;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.repository.MediaBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProjectTest {

    /**
     * Builds a video MediaBean with the given duration and a new ClipConfig attached, so
     * extractConfigs has a config to collect.
     */
    static MediaBean media(int duration) {
        MediaBean media = new MediaBean(MediaBean.Type.VIDEO, "1", "/a.mp4", 1, "a", duration, 0);
        media.config = new ClipConfig();
        return media;
    }

    @Test
    public void jsonKeepsOnlyVersionAndOverlays() throws Exception {
        Project project = new Project();
        project.version = 3;
        OverlayInfo overlay = Fields.fill(new OverlayInfo());
        project.overlays.add(overlay);
        project.clips.add(new ClipFrame());
        project.stickers.add(new StickerInfo());
        project.mediaList = new ArrayList<>(Arrays.asList(media(1000)));
        project.thumbnail = new byte[]{1};
        project.createTimeMs = 5L;

        String json = JSON.toJSONString(project);
        // clips, stickers, mediaList, thumbnail and createTimeMs are all set, but only version and
        // overlays may appear as JSON keys.
        assertEquals(new HashSet<>(Arrays.asList("version", "overlays")), JSON.parseObject(json).keySet());
        Project loaded = JSON.parseObject(json, Project.class);
        assertEquals(3, loaded.version);
        Fields.assertCopied(overlay, loaded.overlays.get(0));
        // After parsing, the excluded list fields come back empty and the excluded object fields
        // stay null.
        assertTrue(loaded.clips.isEmpty() && loaded.stickers.isEmpty() && loaded.textOverlays.isEmpty());
        assertNull(loaded.mediaList);
        assertNull(loaded.thumbnail);
        assertNull(loaded.createTimeMs);
    }

    @Test
    public void durationAndSavedConfigsFollowTheMediaList() {
        Project project = new Project();
        // With no media list set, extractConfigs gives an empty list.
        assertTrue(Project.extractConfigs(project).isEmpty());

        MediaBean first = media(1000), second = media(2500);
        project.mediaList = new ArrayList<>(Arrays.asList(first, second));
        // The duration is the sum of the media durations: 1000 + 2500 = 3500.
        assertEquals(3500, Project.computeDuration(project));
        // The configs come back in media-list order, and they are the same ClipConfig objects.
        assertEquals(Arrays.asList(first.config, second.config), Project.extractConfigs(project));
    }
}
