/*
 * Checks that Draft.fromDraft returns a new object carrying every field of the source, including
 * the cover image bytes.
 */
package com.brinotia.solvadex.database;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class DraftTest {

    @Test
    public void copyKeepsEveryColumnAndTheCoverThatJsonLeavesOut() {
        Draft draft = new Draft();
        draft.setId(4L);
        draft.setName("trip");
        draft.setType(Draft.TYPE_PROJECT);
        draft.setConfig("{\"version\":1}");
        draft.setMediaConfig("[]");
        draft.setUpdateTime(99L);
        draft.setCoverImg(new byte[]{1, 2, 3});

        Draft copy = Draft.fromDraft(draft);

        // A separate instance is required, so changing the copy cannot change the original draft.
        assertNotSame(draft, copy);
        assertEquals(Long.valueOf(4), copy.getId());
        assertEquals("trip", copy.getName());
        assertEquals(Draft.TYPE_PROJECT, copy.getType());
        assertEquals("{\"version\":1}", copy.getConfig());
        assertEquals("[]", copy.getMediaConfig());
        assertEquals(Long.valueOf(99), copy.getUpdateTime());
        // Compared by content, since the copy may hold either the same byte array or a new one.
        assertArrayEquals(new byte[]{1, 2, 3}, copy.getCoverImg());
    }
}
