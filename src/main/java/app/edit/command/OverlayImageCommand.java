package app.edit.command;

import android.graphics.Bitmap;

import app.model.project.TextConfig;
import app.edit.popup.PlaybackTimeline;
import app.edit.callback.TextActionListener;
import app.player.video.Region;
import app.player.video.Renderer;

/**
 * 编辑命令类，封装了与图片覆盖层相关的操作。
 */
public class OverlayImageCommand extends OverlayCommand {

    public int splitTime;
    public int leftMargin;
    public TextConfig overlayClip;
    public int shadowLevel;

    /**
     * 构造函数
     *
     * @param overlay 覆盖层对象
     * @param splitTime 分割时间
     * @param sourceRect 源图像区域
     * @param targetRect 目标图像区域
     * @param listener 操作监听器
     */
    public OverlayImageCommand(TextConfig overlay, int splitTime, Region sourceRect, Region targetRect, Bitmap bitmap, TextActionListener listener) {
        super(overlay, sourceRect, targetRect, bitmap, listener);
        this.splitTime = splitTime;
        leftMargin = overlay.getItalic();
        shadowLevel = overlay.getBackgroundColor();
    }

    /**
     * 执行命令
     *
     * @param videoRenderer 渲染器对象
     */
    @Override
    public void execute(Renderer videoRenderer, PlaybackTimeline playbackTimeline) {
        if (overlay.getCachedLayout() == null) {
            // 如果当前编辑的覆盖层内容没有设置
            // 则不执行命令
            return;
        }
        if (overlayClip == null) {
            // 如果当前选中的覆盖层没有创建复制对象，则创建一份
            overlayClip = TextConfig.deepCopy(overlay);
        }
        // 保存原始的覆盖层左边距
        int originMargin = overlay.getBackgroundColor() - overlay.getItalic();
        int width = overlay.getWrapWidth();
        // 更新覆盖层参数的左边距
        overlay.setItalic(0);
        overlay.setBackgroundColor(splitTime - width);
        videoRenderer.updateText(overlay.getCachedLayout(), sourceRect, width, splitTime, overlay.getBold());
        originMargin -= overlay.getBackgroundColor() - overlay.getItalic();
        // 更新复制的覆盖层参数的左边距
        overlayClip.setItalic(0);
        overlayClip.setWrapWidth(splitTime);
        overlayClip.setStrokeColor(originMargin);
        overlayClip.setBackgroundColor(overlayClip.getStrokeColor());

        int layout = videoRenderer.addText(this.bitmap, splitTime, splitTime + overlayClip.getStrokeColor(), sourceRect, targetRect);
        overlayClip.setCachedLayout(layout);
        playbackTimeline.getProject().getTextOverlays().add(overlayClip);
        if (listener != null) {
            listener.onTextSelected(overlayClip);
        }
    }

    /**
     * 撤销命令
     *
     * @param renderer 渲染器对象
     */
    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        if (overlayClip != null) {
            // 选中的复制文本被移除
            renderer.removeBitmapOverlay(overlayClip.getCachedLayout());
            preview.getProject().getTextOverlays().remove(overlayClip);
            if (listener != null)
                listener.onTextRemoved(overlayClip);
        }
        // 撤销
        int startMs = overlay.getWrapWidth();
        overlay.setBackgroundColor(shadowLevel);
        overlay.setItalic(leftMargin);
        renderer.updateText(overlay.getCachedLayout(), sourceRect, startMs, overlay.getBackgroundColor() + startMs - overlay.getItalic(), overlay.getBold());
    }
}
