package app.video.effect;

import com.brinotia.solvadex.edit.effect.EffectGridAdapter;
import com.brinotia.solvadex.repository.EffectBean;

public class EffectSelectListener implements EffectGridAdapter.OnEffectSelectedListener {

    public final EffectEditListener owner;

    public EffectSelectListener(EffectEditListener editListener) {
        owner = editListener;
    }

    @Override
    public void onSelected(EffectBean effectItem) {
        owner.activity.viewModel.replaceEffect(owner.overlay, effectItem);
    }
}
