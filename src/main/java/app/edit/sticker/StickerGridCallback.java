/*
 * Handles the sticker grid opened from a sticker's edit list. Downloads go straight to the view
 * model, and a selection replaces the sticker held by the wrapped StickerEditCallback.
 */
package app.edit.sticker;

import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.sticker.StickerGridAdapter;
import com.brinotia.solvadex.repository.StickerBean;

/**
 * 贴纸网格回调，绑定贴纸选择与替换动作。
 */
public class StickerGridCallback implements StickerGridAdapter.StickerClickListener {
    public final StickerEditCallback editCallback;

    public StickerGridCallback(StickerEditCallback callback) {
        this.editCallback = callback;
    }

    @Override
    public void onStickerDownload(StickerBean sticker) {
        VideoEditActivity activity = editCallback.activity;
        activity.viewModel.downloadSticker(activity, sticker);
    }

    /**
     * Reads the activity and the sticker being replaced from the edit callback at click time.
     */
    @Override
    public void onStickerSelect(StickerBean sticker) {
        StickerEditCallback callback = editCallback;
        VideoEditActivity activity = callback.activity;
        activity.viewModel.replaceSticker(activity, callback.sticker, sticker);
    }
}
