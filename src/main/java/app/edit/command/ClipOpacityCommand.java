package app.edit.command;

import java.util.ArrayList;
import java.util.List;

import app.model.project.ClipFrame;
import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 字幕透明度命令
 */
public class ClipOpacityCommand extends EditCommand {

    public List<ClipFrame> clips;
    public float value;
    public ArrayList<Float> savedValues = new ArrayList<>();

    public ClipOpacityCommand(List<ClipFrame> clips, float volume) {
        this.clips = new ArrayList<>(clips);
        value = volume;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline playbackTimeline) {
        for (ClipFrame clip : clips) {
            savedValues.add(clip.getScale());
            renderer.setAudioVolume(clip.getTransientId(), value);
            clip.setScale(value);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline playbackTimeline) {
        for (int i = 0; i < clips.size(); i++) {
            ClipFrame clip = clips.get(i);
            float value = savedValues.get(i);
            renderer.setAudioVolume(clip.getTransientId(), value);
            clip.setScale(value);
        }
    }
}
