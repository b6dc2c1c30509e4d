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

    public List<ClipFrame> subtitles;
    public float value;
    public ArrayList<Float> savedValues = new ArrayList<>();

    public ClipVolumeCommand(List<ClipFrame> subtitles, float volume) {
        this.subtitles = new ArrayList<>(subtitles);
        value = volume;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (ClipFrame subtitle : subtitles) {
            savedValues.add(subtitle.getAlpha());
            renderer.setVolume(subtitle.getTransientId(), value);
            subtitle.setAlpha(value);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (int i = 0; i < subtitles.size(); i++) {
            ClipFrame subtitle = subtitles.get(i);
            float value = savedValues.get(i);
            renderer.setVolume(subtitle.getTransientId(), value);
            subtitle.setAlpha(value);
        }

    }
}
