package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class VideoSpeedCommand extends EditCommand {

    public List<MediaBean> media;
    public ArrayList<Float> speeds;
    public float speed;

    public VideoSpeedCommand(List<MediaBean> media, float speed) {
        this.media = media;
        this.speed = speed;
        speeds = new ArrayList<>(media.size());
        for (MediaBean item : media) {
            if (item.getType() != MediaBean.Type.VIDEO)
                continue;
            if (item.getConfig().getScaleX() == null)
                speeds.add(1.0f);
            else
                speeds.add(item.getConfig().getScaleX());
        }
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline player) {
        for (MediaBean item : media) {
            if (item.getType() != MediaBean.Type.VIDEO)
                continue;
            item.getConfig().setScaleX(speed);
            renderer.setClipSpeed(item.getClipId(), speed);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline player) {
        int pos = 0;
        for (int i = 0; i < media.size(); ++i) {
            MediaBean item = media.get(i);
            if (item.getType() != MediaBean.Type.VIDEO)
                continue;
            float value = speeds.get(pos);
            item.getConfig().setScaleX(value);
            renderer.setClipSpeed(item.getClipId(), value);
            pos++;
        }
    }
}
