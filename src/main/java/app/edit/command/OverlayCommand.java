package app.edit.command;

import android.graphics.Bitmap;

import app.model.project.TextConfig;
import app.edit.callback.TextActionListener;
import app.player.video.Region;

/**
 * 编辑命令类，封装了与覆盖层（如文本、图片等）相关的操作。
 */
public abstract class OverlayCommand extends EditCommand {

    public TextConfig overlay; // 覆盖层对象
    public Region sourceRect;  // 源图像区域
    public Region targetRect;  // 目标图像区域
    public TextActionListener listener;  // TextActionListener接口实例
    public Bitmap bitmap;

    /**
     * 构造函数
     *
     * @param overlay 覆盖层对象
     * @param sourceRect 源图像区域
     * @param targetRect 目标图像区域
     * @param listener 操作监听器
     */
    public OverlayCommand(TextConfig overlay, Region sourceRect, Region targetRect, Bitmap bitmap, TextActionListener listener) {
        this.overlay = overlay;
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.bitmap = bitmap;
        this.listener = listener;
    }
}
