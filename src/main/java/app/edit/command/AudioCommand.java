package app.edit.command;

import app.model.project.OverlayInfo;
import app.edit.popup.PlaybackTimeline;
import app.player.video.MediaClip;
import app.player.video.Renderer;

/**
 * 音频编辑命令
 */
public class AudioCommand extends EditCommand {

    public OverlayInfo audioClip;

    public AudioCommand(OverlayInfo audioClip) {
        this.audioClip = audioClip;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        int layerIndex = renderer.addEffect(MediaClip.TransitionType.valueOf(audioClip.getPath()), audioClip.getTrackIndex(),
                audioClip.getTrackIndex() + audioClip.getDurationMs() - audioClip.getEndMs());
        audioClip.setLayerIndex(layerIndex);

        preview.getProject().getOverlays().add(audioClip);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        preview.getProject().getOverlays().remove(audioClip);
        if (audioClip.getLayerIndex() != null)
            renderer.removeEffect(audioClip.getLayerIndex());
    }
}
