package app.edit.callback;

import app.model.project.StickerInfo;

/**
 * Notifies when a sticker is selected on screen or removed.
 */
public interface StickerActionListener {
    void onStickerSelected(StickerInfo sticker);

    void onStickerRemoved(StickerInfo sticker);
}
