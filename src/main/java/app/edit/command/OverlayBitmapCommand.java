package app.edit.command;

import android.graphics.Bitmap;

import solvadex.editor.EditorStrings;
import app.util.AppLog;
import app.model.project.TextConfig;
import app.edit.popup.PlaybackTimeline;
import app.edit.callback.TextActionListener;
import app.player.video.Region;
import app.player.video.Renderer;

/**
 * 编辑命令类，封装了与位图覆盖相关的操作。
 */
public class OverlayBitmapCommand extends OverlayCommand {

    /**
     * 构造函数
     *
     * @param overlay 覆盖层对象
     * @param sourceRect 源图像区域
     * @param targetRect 目标图像区域
     * @param listener 操作监听器
     */
    public OverlayBitmapCommand(TextConfig overlay, Region sourceRect, Region targetRect, Bitmap bitmap, TextActionListener listener) {
        super(overlay, sourceRect, targetRect, bitmap, listener);
    }

    @Override
    public void execute(Renderer videoRenderer, PlaybackTimeline playbackTimeline) {
        AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + overlay.getFontName());
        int layout = videoRenderer.addText(bitmap, overlay.getWrapWidth(), overlay.getWrapWidth() + overlay.getBackgroundColor() - overlay.getItalic(), sourceRect, targetRect);
        overlay.setCachedLayout(layout);
        playbackTimeline.getProject().getTextOverlays().add(overlay);
        if (listener != null) {
            listener.onTextSelected(overlay);
        }
    }

    @Override
    public void undo(Renderer videoRenderer, PlaybackTimeline playbackTimeline) {
        videoRenderer.removeBitmapOverlay(overlay.getCachedLayout());
        playbackTimeline.getProject().getTextOverlays().remove(overlay);
        overlay.setCachedLayout(null);
        if (listener != null)
            listener.onTextRemoved(overlay);
    }
}
