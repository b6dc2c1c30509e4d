package app.video.effect;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.project.OverlayInfo;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.databinding.ActivityVideoEditBinding;
import com.brinotia.solvadex.repository.EffectBean;
import com.brinotia.solvadex.repository.EffectResponse;
import com.brinotia.solvadex.databinding.PopupVideoEffectBinding;
import com.brinotia.solvadex.databinding.PopupVideoEffectEditBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.VideoEditViewModel;
import com.brinotia.solvadex.edit.effect.EffectCategoryAdapter;
import com.brinotia.solvadex.edit.effect.EffectEditAdapter;
import com.brinotia.solvadex.edit.effect.EffectGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class EffectPanelHelper {

    public static OverlayInfo selectedEffect;

    public static int[] categoryIndexes = {0, 1, 2, 3, 4, 5};

    public static OverlayInfo getSelectedEffect() {
        return selectedEffect;
    }

    public static OverlayInfo setSelectedEffect(OverlayInfo overlayInfo) {
        selectedEffect = overlayInfo;
        return overlayInfo;
    }

    public static List<EffectBean> getEffectsByCategory(Context context, int index) {
        String category = context.getResources().getStringArray(R.array.effectCategory)[index];
        EffectResponse effectResponse = SolvaDexApplication.getInstance().getConfig();
        List<EffectBean> effectItems = new ArrayList<>();
        for (EffectBean suggestionItem : effectResponse.data) {
            if (suggestionItem.getGroupName().equals(category)) {
                effectItems.add(suggestionItem);
            }
        }
        return effectItems;
    }

    public static void setupEditPanel(final VideoEditActivity activity, PopupVideoEffectEditBinding binding, ActivityVideoEditBinding activityBinding, OverlayInfo overlay) {
        binding.image.setOnClickListener(view -> {
            activity.removePopupView();
            activityBinding.editPanel.collapseTracks();
        });
        binding.list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        EffectEditAdapter adapter = new EffectEditAdapter(activity, overlay, new EffectEditListener(activity, overlay));
        adapter.setCurrentTime(activity.projectState.getCurrentTime());
        binding.list.setAdapter(adapter);

        final Observer<Integer> observer = (Integer integer) -> ((EffectEditAdapter) binding.list.getAdapter()).setCurrentTime(integer);
        activity.viewModel.currentTimeLive.observe(activity, observer);
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                activity.viewModel.currentTimeLive.removeObserver(observer);
            }
        });
    }

    public static void setupEffectPanel(final VideoEditActivity activity, EffectGridAdapter.OnEffectSelectedListener listener, PopupVideoEffectBinding binding, final VideoEditViewModel viewModel) {
        binding.list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        EffectCategoryAdapter adapter = new EffectCategoryAdapter(activity, new EffectCategoryAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(int position) {
                ((EffectGridAdapter) binding.secondList.getAdapter()).setItems(getEffectsByCategory(activity, position));
            }
        });
        binding.list.setAdapter(adapter);

        binding.secondList.setLayoutManager(new GridLayoutManager(activity, 4));
        EffectGridAdapter listAdapter = new EffectGridAdapter(activity, new EffectGridAdapter.OnEffectSelectedListener() {
            @Override
            public void onSelected(EffectBean effectItem) {
                if (listener != null) {
                    listener.onSelected(effectItem);
                    return;
                }
                if (getSelectedEffect() != null && getSelectedEffect().getLayerIndex() != null) {
                    viewModel.deleteEffect(getSelectedEffect());
                }
                OverlayInfo overlayInfo = new OverlayInfo();
                overlayInfo.setTrackIndex(viewModel.currentTimeLive.getValue());
                overlayInfo.setEndMs(0);
                overlayInfo.setDurationMs(3000);
                overlayInfo.setLabel(effectItem.getName());
                overlayInfo.setPath(effectItem.getName());
                overlayInfo.setStartMs(3000);
                setSelectedEffect(overlayInfo);
                viewModel.previewEffect(overlayInfo);
            }
        });

        listAdapter.setItems(getEffectsByCategory(activity, adapter.getSelectedPosition()));
        binding.secondList.setAdapter(listAdapter);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedEffect() != null) {
                    viewModel.addEffectCommand(getSelectedEffect());
                    activity.removePopupView();
                    return;
                }
                EffectBean item = ((EffectGridAdapter) binding.secondList.getAdapter()).getSelectedItem();
                if (item != null) {
                    viewModel.addEffect(item);
                }
                activity.removePopupView();
            }
        });
    }
}
