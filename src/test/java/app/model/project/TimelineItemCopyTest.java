package app.model.project;

import org.junit.Test;

/** The JSON round trip copies that the edit commands make of timeline items. */
public class TimelineItemCopyTest {

    @Test
    public void copiesCarryEveryFieldButTheRuntimeId() throws Exception {
        ClipFrame clip = Fields.fill(new ClipFrame());
        // Only transientId returns to a new object's value; overlays and stickers keep every
        // field.
        Fields.assertCopied(clip, ClipFrame.copyOf(clip), "transientId");

        OverlayInfo overlay = Fields.fill(new OverlayInfo());
        Fields.assertCopied(overlay, OverlayInfo.copy(overlay));

        StickerInfo sticker = Fields.fill(new StickerInfo());
        Fields.assertCopied(sticker, StickerInfo.deepCopy(sticker));
    }
}
