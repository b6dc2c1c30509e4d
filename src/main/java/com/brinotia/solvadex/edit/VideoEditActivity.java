package com.brinotia.solvadex.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import solvadex.editor.EditorStrings;
import app.model.project.ClipFrame;
import app.model.project.OverlayInfo;
import app.model.project.Project;
import app.model.project.StickerInfo;
import app.model.project.TextConfig;
import app.edit.popup.PlaybackTimeline;
import app.edit.popup.TracingVideoProxy;
import app.edit.popup.AdjustPopupBinder;
import app.edit.popup.CanvasPopupBinder;
import app.edit.popup.EditPopupBinder;
import app.edit.popup.ExportPopupBinder;
import app.edit.popup2.PopupBinder;
import app.edit.callback.TrimRangeListener;
import app.edit.sticker.StickerHelper;
import app.ui.popup.TextEditHelper;
import app.ui.popup.SoftKeyboardPopup;
import app.ui.transition.TransitionPopupBinder;
import app.video.effect.EffectPanelHelper;
import app.util.AppLog;
import app.util.FontTimeUtil;
import app.util.MediaFiles;
import app.util.PermissionHelper;
import app.cache.SoftBytesCache;
import app.player.video.MultiVideoPlayer;
import app.player.video.MediaClip;
import app.player.video.Region;
import app.player.video.Renderer;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityVideoEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditAdjustBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditBackBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditCanvasBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditEditMainBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditExportBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditExportDoneBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditFilterBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditRotateBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditSavingBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditSpeedBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditVolumeBinding;
import com.brinotia.solvadex.databinding.PopupVideoEffectBinding;
import com.brinotia.solvadex.databinding.PopupVideoEffectEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoMusicBinding;
import com.brinotia.solvadex.databinding.PopupVideoMusicEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoMusicRecordBinding;
import com.brinotia.solvadex.databinding.PopupVideoStickerBinding;
import com.brinotia.solvadex.databinding.PopupVideoStickerEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoText1stBinding;
import com.brinotia.solvadex.databinding.PopupVideoTextEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoTextEditStyleBinding;
import com.brinotia.solvadex.databinding.PopupVideoTransitionBinding;
import com.brinotia.solvadex.databinding.ViewTitleBarBinding;
import com.brinotia.solvadex.edit.effect.EffectGridAdapter;
import com.brinotia.solvadex.edit.sticker.StickerGridAdapter;
import com.brinotia.solvadex.media.select.MediaSelectActivity;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.widget.VideoEditPanel;
import com.brinotia.solvadex.widget.VideoTextWidget;

import java.util.List;

// 编辑器
public class VideoEditActivity extends BaseActivity implements View.OnClickListener, TrimRangeListener, VideoEditPanel.EditCoverListener, VideoEditPanel.SpaceListener {
    public ActivityVideoEditBinding binding;
    public Renderer editor;
    public PlaybackTimeline projectState;
    public VideoEditViewModel viewModel;
    public SoftKeyboardPopup keyboardPopup;
    public ViewTitleBarBinding titleBar;
    public View popupView; // 当前的下方面板
    public int panelType = 0; // 0 无, 1 编辑音乐, 2 编辑视频, 3 编辑文字, 4 编辑特效, 5 贴纸编辑
    public boolean fullscreen = false; // 是否全屏预览
    public int pendingRotation = 0;
    public boolean pendingMirrored = false;
    public int previewHeight; // 预览的高度
    public int selectedAdjustment = -1;
    public int selectedRatio = -1;
    public int frameOverflow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_edit;
    }

    // 传递的是project,
    public static void launch(Context context, Project project, int selectId) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra(EditorStrings.resolveText(""), project);
        if (selectId >= 0) {
            intent.putExtra(EditorStrings.resolveText(""), selectId);
        }
        context.startActivity(intent); // 跳转activity
    }

    public final void initTitleBar() {
        titleBar = ViewTitleBarBinding.inflate(getLayoutInflater(), container, true);
        titleBar.icon.setOnClickListener(this);
        titleBar.title.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(titleBar.title);
    }

    // 恢复音乐片段
    public final void restoreClips(Project project) {
        List<ClipFrame> musicList = project.getClips();
        if (musicList == null || musicList.isEmpty()) {
            return;
        }
        for (ClipFrame audio : musicList) {
            if (audio.getTransientId() != null) {
                continue;
            }
            // 路径
            Uri uri = Uri.parse(audio.getPath());
            int id = editor.addAudio(uri, audio.getEndMs());
            audio.setTransientId(id);
            if (audio.getOrder() != null && audio.getVolume() != null) {
                editor.setAudioClipRange(id, audio.getEndMs(), audio.getOrder(), audio.getVolume());
            }
        }
    }

    // 恢复特效
    public final void restoreEffects(Project project) {
        List<OverlayInfo> overlayList = project.getOverlays();
        if (overlayList == null || overlayList.isEmpty()) {
            return;
        }
        for (OverlayInfo overlay : overlayList) {
            MediaClip.TransitionType type = MediaClip.TransitionType.valueOf(overlay.getPath());
            int layerIndex = editor.addEffect(type, overlay.getTrackIndex(),
                    overlay.getTrackIndex() + overlay.getDurationMs() - overlay.getEndMs());
            overlay.setLayerIndex(layerIndex);
        }
    }

    // 渲染文字
    public final void restoreTexts(Project project) {
        if (project.getTextOverlays() == null) {
            return;
        }
        int playWidth = binding.previewContainer.getLayoutParams().width;
        int playHeight = binding.previewContainer.getLayoutParams().height;
        for (TextConfig config : project.getTextOverlays()) {
            TextEditHelper.showOrCreateText(this, config);
            for (int i = 0; i < binding.playerLayout.getChildCount(); i++) {
                View view = binding.playerLayout.getChildAt(i);
                if (view.getTag() != config) {
                    continue;
                }
                VideoTextWidget widget = (VideoTextWidget) view;
                viewModel.onTextEdited(widget.getTextView(), playWidth, playHeight, config);
                break;
            }
        }
    }

    public final void restoreStickers(Project project) {
        List<StickerInfo> stickers = project.getStickers();
        if (stickers == null || stickers.isEmpty()) {
            return;
        }
        for (StickerInfo sticker : stickers) {
            Region properties = new Region(
                    sticker.getZOrder(), sticker.getOpacity(),
                    sticker.getRotation(), sticker.getLayerIndex());
            Region layout = new Region(
                    0.0F, 0.0F, sticker.getPositionX(), sticker.getPositionY());
            int layerIndex = editor.addSticker(sticker.getName(),
                    sticker.getStickerIndex(), sticker.getStickerIndex() + sticker.getWidth() - sticker.getEndMs(),
                    properties, layout);
            sticker.setHeight(layerIndex);
        }
    }

    // 移除下面的弹窗
    public void removePopupView() {
        if (popupView != null) {
            container.removeView(popupView);
            popupView = null;
        }
        panelType = 0;
    }

    public void changeAspectRatio(int ratio) {
        viewModel.changeAspectRatio(ratio);
    }

    // 显示调节面板
    public void showAdjustPanel() {
        removePopupView();
        PopupVideoEditAdjustBinding popupBinding = PopupVideoEditAdjustBinding.inflate(getLayoutInflater(), container, true);
        popupView = popupBinding.getRoot();
        AdjustPopupBinder.setupAdjustPopup(popupBinding,this);
    }

    // 更新比例
    public void updatePreviewRatio(int version) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        CanvasPopupBinder.applyAspectRatio(binding.previewContainer, version,
                screenWidth, previewHeight, binding.playerLayout);
    }

    //canvas panel
    public void showCanvasPanel() {
        removePopupView();
        PopupVideoEditCanvasBinding canvasBinding =
                PopupVideoEditCanvasBinding.inflate(getLayoutInflater(), container, true);
        popupView = canvasBinding.getRoot();
        CanvasPopupBinder.setupCanvasPopup(canvasBinding ,this);
    }

    public void showFilterPanel() {
        removePopupView();
        PopupVideoEditFilterBinding filterBinding =
                PopupVideoEditFilterBinding.inflate(getLayoutInflater(), container, true);
        popupView = filterBinding.getRoot();
        EditPopupBinder.bindFilterPopup(filterBinding,this);
    }

    public void showRotatePanel() {
        removePopupView();
        PopupVideoEditRotateBinding rotateBinding =
                PopupVideoEditRotateBinding.inflate(getLayoutInflater(), container, true);
        popupView = rotateBinding.getRoot();
        EditPopupBinder.bindRotatePopup(rotateBinding,this);
    }

    // 选择子项的弹窗
    public void showEditMainPanel() {
        removePopupView();
        panelType = 2;
        PopupVideoEditEditMainBinding mainBinding =
                PopupVideoEditEditMainBinding.inflate(getLayoutInflater(), container, true);
        popupView = mainBinding.getRoot();
        EditPopupBinder.bindEditMainPopup(this,mainBinding);
    }

    // 调节速度
    public void showSpeedPanel() {
        removePopupView();
        PopupVideoEditSpeedBinding speedBinding =
                PopupVideoEditSpeedBinding.inflate(getLayoutInflater(), container, true);
        popupView = speedBinding.getRoot();
        EditPopupBinder.bindSpeedPopup(speedBinding,this);
    }

    public void showVolumePanel() {
        removePopupView();
        PopupVideoEditVolumeBinding volumeBinding =
                PopupVideoEditVolumeBinding.inflate(getLayoutInflater(), container, true);
        MediaBean selected = projectState.getCurrentMedia();
        if (selected != null && selected.getConfig().getScaleY() != null) {
            volumeBinding.volumeSlider.setValue(selected.getConfig().getScaleY() / 2f);
        }
        popupView = volumeBinding.getRoot();
        EditPopupBinder.bindVolumePopup(volumeBinding,this);
    }

    public void showClipSpeedPanel(ClipFrame audio) {
        removePopupView();
        PopupVideoEditSpeedBinding speedBinding =
                PopupVideoEditSpeedBinding.inflate(getLayoutInflater(), container, true);
        popupView = speedBinding.getRoot();
        PopupBinder.bindSpeedPopup(speedBinding, this, audio);
    }

    public void showClipVolumePanel(ClipFrame audio) {
        removePopupView();
        PopupVideoEditVolumeBinding volumeBinding =
                PopupVideoEditVolumeBinding.inflate(getLayoutInflater(), container, true);
        popupView = volumeBinding.getRoot();
        PopupBinder.bindVolumePopup(volumeBinding, this, audio);
    }

    // 展示特效选择面板
    public void showEffectPanel(VideoEditActivity activity, EffectGridAdapter.OnEffectSelectedListener onEffectSelectedListener) {
        removePopupView();
        panelType = 4;
        PopupVideoEffectBinding effectBinding =
                PopupVideoEffectBinding.inflate(getLayoutInflater(), container, true);
        popupView = effectBinding.getRoot();
        EffectPanelHelper.setupEffectPanel(activity,onEffectSelectedListener,effectBinding, viewModel);
    }

    // 编辑音乐
    public void showMusicEditPanel(VideoEditActivity activity, ClipFrame audio) {
        removePopupView();
        panelType = 1;
        PopupVideoMusicEditBinding audioBinding =
                PopupVideoMusicEditBinding.inflate(activity.getLayoutInflater(), container, true);
        popupView = audioBinding.getRoot();
        PopupBinder.bindMusicEditPopup(activity, audio, audioBinding);
    }

    public void showMusicPanel(VideoEditActivity activity) {
        removePopupView();
        PopupVideoMusicBinding musicBinding =
                PopupVideoMusicBinding.inflate(getLayoutInflater(), container, true);
        popupView = musicBinding.getRoot();
        PopupBinder.bindMusicPopup(activity, musicBinding, projectState);
    }

    // 展示录制面板
    public void showRecordPanel() {
        removePopupView();
        PopupVideoMusicRecordBinding recordPanel = PopupVideoMusicRecordBinding.inflate(getLayoutInflater(), container, true);
        popupView = recordPanel.getRoot();
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecording) {
                int res = isRecording ? R.drawable.ic_record_stop : R.drawable.ic_record_start;
                recordPanel.titleText.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
                int text = isRecording ? R.string.record_stop : R.string.record;
                recordPanel.titleText.setText(text);
            }
        };
        viewModel.isRecording.observe(this, observer);
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewModel.isRecording.removeObserver(observer);
            }
        });
        recordPanel.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.deleteRecord();
                // 这里就直接删除了
                removePopupView();
            }
        });
        recordPanel.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = new String[]{
                        EditorStrings.resolveText(""),
                        EditorStrings.resolveText(""),
                        EditorStrings.resolveText(""),
                        EditorStrings.resolveText("")
                };
                PermissionHelper.requestPermissions(VideoEditActivity.this, permissions);
            }
        });
        recordPanel.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.stopRecording();
                removePopupView();
            }
        });
    }

    // 展示保存中的面板
    public void showSavingPanel() {
        removePopupView();
        PopupVideoEditSavingBinding savingBinding =
                PopupVideoEditSavingBinding.inflate(getLayoutInflater(), container, true);
        popupView = savingBinding.getRoot();
        ExportPopupBinder.bindSavingPopup(savingBinding, this);
    }

    public void showExportPanel() {
        removePopupView();
        PopupVideoEditExportBinding exportBinding =
                PopupVideoEditExportBinding.inflate(getLayoutInflater(), container, true);
        popupView = exportBinding.getRoot();
        ExportPopupBinder.bindExportPopup(exportBinding,this);
    }

    public void showExportDonePanel() {
        removePopupView();
        PopupVideoEditExportDoneBinding doneBinding =
                PopupVideoEditExportDoneBinding.inflate(getLayoutInflater(), container, true);
        popupView = doneBinding.getRoot();
        ExportPopupBinder.bindExportDonePopup(doneBinding,this);
    }

    public void showBackPanel() {
        removePopupView();
        PopupVideoEditBackBinding backBinding =
                PopupVideoEditBackBinding.inflate(getLayoutInflater(), container, true);
        popupView = backBinding.getRoot();
        ExportPopupBinder.bindBackPopup(backBinding,this);
    }

    // 编辑文字
    public void showTextEditPanel(VideoEditActivity activity, TextConfig textOverlayInfo) {
        removePopupView();
        panelType = 3;
        PopupVideoTextEditBinding textEditBinding = PopupVideoTextEditBinding.inflate(getLayoutInflater(), container, true);
        popupView = textEditBinding.getRoot();
        TextEditHelper.bindTextEditPopup(activity, textEditBinding, textOverlayInfo);
    }

    public void resetPlayback() {
        viewModel.selectedMedia.setValue(null);
        binding.editPanel.setHandleMode(0);
    }

    // 折叠底部栏
    public void collapseBottomBar() {
        binding.editPanel.setHandleMode(1);
        binding.backButton.setVisibility(View.GONE);
    }

    // 展示文字placeholder的操控界面
    public void showTextFirstPanel() {
        removePopupView();
        PopupVideoText1stBinding textFirstBinding = PopupVideoText1stBinding.inflate(getLayoutInflater(), container, true);
        popupView = textFirstBinding.getRoot();
        TextEditHelper.bindFirstPopup(this, textFirstBinding);
    }

    //编辑文字
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            binding.bottomLayout.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) binding.bottomLayout.getLayoutParams()).
                    setMargins(0, 0, 0, frameOverflow + height);
            binding.bottomLayout.requestLayout();
            binding.captionInput.requestFocus();
            TextConfig selectedTextOverlay = viewModel.textSelectedLive.getValue();
            if (selectedTextOverlay == null) {
                binding.captionInput.setText("");
            } else {
                binding.captionInput.setText(selectedTextOverlay.getFontName());
            }
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    // 显示文字的弹窗
    public void showTextStylePanel(VideoEditActivity activity, TextConfig textOverlayInfo) {
        removePopupView();
        PopupVideoTextEditStyleBinding textStyleBinding =
                PopupVideoTextEditStyleBinding.inflate(getLayoutInflater(), container, true);
        popupView = textStyleBinding.getRoot();
        TextEditHelper.bindStylePopup(activity, textOverlayInfo, textStyleBinding);
    }

    // 展示过渡动画
    public void showTransitionPanel(int clipId) {
        removePopupView();
        PopupVideoTransitionBinding transitionBinding =
                PopupVideoTransitionBinding.inflate(getLayoutInflater(), container, true);
        popupView = transitionBinding.getRoot();
        TransitionPopupBinder.bind(transitionBinding, this, clipId);
    }

    // 显示贴纸面板
    public void showStickerPanel(VideoEditActivity activity, StickerGridAdapter.StickerClickListener listener) {
        removePopupView();
        PopupVideoStickerBinding stickerBinding =
                PopupVideoStickerBinding.inflate(getLayoutInflater(), container, true);
        popupView = stickerBinding.getRoot();
        StickerHelper.bindStickerPanel(activity, stickerBinding, listener);
    }

    // 编辑贴纸
    public void showStickerEditPanel(VideoEditActivity activity, StickerInfo sticker) {
        removePopupView();
        panelType = 5;
        PopupVideoStickerEditBinding stickerEditBinding =
                PopupVideoStickerEditBinding.inflate(getLayoutInflater(), container, true);
        popupView = stickerEditBinding.getRoot();
        StickerHelper.bindStickerEditPanel(activity, stickerEditBinding, sticker);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        if (!getIntent().hasExtra(EditorStrings.resolveText("")) ||
                !(getIntent().getSerializableExtra(EditorStrings.resolveText("")) instanceof Project)) {
            // 没有项目参数时关闭页面
            finish();
            return;
        }
        Project project = (Project) getIntent().getSerializableExtra(EditorStrings.resolveText(""));
        int thumbnailIndex = getIntent().getIntExtra(EditorStrings.resolveText(""), -1);
        if (thumbnailIndex >= 0) {
            byte[] bytes = SoftBytesCache.getInstance().getBytes(thumbnailIndex);
            project.setThumbnail(bytes);
            // 删除SoftBytesCache
            SoftBytesCache.getInstance().remove(thumbnailIndex);
        }
        projectState = new PlaybackTimeline(project);
        initTitleBar();
        binding = ActivityVideoEditBinding.bind(contentView);
        editor = new TracingVideoProxy(this, new MultiVideoPlayer(this, binding.previewContainer));
        SolvaDexApplication.getInstance().setRenderer(editor);
        viewModel = new ViewModelProvider(this).get(VideoEditViewModel.class);
        viewModel.setPlayer(editor); // 设置player
        viewModel.setTimeline(projectState); // projectState
        viewModel.subscribeEditDebounce();
        previewHeight = getResources().getDimensionPixelSize(R.dimen.video_preview_height);
        binding.playButton.setOnClickListener(VideoEditActivity.this);
        binding.splitButton.setOnClickListener(VideoEditActivity.this);
        binding.zoomButton.setOnClickListener(VideoEditActivity.this);
        binding.moreButton.setOnClickListener(VideoEditActivity.this);
        binding.deleteButton.setOnClickListener(VideoEditActivity.this);
        binding.muteText.setOnClickListener(VideoEditActivity.this);
        binding.effectText.setOnClickListener(VideoEditActivity.this);
        binding.doneText.setOnClickListener(VideoEditActivity.this);
        binding.cropText.setOnClickListener(VideoEditActivity.this);
        binding.speedText.setOnClickListener(VideoEditActivity.this);
        binding.titleText.setOnClickListener(VideoEditActivity.this);
        binding.rotateButton.setOnClickListener(VideoEditActivity.this);
        binding.backButton.setOnClickListener(VideoEditActivity.this);
        binding.backButton.setVisibility(View.GONE);
        binding.divider.setOnClickListener(this);
        binding.sendBtn.setOnClickListener(this);
        binding.previewContainer.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(binding.undoText);
        FontTimeUtil.setSecondaryFont(binding.redoText);
        FontTimeUtil.setSecondaryFont(binding.startTimeText);
        FontTimeUtil.setSecondaryFont(binding.endTimeText);
        FontTimeUtil.setTertiaryFont(binding.muteText);
        FontTimeUtil.setTertiaryFont(binding.effectText);
        FontTimeUtil.setTertiaryFont(binding.doneText);
        FontTimeUtil.setTertiaryFont(binding.cropText);
        FontTimeUtil.setTertiaryFont(binding.titleText);
        FontTimeUtil.setTertiaryFont(binding.speedText);
        binding.editPanel.setProjectState(projectState);
        binding.editPanel.setImageProvider(new VideoEditPanel.ImageProvider() {
            @Override
            public Bitmap provideBitmap(int clipId, int w, int h) {
                AppLog.warn(EditorStrings.resolveText(""),
                        EditorStrings.resolveText("") + clipId);
                Bitmap frameAt = editor.getFrameAt(w, h, clipId);
                AppLog.warn(EditorStrings.resolveText(""),
                        EditorStrings.resolveText("") + (frameAt == null ?
                                EditorStrings.resolveText("") :
                                EditorStrings.resolveText("")));
                return frameAt;
            }
        });
        binding.editPanel.setMusicListener(viewModel);
        binding.editPanel.setTextListener(viewModel);
        binding.editPanel.setVideoListener(viewModel);
        binding.editPanel.setEffectListener(viewModel);
        binding.editPanel.setTransitionListener(viewModel);
        binding.editPanel.setStickerListener(viewModel);
        binding.editPanel.setEditCoverListener(this);
        binding.editPanel.setSpaceListener(this);
        keyboardPopup = new SoftKeyboardPopup(this);
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                keyboardPopup.show();
            }
        });
        viewModel.canRedo.observe(this, new Observer<Boolean>() { // 重做
            @Override
            public void onChanged(Boolean value) {
                int id = value ? R.drawable.ic_edit_redo : R.drawable.ic_edit_redo_disabled;
                binding.deleteButton.setImageResource(id);
            }
        });
        viewModel.canUndo.observe(this, new Observer<Boolean>() { // 撤销
            @Override
            public void onChanged(Boolean value) {
                int id = value ? R.drawable.ic_edit_undo : R.drawable.ic_edit_undo_disabled;
                binding.moreButton.setImageResource(id);
            }
        });
        viewModel.aspectRatioLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer version) {
                updatePreviewRatio(version);
            }
        });
        viewModel.exportRunningLive.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value) {
                    showSavingPanel();
                }
            }
        });
        viewModel.draftLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value) {
                    // 显示面板
                    showExportDonePanel();
                }
            }
        });
        viewModel.currentTimeLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer time) {
                binding.startTimeText.setText(FontTimeUtil.formatDuration(time));
                binding.editPanel.setCurrentPlayTime(time);
                binding.progressView.setCurrent(time);
                binding.undoText.setText(FontTimeUtil.formatDuration(time));
                // 改变当前的volumeSlider位置
                float percent = Float.valueOf(time) / projectState.getTotalDuration();
                binding.volumeSlider.setValue(percent);
                TextEditHelper.updateWidgetVisibility(VideoEditActivity.this, binding.playerLayout, time);
            }
        });
        viewModel.durationLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer duration) {
                binding.editPanel.markMusicDirty();
                binding.editPanel.setTotalDuration(duration);
                binding.progressView.setDuration(duration);
                binding.endTimeText.setText(EditorStrings.resolveText("") + FontTimeUtil.formatDuration(duration));
                binding.redoText.setText(FontTimeUtil.formatDuration(duration));
            }
        });
        viewModel.needRefresh.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value) {
                    binding.editPanel.invalidate();
                    binding.editPanel.requestLayout();
                }
            }
        });
        viewModel.isPaused.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                int id = value ? R.drawable.ic_edit_play : R.drawable.ic_edit_pause;
                binding.playButton.setImageResource(id); // 播放， 暂停
                binding.zoomButton.setImageResource(id);
            }
        });
        viewModel.exportResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String draft) {
                viewModel.loadDraftAsync(VideoEditActivity.this, draft);
            }
        });
        viewModel.clipListChanged.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                binding.editPanel.requestLayout();
            }
        });
        viewModel.selectedMusic.observe(this, new Observer<ClipFrame>() {
            @Override
            public void onChanged(ClipFrame audio) {
                if (audio != null) {
                    showMusicEditPanel(VideoEditActivity.this, audio);
                }
            }
        });
        viewModel.stickerLive.observe(this, new Observer<StickerInfo>() {
            @Override
            public void onChanged(StickerInfo value) {
                if (value == null) {
                    return;
                }
                StickerHelper.showStickerWidget(VideoEditActivity.this, value);
                StickerHelper.selectStickerWidget(VideoEditActivity.this, value);
                binding.editPanel.invalidate();
            }
        });
        // 确保可以编辑text
        viewModel.textSelectedLive.observe(this, new Observer<TextConfig>() {
            @Override
            public void onChanged(TextConfig value) {
                if (value == null) {
                    return;
                }
                TextEditHelper.showOrCreateText(VideoEditActivity.this, value);
                TextEditHelper.selectWidget(VideoEditActivity.this, value);
                binding.editPanel.invalidate();
            }
        });
        // 文字改变
        viewModel.textRemovedLive.observe(this, new Observer<TextConfig>() {
            @Override
            public void onChanged(TextConfig value) {
                if (value == null) {
                    return;
                }
                TextEditHelper.removeWidget(VideoEditActivity.this, value);
            }
        });
        viewModel.stickerRemoved.observe(this, new Observer<StickerInfo>() {
            @Override
            public void onChanged(StickerInfo value) {
                if (value == null) {
                    return;
                }
                StickerHelper.removeStickerWidget(VideoEditActivity.this, value);
            }
        });
        // 点击编辑特效
        viewModel.selectedEffect.observe(this, new Observer<OverlayInfo>() {
            @Override
            public void onChanged(OverlayInfo value) {
                if (value == null) {
                    return;
                }
                removePopupView();
                PopupVideoEffectEditBinding effectEditBinding = PopupVideoEffectEditBinding.inflate(
                        getLayoutInflater(), container, true);
                popupView = effectEditBinding.getRoot();
                EffectPanelHelper.setupEditPanel(VideoEditActivity.this,effectEditBinding, binding, value);
            }
        });
        viewModel.transitionClipId.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if(value==null){
                    return;
                }
                showTransitionPanel(value);
            }
        });
        viewModel.selectedMedia.observe(this, new Observer<MediaBean>() {
            @Override
            public void onChanged(MediaBean value) {
                if(value==null){
                    return;
                }
                showEditMainPanel();
            }
        });
        changeAspectRatio(project.getVersion());
        updatePreviewRatio(project.getVersion());
        for (MediaBean media : project.getMediaList()) {
            Uri uri = Uri.parse(media.getUri());
            int id = 0;
            if (media.getType() == MediaBean.Type.VIDEO) {
                id = editor.addVideoClip(uri);
            } else if (media.getType() == MediaBean.Type.IMAGE) {
                id = editor.addImageClip(uri, media.getDuration());
            } else {
                uri = Uri.parse(MediaFiles.getPicturesPath(this));
                id = editor.addImageClip(uri, media.getDuration());
            }
            media.setClipId(id);
        }
        for (MediaBean media : project.getMediaList()) {
            if (media.getType() == MediaBean.Type.PLACEHOLDER) {
                continue;
            }
            int clipId = media.getClipId();
            EditPopupBinder.applyConfig(editor, media.getConfig(), clipId, media.getType() == MediaBean.Type.VIDEO);
        }
        restoreClips(project);
        restoreEffects(project);
        restoreTexts(project);
        restoreStickers(project);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playButton || id == R.id.zoomButton) {
            viewModel.togglePlayPause();
        } else if (id == R.id.splitButton || id == R.id.icon) {
            if (fullscreen) {
                fullscreen = false;
                updatePreviewLayout();
            } else {
                showBackPanel();
            }
        } else if (id == R.id.deleteButton) {
            viewModel.redo();
        } else if (id == R.id.statusText) {
            showExportPanel();
        } else if (id == R.id.cropText) {
            showCanvasPanel();
        } else if (id == R.id.speedText) {
            showEditMainPanel();
        } else if (id == R.id.backButton) {
            onSpaceChanged();
        } else if (id == R.id.moreButton) {
            viewModel.undo();
        } else if (id == R.id.dividerView) {
            MediaSelectActivity.start(VideoEditActivity.this, 2, null,
                    projectState.getMediaList(),
                    projectState.getAspectRatio(), 1004);
        } else if (id == R.id.space) {
            viewModel.pausePlayback();
            showStickerPanel(VideoEditActivity.this, null);
        } else if (id == R.id.send_btn) {
            String text = binding.captionInput.getText().toString();
            TextConfig selectedTextOverlay = viewModel.textSelectedLive.getValue();
            if (selectedTextOverlay == null) {
                FontTimeUtil.toggleKeyboard(this);
                return;
            }
            VideoTextWidget textWidget = TextEditHelper.findWidget(this, selectedTextOverlay, false);
            if (textWidget == null) {
                FontTimeUtil.toggleKeyboard(this);
                return;
            }
            textWidget.getTextView().setText(text);
            selectedTextOverlay.setFontName(text); // 设置输入文本
            FontTimeUtil.toggleKeyboard(this); // 隐藏键盘
            viewModel.commitTextWidget(textWidget);
        } else if (id == R.id.effectText) {
            viewModel.pausePlayback();
            showEffectPanel(this, null);
        } else if (id == R.id.rotateText) {
            viewModel.pausePlayback();
            showMusicPanel(this);
        } else if (id == R.id.editTitleText) {
            viewModel.pausePlayback();
            showTextFirstPanel();
        } else if (id == R.id.previewContainer) {
            fullscreen = true;
            updatePreviewLayout();
        }
    }

    @Override
    public void onSpaceChanged() {
        resetPlayback();
        binding.editPanel.resetSelection();
        if (panelType == 1 || panelType == 2) {
            removePopupView();
        }
    }

    @Override
    public void onFrameOverflow(int overflow) {
        frameOverflow = overflow;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            MediaBean selected = (MediaBean) data.getSerializableExtra(EditorStrings.resolveText(""));
            viewModel.replaceCurrentMedia(selected);
            return;
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            ClipFrame audio = (ClipFrame) data.getSerializableExtra(EditorStrings.resolveText(""));
            viewModel.addClipAtPlayhead(audio);
            binding.editPanel.requestLayout();
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            ClipFrame audio = (ClipFrame) data.getSerializableExtra(EditorStrings.resolveText(""));
            viewModel.replaceClip(audio);
            binding.editPanel.requestLayout();
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            int thumbnailIndex = data.getIntExtra(EditorStrings.resolveText(""), -1);
            if(thumbnailIndex>=0){
                byte[] bytes = SoftBytesCache.getInstance().getBytes(thumbnailIndex);
                if(bytes!=null) {
                    projectState.getProject().setThumbnail(bytes);
                    binding.editPanel.refreshCover();
                    SoftBytesCache.getInstance().remove(thumbnailIndex);
                }
            }
        }
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            MediaBean selected = (MediaBean) data.getSerializableExtra(EditorStrings.resolveText(""));
            viewModel.insertMedia(selected);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 权限已经拿到
    @Override
    public void onPermissionsGranted() {
        viewModel.startOrStopRecording(this);
    }

    // 更新预览状态
    public void updatePreviewLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) contentView);
        constraintSet.clear(binding.previewContainer.getId(), ConstraintSet.TOP);
        constraintSet.clear(binding.previewContainer.getId(), ConstraintSet.BOTTOM);
        if (fullscreen) {
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(binding.previewContainer.getId(), ConstraintSet.TOP,
                    R.id.titleBar, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo((ConstraintLayout) contentView);
        binding.toolbarLayout.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(fullscreen ? View.GONE : View.VISIBLE); //内容
        titleBar.icon.setImageResource(fullscreen ? R.drawable.ic_x_mark : R.drawable.ic_back);
        titleBar.title.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (fullscreen) {
            CanvasPopupBinder.applyAspectRatio(binding.previewContainer,
                    projectState.getProject().getVersion(), screenWidth, screenHeight, binding.playerLayout);
        } else {
            CanvasPopupBinder.applyAspectRatio(binding.previewContainer,
                    projectState.getProject().getVersion(), screenWidth, previewHeight, binding.playerLayout);
        }
    }

    @Override
    public void onDestroy() {
        if (keyboardPopup != null) {
            keyboardPopup.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.pausePlayback();
        keyboardPopup.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardPopup.setListener(this);
    }

    public void exportVideo(int frameRate, Renderer.EffectSelectListener quality) {
        viewModel.exportVideo(this, frameRate, quality);
    }

}
