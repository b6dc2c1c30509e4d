/*
 * Exercises MediaBean's trimmed-duration arithmetic and its makeClone copy, using a video bean of
 * 8000 ms. With no ClipConfig, the play span and the crop offsets cover the whole clip. With a
 * config, its fields set the span and the speed divides it.
 */
package com.brinotia.solvadex.repository;

import app.model.project.ClipConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MediaBeanTest {

    static MediaBean video() {
        return new MediaBean(MediaBean.Type.VIDEO, "7", "/a.mp4", 10, "a", 8000, 3L);
    }

    @Test
    public void playDurationIsTheTrimmedRangeAtItsSpeed() {
        MediaBean media = video();
        assertEquals(8000, media.getPlayDuration());
        assertEquals(0, media.getCropStartOffSet());
        assertEquals(8000, media.getCropEndOffset());

        media.config = new ClipConfig();
        // An empty config still plays the full 8000 ms.
        assertEquals(8000, media.getPlayDuration());
        media.config.flipMode = 2000;
        media.config.colorIndex = 6000;
        media.config.scaleX = 2f;
        // A range of 2000 to 6000 at scaleX 2 plays (6000 - 2000) / 2 = 2000 ms.
        assertEquals(2000, media.getPlayDuration());
        media.config.scaleX = null;
        // With scaleX null the speed counts as 1, leaving the whole 4000 ms span.
        assertEquals(4000, media.getPlayDuration());

        // The crop offsets come from cropMode and filterIndex, not from the fields that set the
        // play span.
        media.config.cropMode = 2000;
        media.config.filterIndex = 6000;
        assertEquals(2000, media.getCropStartOffSet());
        assertEquals(6000, media.getCropEndOffset());
    }

    @Test
    public void cloneHasClipSettingsOfItsOwn() {
        MediaBean media = video();
        // A bean without a config clones to one without a config.
        assertNull(media.makeClone().config);

        media.uri = "content://media/7";
        media.clipId = 4;
        media.config = new ClipConfig();
        media.config.delayMs = 8000;
        media.config.colorIndex = 6000;
        MediaBean clone = media.makeClone();
        assertEquals(media.uri, clone.uri);
        assertEquals(4, clone.clipId);
        assertEquals(8000, clone.duration);
        assertEquals(6000, (int) clone.config.colorIndex);

        // Changing the clone's value leaves the original's 6000, so makeClone gives the clone a
        // config object of its own.
        clone.config.colorIndex = 1000;
        assertEquals(6000, (int) media.config.colorIndex);
    }
}
