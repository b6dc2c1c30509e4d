/*
 * Splits one audio clip in two at a timeline position as an undoable edit. execute shortens the
 * original clip and copies it into a second clip that starts at the split point. It then adds that
 * copy to the project's clip list and to the renderer. undo reverses those steps using fields that
 * only execute sets, so it must follow a completed execute.
 */
package app.edit.command;

import android.net.Uri;

import app.model.project.ClipFrame;
import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;
import app.util.AppLog;

import solvadex.editor.EditorStrings;

import java.util.ArrayList;

public class InsertClipStep extends EditCommand {
    public ClipFrame insertedClip;
    public int savedDuration;
    public ClipFrame clip;
    public int position;

    public InsertClipStep(ClipFrame clip, int position) {
        this.clip = clip;
        this.position = position;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline project) {
        // The original value is kept so the new clip can take it over and undo can restore it.
        savedDuration = clip.getVolume();

        //截取前半部分
        clip.setVolume(position - clip.getEndMs() + clip.getOrder());

        //重设头部裁剪点
        renderer.setAudioClipRange(clip.getTransientId(), clip.getEndMs(), clip.getOrder(), clip.getVolume());

        //创建分割出来的新片段
        insertedClip = ClipFrame.copyOf(clip);
        // With endMs 1000, order 200, volume 900 and position 1500, the original gets volume 1500
        // - 1000 + 200 = 700. The copy then gets endMs 1500, order 700 and volume 900, so the two
        // clips meet at 700.
        insertedClip.setEndMs(position);
        insertedClip.setOrder(clip.getVolume());
        insertedClip.setVolume(savedDuration);

        ArrayList<ClipFrame> clips = project.getProject().getClips();
        if (clips == null) {
            clips = new ArrayList<>(1);
            project.getProject().setClips(clips);
        }
        // The copy joins the list before the renderer call, so it stays listed even if that call
        // throws.
        clips.add(insertedClip);

        try {
            // copyOf leaves transientId null because that field is excluded from JSON, so the copy
            // needs the fresh id the renderer returns.
            int id = renderer.addAudio(Uri.parse(insertedClip.getPath()), insertedClip.getEndMs());
            insertedClip.setTransientId(id);
            renderer.setAudioClipRange(id, insertedClip.getEndMs(), insertedClip.getOrder(), insertedClip.getVolume());
        } catch (Exception e) {
            // A renderer failure is logged and swallowed, so execute still returns normally.
            AppLog.error(EditorStrings.resolveText("JQgNLSEvSh0ZTycJDUQSMwIMPmQTLm8QDQ8="), e);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline project) {
        clip.setVolume(savedDuration);
        renderer.setAudioClipRange(clip.getTransientId(), clip.getEndMs(), clip.getOrder(), clip.getVolume());

        // The copy is removed from the renderer by the id set in execute. It is removed from the
        // list by equality, and ClipFrame defines no equals, so this matches the same object.
        renderer.removeAudio(insertedClip.getTransientId());

        project.getProject().getClips().remove(insertedClip);
    }
}
