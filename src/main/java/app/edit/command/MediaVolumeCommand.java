package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 片段变速命令
 */
public class MediaVolumeCommand extends EditCommand {
    public int filter;
    public float intensity;
    public ArrayList<Integer> savedFilters = new ArrayList<>();
    public ArrayList<Float> savedIntensities = new ArrayList<>();
    public ArrayList<MediaBean> mediaList;

    public MediaVolumeCommand(ArrayList<MediaBean> list, int filter, float intensity) {
        mediaList = new ArrayList<>(list);
        this.filter = filter;
        this.intensity = intensity;

        for (MediaBean mediaBean : list) {
            savedIntensities.add(mediaBean.getConfig().getSpeed());
            savedFilters.add(mediaBean.getConfig().getLoopCount());
        }
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (MediaBean mediaBean : mediaList) {
            applyValues(renderer, mediaBean, filter, intensity);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean bean = mediaList.get(i);
            int filterValue = savedFilters.get(i);
            float intensityValue = savedIntensities.get(i);
            applyValues(renderer, bean, filterValue, intensityValue);
        }
    }

    public final void applyValues(Renderer renderer, MediaBean bean, Integer filterValue, Float intensityValue) {
        renderer.setFilter(bean.getClipId(), filterValue);
        renderer.setFilterIntensity(bean.getClipId(), intensityValue);
        bean.getConfig().setSpeed(intensityValue);
        bean.getConfig().setLoopCount(filterValue);
    }
}
