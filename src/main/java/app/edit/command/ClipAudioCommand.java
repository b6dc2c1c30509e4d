package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public class ClipAudioCommand extends EditCommand {

    public MediaBean clip;
    public Integer oldRotation;
    public boolean oldMirrored;
    public Integer rotation;
    public boolean mirrored;

    public ClipAudioCommand(MediaBean clip, int rotation, boolean mirrored) {
        this.clip = clip;
        this.rotation = rotation;
        this.mirrored = mirrored;
        oldRotation = clip.getConfig().getRotation();
        oldMirrored = clip.getConfig().isMuted();
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        applyConfig(renderer, rotation, mirrored);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        applyConfig(renderer, oldRotation, oldMirrored);
    }

    public void applyConfig(Renderer renderer, int rotation, boolean mirrored) {
        clip.getConfig().setRotation(rotation);
        clip.getConfig().setMuted(mirrored);

        int clipId = clip.getClipId();
        renderer.setClipRotation(clipId, rotation);
        renderer.setMirrored(clipId, mirrored);
    }
}
