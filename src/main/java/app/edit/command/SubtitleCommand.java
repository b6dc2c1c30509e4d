package app.edit.command;

import android.net.Uri;

import java.util.ArrayList;

import solvadex.editor.EditorStrings;
import app.util.AppLog;
import app.model.project.ClipFrame;
import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 字幕命令
 */
public class SubtitleCommand extends EditCommand {

    public ClipFrame clip;

    public SubtitleCommand(ClipFrame clip) {
        this.clip = clip;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        ArrayList<ClipFrame> frames = preview.getProject().getClips();
        if (frames == null) {
            frames = new ArrayList<>(1);
            preview.getProject().setClips(frames);
        }
        if (!frames.contains(clip))
            frames.add(0, clip);
        try {
            int assetId = renderer.addAudio(Uri.parse(clip.getPath()), clip.getEndMs());
            clip.setTransientId(assetId);
            renderer.setAudioClipRange(assetId, clip.getEndMs(), clip.getOrder(), clip.getVolume());
        } catch (Exception err) {
            AppLog.error(EditorStrings.resolveText(""), err);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        preview.getProject().getClips().remove(clip);
        renderer.removeAudio(clip.getTransientId());
    }
}
