/*
 * Checks ClipManager's stickers. A bitmap sticker's effect is in filterGraph only while the
 * position is inside its time range. An export manager built from a preview's entries keeps each
 * sticker's rotation. A sticker read from a folder of frames with one image keeps showing that
 * image on each frame. GlesHost handles the GL calls.
 */
package app.player.video;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.gl.GlesHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
public class ClipManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aBitmapStickerFollowsItsRangeAndOnlyTheBitmapRemovalTakesItOut() {
        ClipManager stickers = new ClipManager(RuntimeEnvironment.getApplication());
        Region region = new Region(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        // The new sticker covers 0 to 1000 ms, and its effect is in filterGraph right after it is
        // added.
        int id = stickers.addImageClip(bitmap, 0, 1000, region, region);
        assertEquals(1, stickers.filterGraph.effects.size());

        // Moving the range to 2000 to 3000 takes the effect out until a position inside the new
        // range is applied.
        stickers.updateImageClip(id, region, 2000, 3000, 0);
        assertTrue(stickers.filterGraph.effects.isEmpty());
        // 2500 lies inside 2000 to 3000, so the effect goes back in.
        stickers.updateClipsAt(2500);
        assertEquals(1, stickers.filterGraph.effects.size());

        // Removing it as a video clip does not affect an image sticker. Only removeImageClip takes
        // the entry out.
        stickers.removeVideoClip(id);
        assertEquals(1, stickers.getClipEntries().size());
        stickers.removeImageClip(id);
        assertTrue(stickers.getClipEntries().isEmpty());
        assertTrue(stickers.filterGraph.effects.isEmpty());
    }

    @Test
    public void theExportsCopyOfTheStickersKeepsTheirRotation() {
        ClipManager preview = new ClipManager(RuntimeEnvironment.getApplication());
        Region region = new Region(0, 0, 10, 10);
        int id = preview.addImageClip(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 0, 1000, region, region);
        preview.updateImageClip(id, region, 0, 1000, 90);

        // The export manager is built from the preview's clip entries.
        ClipManager export = new ClipManager(RuntimeEnvironment.getApplication(), preview.getClipEntries());

        // The 90 degree rotation set on the preview must show up as π/2 radians on the copy's
        // groupNode.
        assertEquals(Math.PI / 2, ((ImageTransition) export.getClipEntries().get(0).filter).groupNode.radius, 1e-6);
    }

    @Test
    public void aFrameStickerOfOneImageShowsItOnEachFrame() throws Exception {
        // A folder holding only 0.png gives a sequence sticker with a single frame.
        File sticker = folder.newFolder();
        try (FileOutputStream out = new FileOutputStream(new File(sticker, "0.png"))) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipManager stickers = new ClipManager(RuntimeEnvironment.getApplication());
        Region region = new Region(0, 0, 10, 10);
        stickers.addVideoClip(sticker.getPath(), 0, 1000, region, region);
        ImageSequenceClip clip = (ImageSequenceClip) stickers.getClipEntries().get(0).filter;

        // Two frames in a row both use the same single image. Its bitmap must not be recycled
        // after the second frame.
        clip.slideFilter.onFrameAvailable(0, clip.slideFilter, true);
        clip.slideFilter.onFrameAvailable(0, clip.slideFilter, true);

        assertFalse(clip.imageOutput.bitmap.isRecycled());
    }
}
