package app.edit.command;

import app.model.project.StickerInfo;
import app.edit.popup.PlaybackTimeline;
import app.edit.callback.StickerActionListener;
import app.player.video.Region;
import app.player.video.Renderer;

/**
 * 标题命令类，继承自ClipCommand，用于管理视频编辑中的标题操作
 */
public class CaptionCommand extends ClipCommand {

    /**
     * 构造函数，初始化标题命令
     *
     * @param clip     标题剪辑信息
     * @param stickerToast 标题操作监听器
     */
    public CaptionCommand(StickerInfo clip, StickerActionListener stickerToast) {
        super(clip, stickerToast);
    }

    /**
     * 执行标题命令
     *
     * @param renderer 渲染器对象
     */
    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        // 将标题添加到渲染器和项目中
        Region renderRegion = new Region(clip.getZOrder(), clip.getOpacity(), clip.getRotation(), clip.getLayerIndex());
        Region targetRegion = new Region(0, 0, clip.getPositionX(), clip.getPositionY());
        int startTime = clip.getStickerIndex();
        int endTime = startTime + clip.getWidth() - clip.getEndMs();
        int id = renderer.addSticker(clip.getName(), startTime, endTime, renderRegion, targetRegion);
        clip.setHeight(id);
        preview.getProject().getStickers().add(clip);
        if (listener != null)
            listener.onStickerAdded(clip);
    }

    /**
     * 撤销标题命令
     *
     * @param renderer 渲染器对象
     */
    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        // 删除先前加入剪辑的标题
        renderer.removeSticker(clip.getHeight());
        preview.getProject().getStickers().remove(clip);
        clip.setHeight(null);
        if (listener != null)
            listener.onStickerRemoved(clip);
    }
}
