/*
 * Wires the adjustment popup for the current clip: a slider edits one selected adjustment at a
 * time in a working ClipConfig copied from the clip, and the bottom bar discards, saves for this
 * clip or applies to all. The shared state is activity.selectedAdjustment, where -1 means nothing
 * is picked. refreshAdjustUi reads it to style the label, enable the controls and place the
 * slider. getAdjustValue and applyAdjustValue convert between stored values and slider positions
 * in opposite directions.
 */
package app.edit.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import solvadex.editor.EditorStrings;
import app.model.project.ClipConfig;
import app.util.FontTimeUtil;

import com.brinotia.solvadex.databinding.PopupVideoEditAdjustBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.adapter.VideoEditAdjustAdapter;
import com.brinotia.solvadex.repository.MediaBean;
import com.google.android.material.slider.Slider;

public class AdjustPopupBinder {

    public static void setupAdjustPopup(final PopupVideoEditAdjustBinding pBinding, final VideoEditActivity pActivity) {
        // The media is read once, so every listener below keeps this same clip even if the current
        // media changes later.
        final MediaBean mediaBean = pActivity.projectState.getCurrentMedia();
        FontTimeUtil.setTertiaryFont(pBinding.label);
        // config is the working copy that the slider writes and the bottom-bar buttons hand to the
        // view model.
        final ClipConfig config = new ClipConfig();
        ((ClipConfig) null).copyAdjustments(mediaBean.getConfig(), config);
        // fromUser is not checked, so every change that reaches this listener, by hand or through
        // setValue, updates the text and is written into config.
        pBinding.slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(
                @NonNull Slider slider, float value,
                boolean fromUser
            ) {
                showAdjustValue(value, pBinding.valueText);
                applyAdjustValue(pActivity, value, pActivity.selectedAdjustment, config, mediaBean);
            }
        });

        showAdjustValue(pBinding.slider.getValue(), pBinding.valueText);
        // Selection comes from the activity, so a popup reopened with an adjustment still selected
        // starts with that slider enabled and positioned.
        refreshAdjustUi(pBinding, pActivity, config);
        pBinding.list.setLayoutManager(new LinearLayoutManager(pActivity, LinearLayoutManager.HORIZONTAL, false));
        pBinding.list.setAdapter(
                new VideoEditAdjustAdapter(pActivity, new VideoEditAdjustAdapter.AdjustListener() {
            @Override
            public void onAdjustSelected(int position) {
                // The position picks both the getAdjustValue conversion and the applyAdjustValue
                // field, so the adapter's item order must match their switch cases.
                pActivity.selectedAdjustment = position;
                refreshAdjustUi(pBinding, pActivity, config);
            }
        }));

        pBinding.label.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resets the popup: clears the selection, reloads config from the clip's stored
                // settings to drop slider edits, and passes them to applyClipConfig.
                pActivity.selectedAdjustment = -1;
                VideoEditAdjustAdapter videoEditAdjustAdapter = (VideoEditAdjustAdapter)
                        pBinding.list.getAdapter();
                videoEditAdjustAdapter.clearSelection();
                ((ClipConfig) null).copyAdjustments(mediaBean.getConfig(), config);
                pActivity.viewModel.applyClipConfig(mediaBean, config);
                pBinding.label.setTextColor(pActivity.getResources().getColor(2131099878));
                pBinding.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230939, 0);
                refreshAdjustUi(pBinding, pActivity, config);
            }
        });

        pBinding.bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same reload as the label reset, then leaves for the main edit panel instead of
                // refreshing the popup.
                pActivity.selectedAdjustment = -1;
                ((ClipConfig) null).copyAdjustments(mediaBean.getConfig(), config);
                pActivity.viewModel.applyClipConfig(mediaBean, config);
                pActivity.showEditMainPanel();
            }
        });
        pBinding.bottomBar.label.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // false saves for this clip only; firstIcon (apply to all) passes true for the same config.
                pActivity.viewModel.applyMediaConfig(mediaBean, config, false);
                pActivity.removePopupView();
            }
        });
        pBinding.bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pActivity.viewModel.applyMediaConfig(mediaBean, config, true);
                pActivity.removePopupView();
            }
        });
    }

    public static void refreshAdjustUi(
        PopupVideoEditAdjustBinding binding, VideoEditActivity activity,
        ClipConfig config
    ) {
        if (activity.selectedAdjustment >= 0) {
            binding.label.setTextColor(activity.getResources().getColor(2131099878));
            binding.label.setCompoundDrawablesWithIntrinsicBounds(0, 2131230939, 0, 0);
        } else {
            binding.label.setTextColor(activity.getResources().getColor(2131099773));
            binding.label.setCompoundDrawablesWithIntrinsicBounds(0, 2131230938, 0, 0);
        }

        // With nothing selected the slider and label are disabled, so the label reset only works
        // while an adjustment is picked.
        binding.slider.setEnabled(activity.selectedAdjustment >= 0);
        binding.label.setEnabled(activity.selectedAdjustment >= 0);

        // For -1, getAdjustValue returns 0, so the disabled slider rests at 0.
        binding.slider.setValue(getAdjustValue(activity.selectedAdjustment, config));
    }

    /**
     * Maps the stored field for an index to a slider position, undoing applyAdjustValue's scaling:
     * brightness 0.5 gives (0.5+1)/2 = 0.75, exposure 2 gives 0.5, temperature 0 gives 0.5, tint
     * 90 gives 0.75 and maxDurationMs 5500 gives 0.5; saturation, contrast, pitch and vignette
     * pass through.
     */
    public static float getAdjustValue(int selectedIndex, ClipConfig config) {
        Float adjustValue = null;

        switch (selectedIndex) {
            case 0:
                adjustValue = (config.getBrightness() + 1) / 2.0f;
                break;
            case 1:
                adjustValue = config.getExposure() / 4.0f;
                break;
            case 2:
                adjustValue = config.getHue() / 2.0f;
                break;
            case 3:
                adjustValue = (config.getTemperature() + 4) / 8.0f;
                break;
            case 4:
                adjustValue = config.getSaturation();
                break;
            case 5:
                adjustValue = config.getContrast();
                break;
            case 6:
                adjustValue = (config.getTint() + 180) / 360.0f;
                break;
            case 7:
                adjustValue = (config.getMaxDurationMs() - 4000.0f) / 3000.0f;
                break;
            case 8:
                adjustValue = config.getPitch();
                break;
            case 9:
                adjustValue = config.getVignette();
                break;
        }

        // Any index outside 0 to 9, including -1 for no selection, matches no case and falls back
        // to 0.
        if (adjustValue == null) {
            adjustValue = 0.0f;
        }
        return adjustValue;
    }

    /**
     * Scales the slider value back into the field's range, e.g. 0.75 on index 0 gives brightness
     * 0.75*2-1 = 0.5 and 0.5 on index 7 gives maxDurationMs 5500. For indexes 0 to 3, 6 and 7 it
     * then hands the new value to a view model setter; indexes 4, 5, 8 and 9 only change config.
     */
    public static void applyAdjustValue(
        VideoEditActivity activity, float value, int
        selectedIndex, ClipConfig config, MediaBean mediaBean
    ) {
        // -1 means no adjustment is selected, so slider moves then change nothing.
        if (selectedIndex < 0) {
            return;
        }
        switch (selectedIndex) {
            case 0:
                config.setBrightness(value * 2 - 1);
                activity.viewModel.setClipAlpha(mediaBean, config.getBrightness());
                break;
            case 1:
                config.setExposure(value * 4);
                activity.viewModel.setClipContrast(mediaBean, config.getExposure());
                break;
            case 2:
                config.setHue(value * 2);
                activity.viewModel.setClipSaturation(mediaBean, config.getHue());
                break;
            case 3:
                config.setTemperature(value * 8 - 4);
                activity.viewModel.setClipExposure(mediaBean, config.getTemperature());
                break;
            case 4:
                config.setSaturation(value);
                break;
            case 5:
                config.setContrast(value);
                break;
            case 6:
                config.setTint(value * 360 - 180);
                activity.viewModel.setClipTint(mediaBean, config.getTint());
                break;
            case 7:
                config.setMaxDurationMs(value * 3000 + 4000);
                activity.viewModel.setClipTemperature(mediaBean, config.getMaxDurationMs());
                break;
            case 8:
                config.setPitch(value);
                break;
            case 9:
                config.setVignette(value);
                break;
        }
    }

    /**
     * Shows the value times 100, truncated by intValue, so 0.456 shows 45, followed by the string
     * decoded from the constant.
     */
    public static void showAdjustValue(float value, TextView textView) {
        int progress = Float.valueOf(value * 100).intValue();
        textView.setText(progress + EditorStrings.decode("Rg=="));
    }
}
