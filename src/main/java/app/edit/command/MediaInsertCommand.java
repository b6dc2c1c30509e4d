package app.edit.command;

import android.net.Uri;

import com.brinotia.solvadex.repository.MediaBean;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public class MediaInsertCommand extends EditCommand {

    public MediaBean mediaBean;

    public MediaInsertCommand(MediaBean bean) {
        mediaBean = bean;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        int clipId;
        if (mediaBean.getType() == MediaBean.Type.IMAGE) {
            clipId = renderer.addImageClip(Uri.parse(mediaBean.getUri()), 3000);
        } else {
            clipId = renderer.addVideo(Uri.parse(mediaBean.getUri()));
        }
        mediaBean.setClipId(clipId);
        preview.getMediaList().add(mediaBean);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        if (mediaBean.getType() == MediaBean.Type.IMAGE) {
            renderer.removeImage(mediaBean.getClipId());
        } else {
            renderer.removeVideo(mediaBean.getClipId());
        }
        preview.getMediaList().remove(mediaBean);
    }
}
