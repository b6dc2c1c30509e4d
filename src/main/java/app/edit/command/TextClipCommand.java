package app.edit.command;

import app.model.project.StickerInfo;
import app.edit.popup.PlaybackTimeline;
import app.edit.callback.StickerActionListener;
import app.player.video.Region;
import app.player.video.Renderer;

/**
 * 文本剪辑
 */
public class TextClipCommand extends ClipCommand {

    public int splitTime;
    public int originalStart;
    public int originalEnd;
    public StickerInfo textClip;

    public TextClipCommand(StickerInfo clip, StickerActionListener listener, int selectTime) {
        super(clip, listener);
        splitTime = selectTime;
        originalStart = clip.getEndMs();
        originalEnd = clip.getWidth();
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        // 如果文本剪辑没有设置内容，则不执行
        if (clip.getHeight() == null)
            return;
        // 创建渲染区域对象
        Region renderRegion = new Region(clip.getZOrder(), clip.getOpacity(), clip.getRotation(), clip.getLayerIndex());
        Region positionRegion = new Region(0, 0, clip.getPositionX(), clip.getPositionY());
        // 如果更改的文本剪辑未被创建
        if (textClip == null) {
            // 则保存一份复制的个性化贴纸资源
            textClip = StickerInfo.deepCopy(clip);
        }
        int duration = clip.getWidth() - clip.getEndMs();
        int startMs = clip.getStickerIndex();
        // 设置左侧区域为0
        clip.setEndMs(0);
        // 更新右侧区域的起始时间
        clip.setWidth(splitTime - startMs);
        // 更新画面
        renderer.updateSticker(clip.getHeight(), renderRegion, startMs, splitTime, clip.getVisibility());
        duration -= clip.getWidth() - clip.getEndMs();
        textClip.setEndMs(0);
        textClip.setStickerIndex(splitTime);
        textClip.setStartMs(duration);
        textClip.setWidth(textClip.getStartMs());
        // 添加文本剪辑到渲染器
        int layoutId = renderer.addSticker(textClip.getName(), splitTime, splitTime + textClip.getStartMs(), renderRegion, positionRegion);
        textClip.setHeight(layoutId);
        // 添加文本剪辑到项目
        preview.getProject().getStickers().add(textClip);

        if (listener != null)
            listener.onStickerAdded(textClip);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        // 删除文本剪辑，从渲染器和项目中移除
        if (textClip != null) {
            renderer.removeSticker(textClip.getHeight());
            preview.getProject().getStickers().remove(textClip);

            if (listener != null)
                listener.onStickerRemoved(textClip);
        }
        // 恢复选中文本剪辑的原始状态
        Region renderRegion = new Region(clip.getZOrder(), clip.getOpacity(), clip.getRotation(), clip.getLayerIndex());
        int startMs = clip.getStickerIndex();
        clip.setWidth(originalEnd);
        clip.setEndMs(originalStart);
        renderer.updateSticker(clip.getHeight(), renderRegion, startMs, startMs + clip.getWidth() - clip.getEndMs(), clip.getVisibility());
    }
}
