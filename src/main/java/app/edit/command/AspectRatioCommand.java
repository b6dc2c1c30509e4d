package app.edit.command;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 视频画布比例
 */
public class AspectRatioCommand extends EditCommand {

    public int fromRatio;
    public int toRatio;
    public RatioListener listener;

    public AspectRatioCommand(int fromRatio, int targetIndex, RatioListener listener) {
        this.fromRatio = fromRatio;
        this.toRatio = targetIndex;
        this.listener = listener;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        applyMode(renderer, toRatio, preview);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        applyMode(renderer, fromRatio, preview);
    }

    public final void applyMode(Renderer renderer, int ratio, PlaybackTimeline preview) {
        Renderer.AspectRatio screenRatio;
        switch (ratio) {
            case 1:
                screenRatio = Renderer.AspectRatio.RATIO_9_7;
                break;
            case 2:
                screenRatio = Renderer.AspectRatio.RATIO_16_9;
                break;
            case 3:
                screenRatio = Renderer.AspectRatio.RATIO_9_16;
                break;
            case 4:
                screenRatio = Renderer.AspectRatio.RATIO_4_3;
                break;
            case 5:
                screenRatio = Renderer.AspectRatio.RATIO_21_9;
                break;
            case 6:
                screenRatio = Renderer.AspectRatio.RATIO_2_35_1;
                break;
            case 7:
                screenRatio = Renderer.AspectRatio.RATIO_1_85_1;
                break;
            default:
                screenRatio = Renderer.AspectRatio.ORIGINAL;
                break;
        }
        renderer.setAspectRatio(screenRatio);
        preview.setAspectRatio(ratio);

        if (listener != null)
            listener.onRatioChanged(ratio);
    }

    public interface RatioListener {
        void onRatioChanged(int ratio);
    }
}
