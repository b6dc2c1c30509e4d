package app.edit.command;

import android.net.Uri;

import app.edit.popup.PlaybackTimeline;
import app.model.project.ClipFrame;
import app.player.video.Renderer;
import app.util.AppLog;
import solvadex.editor.EditorStrings;

import java.util.ArrayList;

public class MediaCloneAddCommand extends EditCommand {

    public ClipFrame clip;
    public ClipFrame copy;

    public MediaCloneAddCommand(ClipFrame clip) {
        this.clip = clip;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        copy = ClipFrame.copyOf(clip);

        ArrayList<ClipFrame> list = player.getProject().getClips();
	    if (list == null)
		    player.getProject().setClips(list = new ArrayList<>(1));
        list.add(copy);

        try {
            int id = renderer.addAudio(Uri.parse(copy.getPath()), copy.getEndMs());
            copy.setTransientId(id);
            renderer.setAudioClipRange(id, copy.getEndMs(), copy.getOrder(), copy.getVolume());
        } catch (Exception e) {
            AppLog.error(EditorStrings.resolveText(""), e);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        renderer.removeAudio(copy.getTransientId());

        player.getProject().getClips()
                .remove(copy);
    }
}
