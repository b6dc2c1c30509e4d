/*
 * Pins the literal resource numbers used across the program to the resource names they must
 * resolve to, the string arrays to the item counts their adapters index into, and a run of
 * drawable ids to decodable bitmaps.
 */
package com.brinotia.solvadex;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiteralResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Builds "type/entry", such as "layout/activity_video_grid", so a wrong number fails with a
     * readable name instead of a bare integer.
     */
    private String name(int id) {
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }

    @Test
    public void literalNumbersResolveToTheResourcesTheCodeMeans() {
        assertEquals("layout/activity_video_grid", name(2131492906));
        assertEquals("layout/view_video_text_widget", name(2131493040));
        // MediaSelectActivity's backImage is the number MusicList and VideoList bindings look up
        assertEquals("id/backImage", name(2131296343));
        assertEquals("id/previewContainer", name(2131296562));
        assertEquals("drawable/item_selected_bg", name(2131231043));
        assertEquals("color/accent", name(2131100142));
        assertEquals("dimen/panel_track_height", name(2131166911));
        assertEquals("string/imported_music_title", name(2131689542));
        assertEquals("plurals/music_track_count", name(2131623937));
    }

    @Test
    public void arraysHaveAnItemForEachIndexTheAdaptersUse() {
        // Each count is the number of items an adapter indexes, so an array with fewer items would
        // fail here before an index goes out of range at run time.
        assertEquals(6, res.getStringArray(2130903040).length);
        assertEquals(9, res.getStringArray(2130903041).length);
        assertEquals(6, res.getStringArray(2130903042).length);
        assertEquals(4, res.getStringArray(2130903043).length);
        assertEquals(6, res.getStringArray(2130903045).length);
        assertEquals(5, res.getStringArray(R.array.effect_text_options).length);
    }

    @Test
    public void timelineIconsDecodeAsBitmaps() {
        // Every id from the first to the last of these six consecutive numbers must decode; the
        // resolved name is the assertion message, so a failure names the drawable that would not
        // decode.
        for (int id = 2131230964; id <= 2131230969; id++) {
            assertNotNull(name(id), BitmapFactory.decodeResource(res, id));
        }
    }
}
