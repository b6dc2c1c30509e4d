/*
 * Maps action codes from the sticker edit list to operations on one sticker, through the
 * activity's view model.
 */
package app.edit.sticker;

import app.model.project.StickerInfo;

import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.sticker.StickerEditAdapter;

public final class StickerEditCallback implements StickerEditAdapter.EditClickListener {
    public final VideoEditActivity activity;
    public final StickerInfo sticker;

    public StickerEditCallback(VideoEditActivity activity, StickerInfo sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onEditItemClick(int type) {
        switch (type) {
            case 1:
                activity.showStickerPanel(activity, new StickerGridCallback(this));
                break;
            case 2:
                activity.viewModel.copySticker(sticker);
                break;
            case 3:
                activity.viewModel.removeSticker(sticker);
                break;
            case 0:
                activity.viewModel.splitStickerAtPlayhead(sticker);
                break;
        }
    }
}
