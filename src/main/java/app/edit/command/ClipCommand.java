package app.edit.command;

import app.model.project.StickerInfo;
import app.edit.callback.StickerActionListener;

/**
 * 剪辑命令抽象类
 */
public abstract class ClipCommand extends EditCommand {

    public StickerInfo clip;
    public StickerActionListener listener;

    public ClipCommand(StickerInfo clip, StickerActionListener stickerToast) {
        this.clip = clip;
        listener = stickerToast;
    }
}
