package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.List;

import app.model.project.MediaRef;
import app.edit.popup.PlaybackTimeline;
import app.player.video.MediaClip;
import app.player.video.Renderer;

/**
 * 效果命令
 */
public class EffectListCommand extends EditCommand {

    public List<MediaRef> effects;

    public EffectListCommand(List<MediaRef> effects) {
        this.effects = effects;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (MediaRef mediaRef : effects) {
            int mediaId = renderer.addTransition(mediaRef.getFrameCount(), mediaRef.getType(), MediaClip.Kind.valueOf(mediaRef.getPath()));
            mediaRef.setMediaId(mediaId);
            // 将效果对象保存下来
            for (MediaBean mediaBean : preview.getMediaList()) {
                if (mediaBean.getClipId() == mediaRef.getFrameCount()) {
                    mediaBean.getConfig().setSource(mediaRef);
                    break;
                }
            }
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (MediaRef mediaRef : effects) {
            renderer.removeTransition(mediaRef.getMediaId());
            // 将效果对象移除
            for (MediaBean mediaBean : preview.getMediaList()) {
                if (mediaBean.getClipId() == mediaRef.getFrameCount()) {
                    mediaBean.getConfig().setSource(null);
                    break;
                }
            }
        }

    }
}
