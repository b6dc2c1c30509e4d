package app.edit.command;

import android.net.Uri;

import app.edit.popup.EditPopupBinder;
import app.edit.popup.PlaybackTimeline;
import app.model.project.ClipConfig;
import app.player.video.Renderer;
import com.brinotia.solvadex.repository.MediaBean;

public class MediaClipAddCommand extends EditCommand {

    public MediaBean media;
    public MediaBean clone;

    public MediaClipAddCommand(MediaBean media) {
        this.media = media;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        if (media == null)
            return;

        clone = media.makeClone();
        ClipConfig config = clone.getConfig();
	    player.getMediaList().add(clone);
	    int clipId = clone.getType() == MediaBean.Type.VIDEO ?
			   renderer.addVideoClip(Uri.parse(clone.getUri())) :
			   renderer.addImageClip(Uri.parse(clone.getUri()), clone.getDuration());
        EditPopupBinder.applyConfig(renderer, config, clipId, clone.getType() == MediaBean.Type.VIDEO);
        clone.setClipId(clipId);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        if (clone == null)
            return;

        renderer.removeClip(clone.getClipId());
	    player.getMediaList().remove(clone);
    }
}
