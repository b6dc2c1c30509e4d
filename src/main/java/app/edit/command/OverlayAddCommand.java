package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.model.project.OverlayInfo;
import app.player.video.MediaClip;
import app.player.video.Renderer;

public class OverlayAddCommand extends EditCommand {

    public OverlayInfo overlay;
    public OverlayInfo copy;

    public OverlayAddCommand(OverlayInfo overlay) {
        this.overlay = overlay;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        if (copy == null) {
            copy = OverlayInfo.copy(overlay);
        }

        int pos = renderer.addEffect(MediaClip.TransitionType.valueOf(copy.getPath()),
		        copy.getTrackIndex(), copy.getTrackIndex() + copy.getDurationMs() - copy.getEndMs());
        copy.setLayerIndex(pos);
	
	    player.getProject().getOverlays().add(copy);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
	    player.getProject().getOverlays()
			    .remove(copy);
        if (copy.getLayerIndex() != null) {
            renderer.removeEffect(copy.getLayerIndex());
        }
    }
}
