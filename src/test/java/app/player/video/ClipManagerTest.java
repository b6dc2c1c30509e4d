package app.player.video;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipManagerTest {

    @Test
    public void aBitmapStickerFollowsItsRangeAndOnlyTheBitmapRemovalTakesItOut() {
        ClipManager stickers = new ClipManager(RuntimeEnvironment.getApplication());
        Region region = new Region(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        int id = stickers.addImageClip(bitmap, 0, 1000, region, region);
        assertEquals(1, stickers.filterGraph.effects.size());

        stickers.updateImageClip(id, region, 2000, 3000, 0);
        assertTrue(stickers.filterGraph.effects.isEmpty());
        stickers.updateClipsAt(2500);
        assertEquals(1, stickers.filterGraph.effects.size());

        stickers.removeVideoClip(id);
        assertEquals(1, stickers.getClipEntries().size());
        stickers.removeImageClip(id);
        assertTrue(stickers.getClipEntries().isEmpty());
        assertTrue(stickers.filterGraph.effects.isEmpty());
    }
}
