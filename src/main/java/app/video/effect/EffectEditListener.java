package app.video.effect;

import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.effect.EffectEditAdapter;

import app.model.project.OverlayInfo;

public final class EffectEditListener implements EffectEditAdapter.OnEditActionListener {

    public final VideoEditActivity activity;
    public final OverlayInfo overlay;

    public EffectEditListener(VideoEditActivity activity, OverlayInfo overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onActionSelected(int action) {
        switch (action) {
            case 0:
                activity.viewModel.splitEffectAtPlayhead(overlay);
                break;
            case 1:
                activity.showEffectPanel(activity, new EffectSelectListener(this));
                break;
            case 2:
                activity.viewModel.copyEffect(overlay);
                break;
            case 3:
                activity.viewModel.removeEffect(overlay);
                break;
            default:
                break;
        }
    }
}
