package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.model.project.OverlayInfo;
import app.player.video.MediaClip;
import app.player.video.Renderer;

public class OverlayReplaceCommand extends EditCommand {

    public OverlayInfo first;
    public OverlayInfo second;

    public OverlayReplaceCommand(OverlayInfo overlay, String newVal, String newLabel) {
        first = overlay;
        second = OverlayInfo.copy(overlay);
        second.setPath(newVal);
        second.setLabel(newLabel);
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        swapOverlays(renderer, player, first, second);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        swapOverlays(renderer, player, second, first);
    }

    public void swapOverlays(Renderer renderer, PlaybackTimeline player, OverlayInfo a, OverlayInfo b) {
        renderer.removeEffect(a.getLayerIndex());
	    player.getProject().getOverlays().remove(a);

        MediaClip.TransitionType type = MediaClip.TransitionType.valueOf(b.getPath());
        int pos = renderer.addEffect(type, b.getTrackIndex(), b.getTrackIndex() + b.getDurationMs() - b.getEndMs());
        b.setLayerIndex(pos);

	    player.getProject().getOverlays().add(b);
    }
}
