package app.edit.command;

import android.net.Uri;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;
import com.brinotia.solvadex.repository.MediaBean;
import solvadex.editor.EditorStrings;

import java.util.ArrayList;

public class MediaReplaceCommand extends EditCommand {

    public MediaBean first;
    public MediaBean second;

    public MediaReplaceCommand(MediaBean first, MediaBean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        swapClips(renderer, player, first, second);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        swapClips(renderer, player, second, first);
    }

    public final void swapClips(Renderer renderer, PlaybackTimeline player, MediaBean a, MediaBean b) {
        ArrayList<MediaBean> list = player.getMediaList();

        int i, count = list.size();
        for (i = 0; i < count; ++i)
            if (list.get(i).getId().equals(a.getId()))
                break;

        if (i >= count)
            return;

	    if (a.getType() == MediaBean.Type.IMAGE) {
		    renderer.removeImageClip(a.getClipId());
		    EditorStrings.resolveText("");
		    String msg = EditorStrings.resolveText("")
				    + i + EditorStrings.resolveText("")
				    + a.getClipId();
	    } else {
		    EditorStrings.resolveText("");
		    String msg = EditorStrings.resolveText("")
				    + i + EditorStrings.resolveText("")
				    + a.getClipId();
		    renderer.removeClip(a.getClipId());
	    }

	    int id = b.getType() == MediaBean.Type.VIDEO ?
			   renderer.addVideoClip(Uri.parse(b.getUri())) :
			   renderer.addImageClip(Uri.parse(b.getUri()), b.getDuration());
	    if (b.getType() == MediaBean.Type.VIDEO)
		    renderer.setClipRange(id, b.getConfig().getFlipMode(), b.getConfig().getColorIndex());
	    b.setClipId(id);
	    player.getMediaList().set(i, b);

	    ArrayList<String> paths = new ArrayList<>(player.getMediaList().size());
	    for (MediaBean item : player.getMediaList())
		    paths.add(String.valueOf(item.getClipId()));
	    renderer.setClipOrder(paths);

        renderer.seekTo(player.getPosition());
    }
}
