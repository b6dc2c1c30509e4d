package app.edit.command;

import android.net.Uri;

import app.edit.popup.PlaybackTimeline;
import app.model.project.ClipFrame;
import app.player.video.Renderer;

public class MediaItemSwapCommand extends EditCommand {

    public ClipFrame first;
    public ClipFrame second;

    public MediaItemSwapCommand(ClipFrame first, ClipFrame second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        renderer.removeAudio(first.getTransientId());
        player.getProject().getClips()
		        .remove(first);

        int id = renderer.addAudio(Uri.parse(second.getPath()), second.getEndMs());
        second.setTransientId(id);
	    player.getProject().getClips()
			    .add(second);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        renderer.removeAudio(second.getTransientId());
	    player.getProject().getClips()
			    .remove(second);

        int id = renderer.addAudio(Uri.parse(first.getPath()), first.getEndMs());
        first.setTransientId(id);
	    player.getProject().getClips()
			    .add(first);
    }
}
