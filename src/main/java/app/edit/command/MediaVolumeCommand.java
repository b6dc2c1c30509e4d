package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 片段变速命令
 */
public class MediaVolumeCommand extends EditCommand {
    public int intParam;
    public float floatParam;
    public ArrayList<Integer> savedInts = new ArrayList<>();
    public ArrayList<Float> savedFloats = new ArrayList<>();
    public ArrayList<MediaBean> mediaList;

    public MediaVolumeCommand(ArrayList<MediaBean> list, int intParam, float floatParam) {
        mediaList = new ArrayList<>(list);
        this.intParam = intParam;
        this.floatParam = floatParam;

        for (MediaBean mediaBean : list) {
            savedFloats.add(mediaBean.getConfig().getSpeed());
            savedInts.add(mediaBean.getConfig().getLoopCount());
        }
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (MediaBean mediaBean : mediaList) {
            applyValues(renderer, mediaBean, intParam, floatParam);
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean bean = mediaList.get(i);
            int intValue = savedInts.get(i);
            float floatValue = savedFloats.get(i);
            applyValues(renderer, bean, intValue, floatValue);
        }
    }

    public final void applyValues(Renderer renderer, MediaBean bean, Integer intValue, Float floatValue) {
        renderer.setFilter(bean.getClipId(), intValue);
        renderer.setFilterIntensity(bean.getClipId(), floatValue);
        bean.getConfig().setSpeed(floatValue);
        bean.getConfig().setLoopCount(intValue);
    }
}
