package app.edit.command;

import java.util.ArrayList;
import java.util.List;

import app.model.project.ClipFrame;
import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 字幕音量命令
 */
public class ClipVolumeCommand extends EditCommand {

    public List<ClipFrame> clips;
    public float value;
    public ArrayList<Float> savedValues = new ArrayList<>();

    public ClipVolumeCommand(List<ClipFrame> clips, float speed) {
        this.clips = new ArrayList<>(clips);
        value = speed;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (ClipFrame clip : clips) {
            savedValues.add(clip.getAlpha());
            renderer.setVolume(clip.getTransientId(), value);
            clip.setAlpha(value);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (int i = 0; i < clips.size(); i++) {
            ClipFrame clip = clips.get(i);
            float value = savedValues.get(i);
            renderer.setVolume(clip.getTransientId(), value);
            clip.setAlpha(value);
        }

    }
}
