package app.edit.command;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.List;

import solvadex.editor.EditorStrings;
import app.util.AppLog;
import app.model.project.ClipConfig;
import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 片段配置命令
 */
public class MediaConfigCommand extends EditCommand {

    public List<MediaBean> mediaList;
    public ArrayList<ClipConfig> originalConfigs;
    public ClipConfig newConfig;

    public MediaConfigCommand(List<MediaBean> list, ClipConfig newConfig) {
        mediaList = new ArrayList<>(list);
        originalConfigs = new ArrayList<>(list.size());
        this.newConfig = newConfig;
        for (MediaBean mediaBean : list) {
            ClipConfig config = new ClipConfig();
            ClipConfig.copyAdjustments(mediaBean.getConfig(), config);
            originalConfigs.add(config);
        }
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        for (MediaBean mediaBean : mediaList) {
            applyConfig(renderer, mediaBean, newConfig, mediaBean.getConfig());
            ClipConfig.copyAdjustments(newConfig, mediaBean.getConfig());
        }
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean bean = mediaList.get(i);
            ClipConfig config = originalConfigs.get(i);
            applyConfig(renderer, bean, config, bean.getConfig());
            ClipConfig.copyAdjustments(config, bean.getConfig());
        }
    }

    public final void applyConfig(Renderer renderer, MediaBean bean, ClipConfig config, ClipConfig originalConfig) {
        int clipId = bean.getClipId();
        if (config.getBrightness() != originalConfig.getBrightness()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getBrightness());
            renderer.setBrightness(clipId, config.getBrightness());
        }

        if (config.getExposure() != originalConfig.getExposure()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getExposure());
            renderer.setContrast(clipId, config.getExposure());
        }

        if (config.getHue() != originalConfig.getHue()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getHue());
            renderer.setSaturation(clipId, config.getHue());
        }

        if (config.getTemperature() != originalConfig.getTemperature()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getTemperature());
            renderer.setExposure(clipId, config.getTemperature());
        }

        if (config.getTint() != originalConfig.getTint()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getTint());
            renderer.setTint(clipId, config.getTint());
        }

        if (config.getMaxDurationMs() != originalConfig.getMaxDurationMs()) {
            AppLog.debug(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getMaxDurationMs());
            renderer.setTemperature(clipId, config.getMaxDurationMs());
        }
    }
}
