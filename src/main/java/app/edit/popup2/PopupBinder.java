/*
 * Binds the clip volume, clip speed, music edit and music popups to the edit activity. Each bind
 * method wires bottom-bar or header clicks to view-model calls and to removePopupView. The first
 * three bind methods also register a LiveData observer against the activity, which refreshes the
 * popup from the clip or the playhead and is removed when the popup's view detaches.
 * bindMusicPopup only sets fonts and click handlers that open other screens or the record panel.
 */
package app.edit.popup2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.edit.popup.PlaybackTimeline;
import app.edit.callback.MusicActionListener;
import app.model.project.ClipFrame;
import app.util.FontTimeUtil;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.databinding.PopupVideoEditSpeedBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditVolumeBinding;
import com.brinotia.solvadex.databinding.PopupVideoMusicBinding;
import com.brinotia.solvadex.databinding.PopupVideoMusicEditBinding;
import com.brinotia.solvadex.databinding.ViewEditCommonBottomBarBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.music.VideoMusicEditListAdapter;
import com.brinotia.solvadex.music.main.MusicMainActivity;
import com.brinotia.solvadex.music.video.VideoListActivity;
import com.google.android.material.slider.Slider;

public class PopupBinder {

    public static void bindVolumePopup(final PopupVideoEditVolumeBinding binding,
                                       final VideoEditActivity activity, final ClipFrame clip) {
        // A null scale is treated as 1.0, which the halving below puts at slider value 0.5. A
        // scale of exactly 0 shows the mute icon instead of the volume icon.
        Float oldValue = clip.getScale();
        if (oldValue == null) {
            oldValue = 1.0f;
        }

        if (oldValue == 0.0) {
            binding.volumeIcon.setImageResource(R.drawable.ic_mute);
        } else {
            binding.volumeIcon.setImageResource(R.drawable.ic_volume);
        }
        // the slider holds half of the volume factor
        binding.volumeSlider.setValue(oldValue / 2);
        FontTimeUtil.setSecondaryFont(binding.volumeText);

        binding.bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });

        // Both confirm buttons read the slider back, double it and pass it to setClipVolume before
        // closing. The label passes true as the last argument and firstIcon passes false;
        // otherwise they are identical.
        binding.bottomBar.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float value = binding.volumeSlider.getValue() * 2;
                activity.viewModel.setClipVolume(value, clip, true);
                activity.removePopupView();
            }
        });

        binding.bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float value = binding.volumeSlider.getValue() * 2;
                activity.viewModel.setClipVolume(value, clip, false);
                activity.removePopupView();
            }
        });

        // Keeps the icon and the percentage text in step with the slider. A value of 0.5 gives 0.5
        // × 2 × 100 = 100, followed by a decoded suffix. intValue truncates, so 0.499 shows 99.
        binding.volumeSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                if (value == 0.0) {
                    binding.volumeIcon.setImageResource(R.drawable.ic_mute);
                } else {
                    binding.volumeIcon.setImageResource(R.drawable.ic_volume);
                }
                String label = Float.valueOf(value * 2 * 100).intValue() + EditorStrings.decode("Rg==");
                binding.volumeText.setText(label);
            }
        });

        // Re-reads the clip's scale on every clipUpdated emission, whatever its value, so changes
        // made elsewhere move the slider.
        final Observer<Boolean> volumeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                Float value = clip.getScale();
                if (value == null) {
                    value = 1.0f;
                }
                binding.volumeSlider.setValue(value / 2);
            }
        };

        // Observing with the activity as owner would keep this observer for the activity's whole
        // life. Removing it on detach stops a closed popup from still being updated and keeps
        // repeated openings from stacking observers.
        activity.viewModel.clipUpdated.observe(activity, volumeObserver);
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                activity.viewModel.clipUpdated.removeObserver(volumeObserver);
            }
        });
    }

    /**
     * The slider is seeded from clip.getAlpha(), which the speed observer reapplies on updates.
     * Nothing is seeded for a null clip.
     */
    public static void bindSpeedPopup(final PopupVideoEditSpeedBinding binding,
                                      final VideoEditActivity activity, final ClipFrame clip) {
        final ViewEditCommonBottomBarBinding barBinding = binding.bottomBar;
        if (clip != null) {
            binding.speedSlider.setSpeedValue(clip.getAlpha());
        }
        barBinding.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });
        // firstIcon and the label both send the slider's speed to setClipSpeed and close the
        // popup. They differ only in the final flag: false here, true for the label.
        barBinding.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float speedValue = binding.speedSlider.getSpeedValue();
                activity.viewModel.setClipSpeed(clip, speedValue, false);
                activity.removePopupView();
            }
        });
        final Observer<Boolean> speedObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // Unlike the volume observer, this one reapplies the value only on a true
                // emission.
                if (s && clip != null) {
                    binding.speedSlider.setSpeedValue(clip.getAlpha());
                }
            }
        };
        activity.viewModel.clipUpdated.observe(activity, speedObserver);

        barBinding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float speedValue = binding.speedSlider.getSpeedValue();
                activity.viewModel.setClipSpeed(clip, speedValue, true);
                activity.removePopupView();
            }
        });

        // The detach hook sits on the bottom bar's root, so the observer is removed when that bar
        // leaves the window.
        barBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                activity.viewModel.clipUpdated.removeObserver(speedObserver);
            }
        });
    }

    public static void bindMusicEditPopup(final VideoEditActivity activity, final ClipFrame clip,
                                          final PopupVideoMusicEditBinding binding) {
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        binding.list.setAdapter(new VideoMusicEditListAdapter(activity, clip, new MusicActionListener() {
            @Override
            public void onMusicActionSelected(int type) {
                switch (type) {
                    case 1:
                        MusicMainActivity.startWithTab(activity, 0, 1002);
                        break;
                    case 2:
                        activity.showClipVolumePanel(clip);
                        break;
                    case 3:
                        activity.showClipSpeedPanel(clip);
                        break;
                    case 5:
                        activity.viewModel.cloneClip(clip);
                        break;
                    case 6:
                        activity.viewModel.removeClip(clip);
                        break;
                    case 0:
                        activity.viewModel.splitClipAtPlayhead(clip);
                        break;
                }
            }
        }));

        // Pushes each playhead time to the adapter; the cast relies on the adapter set above.
        final Observer<Integer> playheadObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                VideoMusicEditListAdapter adapter = (VideoMusicEditListAdapter) binding.list.getAdapter();
                adapter.setCurrentTime(s);
            }
        };
        activity.viewModel.playheadTime.observe(activity, playheadObserver);
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                activity.viewModel.playheadTime.removeObserver(playheadObserver);
            }
        });
    }

    /**
     * Sets fonts and click handlers only. The artist and time texts open the music screen on tabs
     * 0 and 1, the title opens the video list, all with request code 1001, and the duration text
     * opens the record panel. Nothing is observed, so nothing needs removing on detach.
     */
    public static void bindMusicPopup(final VideoEditActivity activity, final PopupVideoMusicBinding binding,
                                      final PlaybackTimeline timeline) {
        FontTimeUtil.setTertiaryFont(binding.artistText);
        FontTimeUtil.setTertiaryFont(binding.titleText);
        FontTimeUtil.setTertiaryFont(binding.timeText);
        FontTimeUtil.setTertiaryFont(binding.durationText);

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });

        binding.artistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicMainActivity.startWithTab(activity, 0, 1001);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListActivity.start(activity, 1001);
            }
        });

        binding.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicMainActivity.startWithTab(activity, 1, 1001);
            }
        });

        binding.durationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRecordPanel();
            }
        });
    }
}
