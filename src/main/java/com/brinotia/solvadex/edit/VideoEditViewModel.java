package com.brinotia.solvadex.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import solvadex.editor.EditorStrings;
import app.net.request.ApiResult;
import app.edit.command.AspectRatioCommand;
import app.edit.command.AudioCommand;
import app.edit.command.BitmapOverlayAddCommand;
import app.edit.command.BitmapOverlayRemoveCommand;
import app.edit.command.CaptionCommand;
import app.edit.command.ClipOpacityCommand;
import app.edit.command.ClipSplitCommand;
import app.edit.command.ClipVolumeCommand;
import app.edit.command.EditCommand;
import app.edit.command.EffectListCommand;
import app.edit.command.InsertClipStep;
import app.edit.command.MediaAddCommand;
import app.edit.command.MediaCloneAddCommand;
import app.edit.command.MediaConfigCommand;
import app.edit.command.MediaClipAddCommand;
import app.edit.command.MediaInsertCommand;
import app.edit.command.MediaItemSwapCommand;
import app.edit.command.MediaRemoveCommand;
import app.edit.command.MediaReplaceCommand;
import app.edit.command.MediaVolumeCommand;
import app.edit.command.OverlayBitmapCommand;
import app.edit.command.OverlayAddCommand;
import app.edit.command.OverlayImageCommand;
import app.edit.command.OverlayRemoveCommand;
import app.edit.command.OverlayReplaceCommand;
import app.edit.command.OverlayTrimCommand;
import app.edit.command.SubtitleCommand;
import app.edit.command.TextClipCommand;
import app.edit.command.TextOverlayAddCommand;
import app.edit.command.TextOverlayEditCommand;
import app.edit.command.TextOverlayRemoveCommand;
import app.edit.command.VideoSpeedCommand;
import app.edit.command.VideoVolumeCommand;
import app.edit.popup.EditPopupBinder;
import app.edit.popup.PlaybackTimeline;
import app.ui.transition.TransitionItem;
import app.edit.callback.StickerActionListener;
import app.edit.callback.TextActionListener;
import app.edit.popup2.AudioRecorder;
import app.ui.popup.TextEditHelper;
import app.model.project.ClipConfig;
import app.model.project.ClipFrame;
import app.model.project.MediaRef;
import app.model.project.OverlayInfo;
import app.model.project.Project;
import app.model.project.StickerInfo;
import app.model.project.TextConfig;
import app.net.ProgressCallback;
import app.util.AppLog;
import app.util.FontTimeUtil;
import app.util.MediaFiles;
import app.player.video.ExportCallback;
import app.player.video.Region;
import app.player.video.Renderer;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.base.BaseViewModel;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.SolvaDexPreference;
import com.brinotia.solvadex.media.select.MediaSelectActivity;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.EffectBean;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.repository.FontRepository;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.repository.StickerBean;
import com.brinotia.solvadex.repository.StickerRepository;
import com.brinotia.solvadex.widget.TextEditView;
import com.brinotia.solvadex.widget.VideoEditPanel;
import com.brinotia.solvadex.widget.VideoTextWidget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoEditViewModel extends BaseViewModel implements ExportCallback, AspectRatioCommand.RatioListener, VideoEditPanel.MusicListener,
        VideoEditPanel.VideoListener, VideoEditPanel.TextListener, VideoEditPanel.EffectListener, VideoEditPanel.TransitionListener,
        TextActionListener, VideoEditPanel.StickerListener, StickerActionListener {

    public MutableLiveData<Boolean> canUndo = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> canRedo = new MutableLiveData<>(false);

    public MutableLiveData<Integer> aspectRatioLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> exportRunningLive = new MutableLiveData<>(false);
    public MutableLiveData<Float> exportProgressLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> draftLoaded = new MutableLiveData<>(false);
    public MutableLiveData<Integer> currentTimeLive = new MutableLiveData<>(0);
    public MutableLiveData<Integer> durationLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPaused = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> needRefresh = new MutableLiveData<>(false);

    public MutableLiveData<MediaBean> currentMedia = new MutableLiveData<>();
    public MutableLiveData<MediaBean> selectedMedia = new MutableLiveData<>();

    public MutableLiveData<Boolean> exporting = new MutableLiveData<>(false);
    public MutableLiveData<String> exportResult = new MutableLiveData<>();

    public List<EditCommand> commandHistory = new LinkedList<>();
    public int historyIndex = -1;

    public Renderer player;
    public PlaybackTimeline timeline;

    public String outputPath;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public PublishSubject<VideoTextWidget> textWidgetSubject = PublishSubject.create();

    @Override
    public void onTextTrimmed(TextConfig textConfig, int start, int end) {
        if (textConfig.getCachedLayout() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + textConfig.getFontName() + EditorStrings.resolveText(""));
            player.updateTextLayer(textConfig.getCachedLayout(), TextEditHelper.regionOf(textConfig), textConfig.getWrapWidth(),
                    textConfig.getWrapWidth() + textConfig.getBackgroundColor() - textConfig.getItalic(), textConfig.getBold());
        }
    }

    @Override
    public void onScrollEnd(int fromPosition) {
        pausePlayback();

        int seekTime = 0;
        for (int i = 0; i < timeline.getMediaList().size(); i++) {
            if (i < fromPosition) {
                seekTime += timeline.getMediaList().get(i).getPlayDuration();
            } else if (i == fromPosition) {
                break;
            }
        }
        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + fromPosition + EditorStrings.resolveText(""));
        player.seekTo(seekTime);
        onClipEnd(seekTime);

        MediaBean mediaBean = timeline.getMediaList().get(fromPosition);
        if (selectedMedia.getValue() != mediaBean) {
            selectedMedia.setValue(mediaBean);
        }
    }

    public final void executeCommand(EditCommand command) {
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    @Override
    public void onTextRemoved(TextConfig textConfig) {
        textRemovedLive.setValue(textConfig);
    }

    public MutableLiveData<TextConfig> textSelectedLive = new MutableLiveData<>();
    public MutableLiveData<TextConfig> textRemovedLive = new MutableLiveData<>();

    @Override
    public void onMusicSelected(ClipFrame musicBean) {
        selectedMusic.setValue(musicBean);
    }

    @Override
    public void onEffectSelected(OverlayInfo  overlayInfo) {
        selectedEffect.setValue(overlayInfo);
    }

    @Override
    public void onTrackTextSelected(TextConfig textConfig) {
        textSelectedLive.setValue(textConfig);
    }

    public MutableLiveData<Integer> transitionClipId = new MutableLiveData<>();

    @Override
    public void onTransitionChanged(int clipId) {
        transitionClipId.setValue(clipId);
    }

    public final void stopIfRecording() {
        Boolean isRecord = isRecording.getValue();
        if (isRecord){
            updateRecordingClip();
            AudioRecorder.getInstance().stopRecording();
            isRecording.setValue(!isRecord);
        }
    }

    public void addCommand(EditCommand command) {
        pushCommand(command);
    }

    public void addEffectCommand(OverlayInfo effect) {
        pushCommand(new AudioCommand(effect));
    }

    public void addSpeedCommand(float speed, boolean isAll) {
        ArrayList<MediaBean> mediaList;
        if (!isAll) {
            MediaBean mediaBean = timeline.getCurrentMedia();
            if (mediaBean.getType() != MediaBean.Type.VIDEO) {
                return;
            }
            mediaList = new ArrayList<>(1);
            mediaList.add(mediaBean);
        } else {
            mediaList = timeline.getMediaList();
        }
        VideoSpeedCommand command = new VideoSpeedCommand(mediaList, speed);
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    public void addFilterCommand(int filter, float intensity, boolean isAll) {
        ArrayList<MediaBean> mediaList = collectMedia(null, isAll);
        executeCommand(new MediaVolumeCommand(mediaList, filter, intensity));
    }

    public void addVolumeCommand(float volume, boolean isAll) {
        ArrayList<MediaBean> mediaList;
        if (!isAll) {
            MediaBean mediaBean = timeline.getCurrentMedia();
            if (mediaBean.getType() != MediaBean.Type.VIDEO) {
                return;
            }
            mediaList = new ArrayList<>(1);
            mediaList.add(mediaBean);
        } else {
            mediaList = timeline.getMediaList();
        }

        VideoVolumeCommand command = new VideoVolumeCommand(mediaList, volume);
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    public void addEffect(EffectBean effectItem) {
        OverlayInfo effect = new OverlayInfo();
        effect.setTrackIndex(timeline.getPosition());
        effect.setEndMs(0);
        Integer defaultDuration = 3000;
        effect.setDurationMs(defaultDuration);
        effect.setLabel(effectItem.getName());
        effect.setPath(effectItem.getName());
        effect.setStartMs(defaultDuration);
        executeCommand(new AudioCommand(effect));
    }

    public void insertMedia(MediaBean media) {
        executeCommand(new MediaInsertCommand(media));
    }

    public final ArrayList collectMedia(MediaBean selectedMedia, boolean applyToAll) {
        ArrayList mediaList = null;
        if (applyToAll) {
            mediaList = timeline.getMediaList();
        } else {
            MediaBean currentMedia = selectedMedia;
            if (currentMedia == null) {
                currentMedia = timeline.getCurrentMedia();
            }
            mediaList = new ArrayList(1);
            mediaList.add(currentMedia);
        }
        return mediaList;
    }

    public void previewEffect(OverlayInfo effect) {
        new AudioCommand(effect).execute(player, timeline);
    }

    public void executeCaptionCommand(VideoEditActivity activity, StickerInfo iconInfo) {
        pausePlayback();
        new CaptionCommand(iconInfo, null).execute(player, timeline);
    }

    public void addClipAtPlayhead(ClipFrame clip) {
        Integer playheadTime = currentTimeLive.getValue();
        if (playheadTime == null) {
            playheadTime = 0;
        }
        clip.setEndMs(playheadTime);

        int remainingDuration = timeline.getTotalDuration() -  playheadTime;
        if (clip.getVolume() - clip.getOrder() > remainingDuration) {
            clip.setVolume(clip.getOrder() + remainingDuration);
        }
        executeCommand(new SubtitleCommand(clip));
    }

    public void deleteEffect(OverlayInfo overlayInfo) {
        pausePlayback();
        player.removeEffect(overlayInfo.getLayerIndex());
        timeline.getProject().getOverlays().remove(overlayInfo);
    }

    public void createSticker(VideoEditActivity activity, StickerBean stickerBean) {
        StickerInfo sticker = new StickerInfo();
        sticker.setPath(stickerBean.getIcon_url());
        View container = activity.binding.previewContainer;
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        sticker.setPositionX(containerWidth);
        sticker.setPositionY(containerHeight);

        int defaultSize = activity.getResources().getDimensionPixelSize(R.dimen.x120);
        sticker.setRotation(defaultSize);
        sticker.setLayerIndex(defaultSize);
        // Center horizontal and vertical
        sticker.setZOrder((containerWidth - defaultSize) / 2);
        sticker.setOpacity((containerHeight - defaultSize) / 2);
        sticker.setStickerIndex(timeline.getPosition());
        sticker.setStartMs(3000);
        sticker.setEndMs(0);
        sticker.setWidth(sticker.getStartMs());
        sticker.setName(MediaFiles.getStickerPath(activity, stickerBean));
        stickerLive.setValue(sticker);
        executeCommand(new CaptionCommand(sticker, this));
    }

    public void stopRecording() {
        if (recordingClip == null) {
            return;
        }
        stopIfRecording();
        executeCommand(new SubtitleCommand(recordingClip));
    }

    public void removeStickerFromTimeline(StickerInfo iconInfo) {
        player.removeSticker(iconInfo.getHeight());
        if (timeline.getProject().getStickers().contains(iconInfo)) {
            timeline.getProject().getStickers().remove(iconInfo);
        }
    }

    public void commitTextWidget(VideoTextWidget view) {
        if (!(view.getTag() instanceof TextConfig)) {
            return;
        }
        TextConfig textConfig = (TextConfig) view.getTag();
        if (textConfig.getCachedLayout() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
            return;
        }
        TextEditView editXView = view.getTextView();

        Bitmap bitmap = editXView.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
        executeCommand(new OverlayBitmapCommand(textConfig, TextEditHelper.regionOf(textConfig), TextEditHelper.styleOf(textConfig), bitmap, this));
    }

    public void openMediaSelect(VideoEditActivity activity, int requestCode) {
        player.pause();
        isPaused.setValue(true);
        MediaBean currentMediaBean = timeline.getCurrentMedia();
        if (currentMediaBean == null && !timeline.getMediaList().isEmpty()) {
            currentMediaBean = timeline.getMediaList().get(0);
        }
        if (currentMediaBean == null) {
            return;
        }
        MediaSelectActivity.start(activity, 1, currentMediaBean,
                timeline.getMediaList(), timeline.getAspectRatio(), requestCode);
    }

    @Override
    public void onScrollTo(int position) {
        player.seekTo(position);
        onClipEnd(position);
    }

    public void applyClipConfig(MediaBean mediaBean, ClipConfig clipConfig) {
        pausePlayback();
        EditPopupBinder.applyOptionalSettings(player, clipConfig, mediaBean.getClipId());
    }

    public void applyMediaConfig(MediaBean target, ClipConfig clipConfig, boolean entire) {
        ArrayList mediaList = collectMedia(target, entire);
        executeCommand(new MediaConfigCommand(mediaList, clipConfig));
    }

    public void setClipContrast(MediaBean mediaBean, Float contrast) {
        pausePlayback();
        player.setContrast(mediaBean.getClipId(), contrast);
    }

    public void buildEffectList(VideoEditActivity activity, int clipId, TransitionItem transition, boolean all) {
        ArrayList<MediaRef> effects = new ArrayList<>();
        for (int i = 0; i < timeline.getMediaList().size(); i++) {
            MediaBean bean = timeline.getMediaList().get(i);
            if (all) {
                MediaRef ref = new MediaRef();
                ref.setType(3000);
                ref.setPath(transition.getKey());
                ref.setFrameCount(bean.getClipId());
                ref.onProgress(i);
                effects.add(ref);
            } else if (clipId == bean.getClipId()) {
                MediaRef ref = new MediaRef();
                ref.setType(3000);
                ref.setPath(transition.getKey());
                ref.setFrameCount(clipId);
                ref.onProgress(i);
                effects.add(ref);
                break;
            }
        }
        executeCommand(new EffectListCommand(effects));
    }

    public void setClipSpeed(MediaBean mediaBean, Float speed) {
        pausePlayback();
        player.setClipSpeed(mediaBean.getClipId(), speed);
    }

    public final void updateRecordingClip() {
        if (recordingClip != null) {
            recordingClip.setStartMs(Long.valueOf(System.currentTimeMillis() - recordStartTime).intValue());
            recordingClip.setVolume(recordingClip.getStartMs());
            recordingClip.setLayerIndex(recordingClip.getStartMs() - recordingClip.getTrackIndex());
            needRefresh.setValue(true);
        }
    }

    public MutableLiveData<Boolean> isRecording = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> clipListChanged = new MutableLiveData<>(false);
    public MutableLiveData<ClipFrame> selectedMusic = new MutableLiveData<>(null);

    public MutableLiveData<Boolean> fontsUpdated = new MutableLiveData<>(false);
    public MutableLiveData<OverlayInfo> selectedEffect = new MutableLiveData<>(null);

    public ClipFrame recordingClip;
    public long recordStartTime = -1;
    public int recordCount = 0;

    public void startOrStopRecording(Context context) {
        boolean isStart = isRecording.getValue();
        if (isStart) {
            // stop recording
            updateRecordingClip();
            AudioRecorder.getInstance().stopRecording();
        } else {
            // start recording
            String path = AudioRecorder.getInstance().startRecording(context);
            if (path == null) {
                return;
            }
            recordCount++;
            recordStartTime = System.currentTimeMillis();
            recordingClip = new ClipFrame();
            recordingClip.setPath(path);
            recordingClip.setEndMs(timeline.getPosition());
            recordingClip.setTrackIndex(0);
            recordingClip.setStartMs(0);
            recordingClip.setVolume(0);
            recordingClip.setLayerIndex(0);
            recordingClip.setLabel(EditorStrings.resolveText("") + recordCount);
            recordingClip.setPath(path);
            ArrayList<ClipFrame> musicBeans = timeline.getProject().getClips();
            if (musicBeans == null) {
                musicBeans = new ArrayList<>(1);
                timeline.getProject().setClips(musicBeans);
            }
            musicBeans.add(0, recordingClip);
            needRefresh.setValue(true);
            clipListChanged.setValue(true);
            scheduleClipUpdate();
        }
        isRecording.setValue(!isStart);
    }

    public final void scheduleClipUpdate() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isStart = isRecording.getValue();
                if (!isStart) {
                    return;
                }
                updateRecordingClip();
                scheduleClipUpdate();
            }
        }, 1000);
    }

    public void deleteRecord() {
        stopIfRecording();

        if (recordingClip == null) {
            return;
        }

        ArrayList<ClipFrame> musicBeans = timeline.getProject().getClips();
        if (musicBeans != null) {
            musicBeans.remove(recordingClip);
            needRefresh.setValue(true);
            clipListChanged.setValue(true);
        }
        this.recordStartTime = -1;
        String path = recordingClip.getPath();
        boolean deleted = new File(path).delete();
        if (!deleted) {
            AppLog.info(EditorStrings.resolveText("") + path);
        }
        recordingClip = null;
    }

    public void togglePlayPause() {
        if (player != null) {
            Boolean nextState = isPaused.getValue();
            if (nextState) {
                player.play();
                isPaused.setValue(false);
            } else {
                player.pause();
                isPaused.setValue(true);
            }
        }
    }

    public void undo() {
        if (historyIndex >= 0 && historyIndex < commandHistory.size()) {
            EditCommand command = commandHistory.get(historyIndex);
            command.undo(player, timeline);
            historyIndex--;
        }
        updateUndoRedoState();
    }

    public void redo() {
        int nextIndex = historyIndex + 1;
        if (nextIndex >= 0 && nextIndex < commandHistory.size()) {
            EditCommand command = commandHistory.get(nextIndex);
            command.execute(player, timeline);
            historyIndex = nextIndex;
        }
        updateUndoRedoState();
    }

    public final void updateUndoRedoState() {
        canUndo.setValue(historyIndex >= 0);
        canRedo.setValue(historyIndex < commandHistory.size() - 1);
        needRefresh.setValue(true);
    }

    public final void pushCommand(EditCommand command) {
        commandHistory.add(++historyIndex, command);
        if (historyIndex < commandHistory.size() - 1) {
            commandHistory = commandHistory.subList(0, historyIndex + 1);
        }
        updateUndoRedoState();
    }

    public void removeCurrentMedia(Context context) {
        if (timeline.getMediaList().size() == 1) {
            Toast.makeText(context, R.string.media_only_one, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaRemoveCommand command = new MediaRemoveCommand(timeline.getCurrentMedia());
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    public void replaceCurrentMedia(MediaBean mediaBean) {
        if (mediaBean == null) {
            return;
        }
        MediaBean currMedia = timeline.getCurrentMedia();
        if (currMedia == null) {
            return;
        }
        if (mediaBean.getType() == MediaBean.Type.IMAGE && currMedia.getType() == MediaBean.Type.VIDEO) {
            mediaBean.setDuration(currMedia.getDuration());
        }
        MediaReplaceCommand command = new MediaReplaceCommand(timeline.getCurrentMedia(), mediaBean);
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    public void splitAtPlayhead() {
        player.pause();
        isPaused.setValue(true);
        ClipSplitCommand command = new ClipSplitCommand(timeline.getCurrentMedia());
        command.execute(player, timeline);
        pushCommand(command);
        needRefresh.setValue(true);
    }

    public void copyCurrentMedia() {
        MediaBean mediaBean = timeline.getCurrentMedia();
        if (mediaBean == null) {
            return;
        }
        executeCommand(new MediaClipAddCommand(mediaBean));
    }

    public void removeEffect(OverlayInfo overlayInfo) {
        executeCommand(new OverlayRemoveCommand(overlayInfo));
    }

    public void copyEffect(OverlayInfo overlayInfo) {
        executeCommand(new OverlayAddCommand(overlayInfo));
    }

    public void setClipAlpha(MediaBean mediaBean, float alpha) {
        pausePlayback();
        player.setClipAlpha(mediaBean.getClipId(), alpha);
    }

    public void setClipExposure(MediaBean mediaBean, Float exposure) {
        pausePlayback();
        player.setExposure(mediaBean.getClipId(), exposure);
    }

    public void setClipFilterIntensity(MediaBean mediaBean, Float intensity) {
        pausePlayback();
        player.setFilterIntensity(mediaBean.getClipId(), intensity);
    }

    public void setClipRotation(MediaBean mediaBean, Integer rotation) {
        pausePlayback();
        player.setClipRotation(mediaBean.getClipId(), rotation);
    }

    public void setClipTemperature(MediaBean mediaBean, float temperature) {
        pausePlayback();
        player.setTemperature(mediaBean.getClipId(), temperature);
        needRefresh.setValue(true);
    }

    public void setClipTint(MediaBean mediaBean, Float tint) {
        pausePlayback();
        player.setTint(mediaBean.getClipId(), tint);
    }

    public void setClipSaturation(MediaBean mediaBean, Float saturation) {
        pausePlayback();
        player.setSaturation(mediaBean.getClipId(), saturation);
    }

    public void setClipVolume(MediaBean mediaBean, Float volume) {
        pausePlayback();
        player.setVolume(mediaBean.getClipId(), volume);
    }

    public void setClipMirrored(MediaBean mediaBean, boolean mirrored) {
        pausePlayback();
        player.setMirrored(mediaBean.getClipId(), mirrored);
    }

    public void setClipFilter(MediaBean mediaBean, int filter) {
        pausePlayback();
        player.setFilter(mediaBean.getClipId(), filter);
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        isPaused.setValue(true);
    }

    public void onTextEdited(TextEditView view, int ignoredLeft, int ignoredRight, TextConfig textConfig) {
        if (textConfig == null) {
            return;
        }
        textConfig.setFontName(view.getText().toString());
        if (textConfig.getCachedLayout() == null) {
            Bitmap bitmap = view.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + textConfig.getFontName());
            textConfig.setCachedLayout(player.addTextLayer(bitmap, textConfig.getWrapWidth(), textConfig.getWrapWidth() + textConfig.getStrokeColor(),
                    TextEditHelper.regionOf(textConfig), TextEditHelper.styleOf(textConfig)));
        }
    }

    public PublishSubject<TextConfig> textChangeSubject = PublishSubject.create();
    public PublishSubject<StickerInfo> stickerChangeSubject = PublishSubject.create();

    @Override
    public void onTextSelected(TextConfig textConfig) {
        textSelectedLive.setValue(textConfig);
    }

    @Override
    public void onTextMoved(TextConfig textConfig, int startMove, int endMove) {
        if (textConfig.getCachedLayout() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + textConfig.getFontName() + EditorStrings.resolveText(""));
            player.updateTextLayer(textConfig.getCachedLayout(), TextEditHelper.regionOf(textConfig), textConfig.getWrapWidth(),
                    textConfig.getWrapWidth() + textConfig.getBackgroundColor() - textConfig.getItalic(), textConfig.getBold());
        }
    }

    public void notifyTextChanged(TextConfig textConfig) {
        textChangeSubject.onNext(textConfig);
    }

    public void splitClipAtPlayhead(ClipFrame clip) {
        int time = timeline.getPosition();
        int start = clip.getEndMs();
        int end = clip.getEndMs() + clip.getVolume();
        if (time < start || time > end) {
            return;
        }
        executeCommand(new InsertClipStep(clip, time));
    }

    public void subscribeEditDebounce() {
        textChangeSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<TextConfig>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(TextConfig c) {
                    if (c.getCachedLayout() == null) {
                        return;
                    }
                    AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + c.getFontName() + EditorStrings.resolveText(""));
                    player.updateTextLayer(c.getCachedLayout(), TextEditHelper.regionOf(c),
                            c.getWrapWidth(), c.getWrapWidth() + c.getBackgroundColor() - c.getItalic(), c.getBold());

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        stickerChangeSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StickerInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull StickerInfo c) {
                        if (c.getHeight() == null) {
                            return;
                        }
                        Region region = new Region(c.getZOrder(), c.getOpacity(), c.getRotation(), c.getLayerIndex());
                        player.updateSticker(c.getHeight(), region, c.getStickerIndex(), c.getStickerIndex() + c.getWidth() - c.getEndMs(), c.getVisibility());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        textWidgetSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<VideoTextWidget>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull VideoTextWidget videoTextView) {
                    if (!(videoTextView.getTag() instanceof TextConfig)) {
                        return;
                    }
                    TextConfig textConfig = (TextConfig) videoTextView.getTag();
                    applyTextBitmap(textConfig, videoTextView.getTextView());
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    public void applyTextBitmap(TextConfig textConfig, TextEditView textView) {
        if (textConfig.getCachedLayout() == null) {
            return;
        }
        Bitmap bitmap = textView.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
        if (bitmap != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + textConfig.getFontName() + EditorStrings.resolveText(""));
            player.updateTextBitmap(textConfig.getCachedLayout(), bitmap);
        }
    }

    @Override
    public void onProgress(float progress) {
        exportProgressLive.postValue(progress);
        exportRunningLive.postValue(true);
    }

    @Override
    public void onFinished() {
        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
        if (outputPath != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + outputPath);
            exportResult.postValue(outputPath);
        }
    }

    @Override
    public void onClipStart(int i) {
        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + i);
        durationLive.postValue(i);
        Integer tlPos = currentTimeLive.getValue();
        if (tlPos != null && tlPos > i) {
            player.seekTo(0);
            onClipEnd(0);
        }
        trimAt(i);
    }

    public final void trimAt(int duration) {
        trimMusicToDuration(duration);
    }

    // Drops music clips that start after the duration and shortens those that run past it.
    public final void trimMusicToDuration(int duration) {
        ArrayList<ClipFrame> clips = timeline.getProject().getClips();
        if (clips == null) {
            return;
        }
        for (ClipFrame clip : new ArrayList<>(clips)) {
            if (clip.getTransientId() == null) {
                continue;
            }
            int start = clip.getEndMs();
            float end = clip.getEndMs() + (clip.getVolume() - clip.getOrder()) / clip.getAlpha();
            if (start > duration) {
                timeline.getProject().getClips().remove(clip);
                player.removeAudio(clip.getTransientId());
                continue;
            }
            if (end > duration) {
                clip.setVolume(Float.valueOf((duration - clip.getEndMs()) * clip.getAlpha().floatValue() + clip.getOrder()).intValue());
                player.setAudioClipRange(clip.getTransientId(), clip.getEndMs(), clip.getTrackIndex() + clip.getOrder(), clip.getTrackIndex() + clip.getVolume());
            }
        }
    }

    @Override
    public void onCancel() {
        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
        isPaused.postValue(true);
        exporting.postValue(true);
        timeline.setAutoPlay(false);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mainHandler.removeCallbacksAndMessages(null);
        if (Boolean.TRUE.equals(isRecording.getValue())) {
            AudioRecorder.getInstance().stopRecording();
            isRecording.setValue(false);
        }
        player.stop();
    }

    @Override
    public void onClipEnd(int i) {
        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + i);
        currentTimeLive.postValue(i);
        MediaBean mediaBeanOld = timeline.getCurrentMedia();
        timeline.seekTo(i);
        MediaBean mediaBeanNew = timeline.getCurrentMedia();
        if (mediaBeanOld != mediaBeanNew) {
            currentMedia.postValue(mediaBeanNew);
        }
    }

    public void setTimeline(PlaybackTimeline playbackTimeline) {
        timeline = playbackTimeline;
    }

    public void removeClip(ClipFrame clip) {
        executeCommand(new MediaAddCommand(clip));
    }

    public void cloneClip(ClipFrame clip) {
        executeCommand(new MediaCloneAddCommand(clip));
    }

    public void setPlayer(Renderer player) {
        this.player = player;
        player.setCallback(this);
    }

    public void changeAspectRatio(int ratio) {
        int oldRatio = timeline.getAspectRatio();
        AspectRatioCommand command = new AspectRatioCommand(oldRatio, ratio, this);
        command.execute(player, timeline);
        timeline.setAspectRatio(ratio);
        if (oldRatio != ratio) {
            pushCommand(command);
        }
    }

    @Override
    public void onRatioChanged(int ratio) {
        timeline.setAspectRatio(ratio);
        aspectRatioLive.setValue(ratio);
    }

    public void replaceClip(ClipFrame clipFrame) {
        ClipFrame targetMusic = selectedMusic.getValue();
        if (targetMusic == null) {
            return;
        }
        clipFrame.setEndMs(targetMusic.getEndMs());
        int remainingDuration = timeline.getTotalDuration() -  clipFrame.getEndMs();
        if (clipFrame.getVolume() - clipFrame.getOrder() > remainingDuration) {
            clipFrame.setVolume(clipFrame.getOrder() + remainingDuration);
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + clipFrame.getVolume());
        }
        executeCommand(new MediaItemSwapCommand(targetMusic, clipFrame));
    }

    @Override
    public void onMusicTrimmed(ClipFrame musicBean, int offset, int direction) {
        if (musicBean.getTransientId() == null) {
            return;
        }
        int startMask = musicBean.getOrder() + musicBean.getTrackIndex();
        int endMask = musicBean.getVolume() + musicBean.getTrackIndex();
       player.setAudioClipRange(musicBean.getTransientId(), musicBean.getEndMs(), startMask, endMask);
    }

    @Override
    public void onMusicMoved(ClipFrame musicBean, int offset, int direction) {
        if (musicBean.getTransientId() == null) {
            return;
        }
        int startMask = musicBean.getOrder() + musicBean.getTrackIndex();
        int endMask = musicBean.getVolume() + musicBean.getTrackIndex();
       player.setAudioClipRange(musicBean.getTransientId(), musicBean.getEndMs(), startMask, endMask);
    }

    @Override
    public void onEffectMoved(OverlayInfo overlayInfo) {
       player.updateEffectRange(overlayInfo.getLayerIndex(), overlayInfo.getTrackIndex(), overlayInfo.getTrackIndex() + overlayInfo.getDurationMs() - overlayInfo.getEndMs());
    }

    public void addStickerCommand(StickerInfo iconInfo) {
        pushCommand(new CaptionCommand(iconInfo, this));
        onStickerAdded(iconInfo);
    }

    public void applyClipSpeed(ClipFrame clip, float speed, boolean isAll) {
        ArrayList<ClipFrame> applyTo = new ArrayList<>();
        if (isAll) {
            applyTo.addAll(timeline.getProject().getClips());
        } else {
            applyTo.add(clip);
        }
        executeCommand(new ClipVolumeCommand(applyTo, speed));
    }

    public void applyClipVolume(float volume, ClipFrame clip, boolean isAll) {
        ArrayList<ClipFrame> applyTo = new ArrayList<>();
        if (isAll) {
            applyTo.addAll(timeline.getProject().getClips());
        } else {
            applyTo.add(clip);
        }
        executeCommand(new ClipOpacityCommand(applyTo, volume));
    }

    public void exportVideo(Context context, int frameRate, Renderer.EffectSelectListener quality) {
        File dir = null;
        File[] dirs = context.getExternalMediaDirs();
        if (dirs == null || dirs.length == 0) {
            dir = new File(Environment.getExternalStorageDirectory(), EditorStrings.resolveText(""));
        } else {
            dir = dirs[0];
        }
        StringBuilder filePath = new StringBuilder();
        filePath.append(dir.getAbsolutePath());


        if (!dir.getAbsolutePath().endsWith(File.separator)) {
            filePath.append(File.separator);
        }
        filePath.append(EditorStrings.resolveText("")).
                append(new SimpleDateFormat(EditorStrings.resolveText("")).format(new Date())).
                append(EditorStrings.resolveText(""));
        outputPath = filePath.toString();

        player.export(outputPath, quality, frameRate);
    }

    @Override
    public void onStickerRemoved(StickerInfo iconInfo) {
        stickerRemoved.setValue(iconInfo);
    }

    public MutableLiveData<StickerInfo> stickerRemoved = new MutableLiveData<>();

    @Override
    public void onTrackStickerSelected(StickerInfo iconInfo) {
        stickerLive.setValue(iconInfo);
    }

    public MutableLiveData<StickerInfo> stickerLive = new MutableLiveData<>();

    public void replaceSticker(Context activity, StickerInfo iconInfo, StickerBean stickerBean) {
        executeCommand(new TextOverlayEditCommand(iconInfo, stickerBean.getIcon_url(), MediaFiles.getStickerPath(activity, stickerBean), this));
    }

    @Override
    public void onStickerAdded(StickerInfo iconInfo) {
        stickerLive.setValue(iconInfo);
    }

    @Override
    public void onStickerTrimmed(StickerInfo iconInfo) {
        if (iconInfo.getHeight() == null) {
            return;
        }
        stickerChangeSubject.onNext(iconInfo);
    }

    public void removeSticker(StickerInfo iconInfo) {
        executeCommand(new TextOverlayRemoveCommand(iconInfo, this));
    }

    public void copyText(TextConfig textConfig, VideoTextWidget view) {
        if (view == null) {
            return;
        }
        TextEditView editXView = view.getTextView();
        Bitmap bitmap = editXView.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
        if (bitmap == null) {
            return;
        }

        executeCommand(new BitmapOverlayAddCommand(textConfig, TextEditHelper.regionOf(textConfig), TextEditHelper.styleOf(textConfig), bitmap, this));
    }

    public void removeText(TextConfig textConfig, VideoTextWidget view) {
        if (view == null) {
            return;
        }
        TextEditView editXView = view.getTextView();
        Bitmap bitmap = editXView.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
        if (bitmap == null) {
            return;
        }

        executeCommand(new BitmapOverlayRemoveCommand(textConfig, TextEditHelper.regionOf(textConfig), TextEditHelper.styleOf(textConfig), bitmap, this));
    }

    public void copySticker(StickerInfo sticker) {
        executeCommand(new TextOverlayAddCommand(sticker, this));
    }

    public void splitStickerAtPlayhead(StickerInfo stickerInfo) {
        int time = timeline.getPosition();
        int startMask = stickerInfo.getStickerIndex();
        int endMask = stickerInfo.getStickerIndex() + stickerInfo.getWidth() - stickerInfo.getEndMs();
        if (time <= startMask || time >= endMask) {
            return;
        }
        executeCommand(new TextClipCommand(stickerInfo, this, time));
    }

    public void splitTextAtPlayhead(TextConfig textConfig, VideoTextWidget widget) {
        if (widget == null) {
            return;
        }
        TextEditView editXView = widget.getTextView();
        int time = timeline.getPosition();
        int startMask = textConfig.getWrapWidth();
        int endMask = textConfig.getWrapWidth() + textConfig.getBackgroundColor() - textConfig.getItalic();
        if (time <= startMask || time >= endMask) {
            return;
        }
        Bitmap bitmap = editXView.renderBitmap(textConfig.getTextSize(), textConfig.getOutlineWidth());
        if (bitmap == null) {
            return;
        }

        executeCommand(new OverlayImageCommand(textConfig, time, TextEditHelper.regionOf(textConfig), TextEditHelper.styleOf(textConfig), bitmap, this));
    }

    public void splitEffectAtPlayhead(OverlayInfo overlayInfo) {
        int time = timeline.getPosition();
        int startMask = overlayInfo.getTrackIndex();
        int endMask = overlayInfo.getTrackIndex() + overlayInfo.getDurationMs() - overlayInfo.getEndMs();
        if (time < startMask || time > endMask) {
            return;
        }
        executeCommand(new OverlayTrimCommand(overlayInfo, time));
    }

    @Override
    public void onClipChanged(MediaBean newItem) {
       player.setClipRange(
                newItem.getClipId(),
                newItem.getConfig().getFlipMode(),
                newItem.getConfig().getColorIndex());
    }

    public MutableLiveData<List<FontBean>> fontList = new MutableLiveData<>();

    public void loadFontList(Context context) {
        if (fontList.getValue() != null) {
            // already loaded.
            return;
        }
        FontRepository.getInstance().requestFontList()
                .map(new Function<ApiResult<List<FontBean>>, ApiResult<List<FontBean>>>() {
                    @Override
                    public ApiResult<List<FontBean>> apply(ApiResult<List<FontBean>> apiResult) throws Exception {
                        List<FontBean> fontBeanList = apiResult.getData();
                        if (fontBeanList == null || fontBeanList.isEmpty()) {
                            return apiResult;
                        }

                        for (FontBean fontBean : fontBeanList) {
                            fontBean.setExist(new File(MediaFiles.getFontPath(context, fontBean)).exists());
                        }

                        return apiResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<FontBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResult<List<FontBean>> listApiResult) {
                        fontList.setValue(listApiResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        postMessage(EditorStrings.resolveText("") + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void downloadFont(Context context, FontBean fontBean) {
        FontRepository.getInstance().downloadFontFile(context, fontBean, new ProgressCallback() {
            @Override
            public void onStart() {
                fontBean.setDownloading(true);
                fontsUpdated.setValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                fontBean.setDownloading(false);
                fontsUpdated.setValue(true);
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String result) {
                fontBean.setDownloading(false);
                if (new File(result).exists()) {
                    fontBean.setExist(true);
                }
                fontsUpdated.setValue(true);
            }
        });

    }

    public MutableLiveData<List<CategoryBean>> categoryList = new MutableLiveData<>();
    public MutableLiveData<List<StickerBean>> stickerList = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingCategories = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadError = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadingStickers = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> stickerDownloading = new MutableLiveData<>(false);

    public void loadStickerCategories() {
        StickerRepository.getInstance().requestStickerCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<CategoryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingCategories.postValue(true);
                    }

                    @Override
                    public void onNext(ApiResult<List<CategoryBean>> listApiResult) {
                       StickerRepository.getInstance().setCategories(listApiResult.getData());
                       categoryList.setValue(listApiResult.getData());
                       loadingCategories.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingCategories.postValue(false);
                        loadError.postValue(true);
                        postMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadStickers(Context context, CategoryBean categoryBean) {
        StickerRepository.getInstance().requestStickerList(context, categoryBean.getCategories_url())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<StickerBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        loadingStickers.postValue(true);
                    }

                    @Override
                    public void onNext(@NonNull ApiResult<List<StickerBean>> listApiResult) {
                        loadingStickers.postValue(false);
                        StickerRepository.getInstance().getStickers().put(categoryBean.getCategories_url(), listApiResult.getExtra());
                        stickerList.setValue(listApiResult.getExtra());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingStickers.postValue(false);
                        loadError.postValue(true);
                        postMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void replaceEffect(OverlayInfo effect, EffectBean item) {
        executeCommand(new OverlayReplaceCommand(effect, item.getName(), item.getName()));
    }

    public void downloadSticker(Context context, StickerBean stickerBean) {
        StickerRepository.getInstance().downloadStickerFile(context, stickerBean, new ProgressCallback() {
            @Override
            public void onStart() {
                stickerBean.setDownloading(true);
                stickerDownloading.setValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                stickerBean.setDownloading(false);
                fontsUpdated.setValue(true);
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String result) {
                stickerBean.setDownloading(false);
                if (new File(result).exists()) {
                    stickerBean.setExist(true);
                }
                stickerDownloading.setValue(true);
            }
        });
    }

    public final void persistDraft(Context context, Draft draft) {
        SolvaDexApplication.getInstance().getDatabase().draftDao().add(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Long id) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        postMessage(EditorStrings.resolveText("") + e.getMessage());
                    }
                });
    }

    public void saveDraft() {
        Draft draft = new Draft();
        int count = SolvaDexPreference.getPreferences(EditorStrings.resolveText(""), 1);
        SolvaDexPreference.putPreferences(EditorStrings.resolveText(""), count + 1);
        draft.setName(EditorStrings.resolveText("") + count);
        draft.setType(Draft.TYPE_DRAFT);
        draft.setCoverImg(timeline.getProject().getThumbnail());
        draft.setUpdateTime(System.currentTimeMillis());
        draft.setDuration(FontTimeUtil.formatDuration(timeline.getTotalDuration()));
        draft.setSize("");
        if (timeline.getProject() != null) {
            draft.setConfig(JSON.toJSONString(timeline.getProject()));
        }
        List<ClipConfig> mediaConfigs = Project.extractConfigs(timeline.getProject());
        if (!mediaConfigs.isEmpty()) {
            draft.setMediaConfig(JSON.toJSONString(mediaConfigs));
        }
        List<ClipFrame> musicBeans = timeline.getProject().getClips();
        if (musicBeans != null && !musicBeans.isEmpty()) {
            draft.setMusicConfig(JSON.toJSONString(musicBeans));
        }
        List<TextConfig> textOverlays = timeline.getProject().getTextOverlays();
        if (textOverlays != null && !textOverlays.isEmpty()) {
            draft.setTextConfig(JSON.toJSONString(textOverlays));
        }
        List<StickerInfo> textRecords = timeline.getProject().getStickers();
        if (textRecords != null && !textRecords.isEmpty()) {
            draft.setStickerConfig(JSON.toJSONString(textRecords));
        }

        SolvaDexApplication.getInstance().getDatabase().draftDao().add(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Long id) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        postMessage(e.getMessage());
                    }
                });
    }

    public void loadDraftAsync(Context context, String name) {
        Observable.create(new ObservableOnSubscribe<Draft>() {
            @Override
            public void subscribe(ObservableEmitter<Draft> emitter) throws Exception {
                Draft draft = MediaFiles.createDraft(context, timeline, name);
                emitter.onNext(draft);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Draft>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Draft draft) {
                        if (draft != null) {
                            draftLoaded.setValue(true);
                            persistDraft(context, draft);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        postMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void notifyStickerChanged(StickerInfo sticker) {
        stickerChangeSubject.onNext(sticker);
    }

    // The names the popups and helpers use for members above.
    public MutableLiveData<Integer> playheadTime = currentTimeLive, playPosition = currentTimeLive;
    public MutableLiveData<Boolean> clipUpdated = needRefresh, fontListChanged = fontsUpdated,
            stickerStateChanged = stickerDownloading;
    public MutableLiveData<List<CategoryBean>> stickerCategories = categoryList;
    public PublishSubject<VideoTextWidget> widgetChanged = textWidgetSubject;

    public void setClipVolume(float volume, ClipFrame clip, boolean isAll) { applyClipVolume(volume, clip, isAll); }

    public void setClipSpeed(ClipFrame clip, float speed, boolean isAll) { applyClipSpeed(clip, speed, isAll); }

    public void loadCategoryStickers(Context context, CategoryBean category) { loadStickers(context, category); }

    public void updateSticker(StickerInfo sticker) { notifyStickerChanged(sticker); }

    public void updateTextLayout(TextConfig textConfig) { notifyTextChanged(textConfig); }
}
