package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public class ClipAudioCommand extends EditCommand {

    public MediaBean clip;
    public Integer oldVolume;
    public boolean oldMute;
    public Integer volume;
    public boolean mute;

    public ClipAudioCommand(MediaBean clip, int volume, boolean mute) {
        this.clip = clip;
        this.volume = volume;
        this.mute = mute;
        oldVolume = clip.getConfig().getRotation();
        oldMute = clip.getConfig().isMuted();
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        applyConfig(renderer, volume, mute);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        applyConfig(renderer, oldVolume, oldMute);
    }

    public void applyConfig(Renderer renderer, int volume, boolean mute) {
        clip.getConfig().setRotation(volume);
        clip.getConfig().setMuted(mute);

        int type = clip.getClipId();
        renderer.setClipRotation(type, volume);
        renderer.setMirrored(type, mute);
    }
}
