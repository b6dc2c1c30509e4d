package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.model.project.OverlayInfo;
import app.player.video.MediaClip;
import app.player.video.Renderer;

import java.util.ArrayList;

public class OverlayRemoveCommand extends EditCommand {

    public OverlayInfo overlay;

    public OverlayRemoveCommand(OverlayInfo overlay) {
        this.overlay = overlay;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        ArrayList<OverlayInfo> overlays = player.getProject().getOverlays();
        overlays.remove(overlay);
        if (overlay.getLayerIndex() != null) {
            renderer.removeEffect(overlay.getLayerIndex());
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
	    OverlayInfo overlay = this.overlay;
	    MediaClip.TransitionType transType = MediaClip.TransitionType.valueOf(overlay.getPath());
	    int start = overlay.getTrackIndex();
	    int end = overlay.getTrackIndex() + overlay.getDurationMs() - overlay.getEndMs();
	    int pos = renderer.addEffect(transType, start, end);
	
	    overlay.setLayerIndex(pos);
	    player.getProject().getOverlays()
			    .add(overlay);
    }
}
