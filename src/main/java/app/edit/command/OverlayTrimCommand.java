package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.model.project.OverlayInfo;
import app.player.video.MediaClip;
import app.player.video.Renderer;

public class OverlayTrimCommand extends EditCommand {

    public OverlayInfo overlay;
    public int originalStart;
    public int originalDuration;
    public OverlayInfo copy;
    public int startOffset;

    public OverlayTrimCommand(OverlayInfo overlay, int startOffset) {
        this.overlay = overlay;
        this.startOffset = startOffset;
        originalStart = overlay.getEndMs();
        originalDuration = overlay.getDurationMs();
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        int start = overlay.getTrackIndex();
        int end = overlay.getTrackIndex() + overlay.getDurationMs() - overlay.getEndMs();

        // Split at startOffset: the copy covers the part after it
        if (copy == null) {
            copy = OverlayInfo.copy(overlay);
            copy.setTrackIndex(startOffset);
            copy.setEndMs(0);
            copy.setDurationMs(end - startOffset);
        }
        overlay.setEndMs(0);
        overlay.setDurationMs(startOffset - start);
        renderer.updateEffectRange(overlay.getLayerIndex(), overlay.getTrackIndex(), overlay.getTrackIndex()
                + overlay.getDurationMs() - overlay.getEndMs());

        MediaClip.TransitionType transType = MediaClip.TransitionType.valueOf(copy.getPath());
        int pos = renderer.addEffect(transType, copy.getTrackIndex(),
		        copy.getTrackIndex() + copy.getDurationMs() - copy.getEndMs());
        copy.setLayerIndex(pos);

	    player.getProject().getOverlays()
			    .add(copy);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        if (copy.getLayerIndex() != null) {
            renderer.removeEffect(copy.getLayerIndex());
        }
	    player.getProject().getOverlays()
			    .remove(copy);
        overlay.setEndMs(originalStart);
        overlay.setDurationMs(originalDuration);
        renderer.updateEffectRange(overlay.getLayerIndex(), overlay.getTrackIndex(), overlay.getTrackIndex()
                + overlay.getDurationMs() - overlay.getEndMs());
    }
}
