package app.edit.command;

import android.net.Uri;

import app.edit.popup.PlaybackTimeline;
import app.model.project.ClipFrame;
import app.player.video.Renderer;
import app.util.AppLog;
import solvadex.editor.EditorStrings;

import java.util.ArrayList;

public class MediaAddCommand extends EditCommand {
    public ClipFrame clip;

    public MediaAddCommand(ClipFrame clip) {
        this.clip = clip;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        renderer.removeAudio(clip.getTransientId());
        player.getProject().getClips()
                .remove(clip);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        ClipFrame clip = this.clip;
	    ArrayList<ClipFrame> list = player.getProject().getClips();
	    if (list == null)
		    player.getProject().setClips(list = new ArrayList<>(1));
        list.add(clip);

        try {
            int id = renderer.addAudio(Uri.parse(clip.getPath()), clip.getEndMs());
            clip.setTransientId(id);
            renderer.setAudioClipRange(id, clip.getEndMs(), clip.getOrder(), clip.getVolume());
        } catch (Exception e) {
            AppLog.error(EditorStrings.resolveText(""), e);
        }
    }
}
