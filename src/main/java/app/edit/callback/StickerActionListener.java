package app.edit.callback;

import app.model.project.StickerInfo;

/**
 * Notifies when a sticker is added to or removed from the project.
 */
public interface StickerActionListener {
    void onStickerRemoved(StickerInfo sticker);

    void onStickerAdded(StickerInfo sticker);
}
