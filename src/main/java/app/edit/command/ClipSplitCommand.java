package app.edit.command;

import android.net.Uri;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public class ClipSplitCommand extends EditCommand {

    public MediaBean clip;
    public int offset;

    public ClipSplitCommand(MediaBean clip) {
        this.clip = clip;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        if (clip.getType() == MediaBean.Type.IMAGE)
            return;

        int cur = player.getPosition();
        MediaBean clone = clip.makeClone();

        int startPosition = 0;
        int pos = -1;
        for (int i = 0; i < player.getMediaList().size(); ++i) {
            MediaBean item = player.getMediaList().get(i);
            if (item.getClipId() == clip.getClipId()) {
                pos = i;
                break;
            }
            startPosition += item.getPlayDuration();
        }
        offset = cur - startPosition;

        // The original keeps the part before the playhead, the clone takes the rest
        clip.getConfig().setCropMode(0);
        clip.getConfig().setFilterIndex(offset);
        clip.getConfig().setFlipMode(0);
        clip.getConfig().setColorIndex(offset);
        renderer.setClipRange(clip.getClipId(), 0, offset);
        int id = renderer.addVideoClip(Uri.parse(clip.getUri()));
        clone.setClipId(id);
        clone.getConfig().setCropMode(offset);
        clone.getConfig().setFilterIndex(clone.getDuration());
        clone.getConfig().setFlipMode(offset);
        clone.getConfig().setColorIndex(clone.getDuration());
        renderer.setClipRange(id, offset, clone.getDuration());

        if (pos < 0)
            return;
	    player.getMediaList().add(pos + 1, clone);
        ArrayList<String> items = new ArrayList<>();
        for (MediaBean item : player.getMediaList())
            items.add(String.valueOf(item.getClipId()));
        renderer.setClipOrder(items);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        if (clip.getType() == MediaBean.Type.IMAGE)
            return;

        int pos = -1;
        for (int i = 0; i < player.getMediaList().size(); ++i) {
            if (player.getMediaList().get(i).getClipId() == clip.getClipId()) {
                pos = i;
                break;
            }
        }

        if (pos < 0)
            return;

        ++pos;
        if (pos >= player.getMediaList().size())
            return;

        MediaBean next = player.getMediaList().remove(pos);
        renderer.removeClip(next.getClipId());
        clip.getConfig().setFilterIndex(clip.getDuration());
        clip.getConfig().setColorIndex(clip.getDuration());
        renderer.setClipRange(clip.getClipId(), 0, clip.getDuration());
    }
}
