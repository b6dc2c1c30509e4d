package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.List;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

public class VideoVolumeCommand extends EditCommand {

    public List<MediaBean> mediaList;
    public float volume;
    public ArrayList<Float> originalVolumes;

    public VideoVolumeCommand(List<MediaBean> mediaList, float volume) {
        this.mediaList = mediaList;
        this.volume = volume;
        originalVolumes = new ArrayList<>(mediaList.size());
        for (MediaBean mediaBean : mediaList) {
            if (mediaBean.getType() != MediaBean.Type.VIDEO)
                continue;
            if (mediaBean.getConfig().getScaleY() == null) {
                originalVolumes.add(1f);
            } else {
                originalVolumes.add(mediaBean.getConfig().getScaleY());
            }
        }
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (MediaBean mediaBean : mediaList) {
            if (mediaBean.getType() != MediaBean.Type.VIDEO)
                continue;
            mediaBean.getConfig().setScaleY(volume);
            renderer.setVolume(mediaBean.getClipId(), volume);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        int videoIndex = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean bean = mediaList.get(i);
            if (bean.getType() != MediaBean.Type.VIDEO)
                continue;
            float volume = originalVolumes.get(videoIndex);
            bean.getConfig().setScaleY(volume);
            renderer.setVolume(bean.getClipId(), volume);
            videoIndex++;
        }

    }
}
