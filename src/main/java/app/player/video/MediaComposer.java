package app.player.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import solvadex.editor.EditorStrings;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UriUtils;

import media.audio.AudioMixer;
import audio.pipeline.source.DecoderSource;
import audio.pipeline.source.SilenceSource;
import media.gl.image.filter.FilterGraph;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import media.gl.image.filter.adjust.AlphaEffect;
import media.gl.image.filter.adjust.ContrastEffect;
import media.gl.image.filter.adjust.EffectNode;
import media.gl.image.filter.adjust.SaturationEffect;
import media.gl.image.filter.adjust.TintEffect;
import app.shader.effect.PassthroughFilter;
import app.effects.uniform.LevelScaleEffect;
import app.gl.effect.filter.GaussianBlur;
import app.gl.effect.filter.ScaleFilter;
import media.gl.image.filter.effect.ExposureEffect;
import app.media.MediaUtils;
import app.video.VideoEncoder;

import video.widget.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaComposer {
    public Context context;

    public ArrayList<MediaClip> imageClips;
    public ArrayList<MediaClip> videoClips;

    public TrackLayer sourceLayer;
    public ClipManager subtitleSource;
    public EffectQueue frameSource;

    public String workDirName = EditorStrings.decode("");
    public String audioFileName = EditorStrings.decode("");
    public String backgroundAudioName = EditorStrings.decode("");
    public String videoFileName = EditorStrings.decode("");

    public String outputPath;
    public int videoWidth;
    public int videoHeight;
    public int frameRate;
    public int bitRate;
    public int keyFrameInterval;

    public VideoEncoder encoder;
    public ProgressListener progressListener;

    public ShaderEffect inputFilter;
    public ShaderEffect renderOutput;
    public ScaleFilter primaryCropFilter;
    public ScaleFilter secondaryCropFilter;
    public GaussianBlur effectFilter;
    public PassthroughFilter compositeFilter;

    public boolean finished = false;
    public boolean pendingFinish = false;
    public int outputWidth = 720;
    public int outputHeight = 720;

    public AlphaEffect alphaControl;
    public ContrastEffect contrastControl;
    public SaturationEffect saturationControl;
    public ExposureEffect exposureControl;
    public LevelScaleEffect warmthControl;
    public TintEffect tintControl;

    public ArrayList<ShaderEffect> effectChain;
    public FilterGraph groupFilter;
    public ShaderEffect sourceFilter;
    public ShaderEffect outputFilter;
    public EffectNode stickerEffect;

    public TrackLayer overlayLayer;
    public ClipManager subtitleLayer;
    public EffectQueue frameLayer;

    public MediaComposer(Context context) {
        this.context = context;
    }

    /* 将音频提取到本地 */
    public final String extractAudioToFile(Uri uri) {
        String dir = PathUtils.getFilesPathExternalFirst() + workDirName;
        FileUtils.createOrExistsDir(dir);

        String path;
        try {
            path = dir + File.separator + UriUtils.uri2File(uri).getName().replace(EditorStrings.decode(""), EditorStrings.decode("")) + EditorStrings.decode("");
        } catch (Exception e) {
            path = dir + File.separator + new File(uri.toString()).getName().replace(EditorStrings.decode(""), EditorStrings.decode("")) + EditorStrings.decode("");
        }
        IjkMediaPlayer player = null;
        try {
            player = new IjkMediaPlayer();
            player.extractAudioUri(context, uri, path, 0.0, 0.0);
        } catch (Exception e) {
            return "";
        } finally {
            if (player != null) {
                player.release();
            }
        }
        return path;
    }

    /* 获取导出视频的时长（毫秒） */
    public final int getTotalDuration() {
        int totalDuration = 0;
        for (int i = 0; i < imageClips.size(); i++) {
            totalDuration += imageClips.get(i).duration / imageClips.get(i).speed;
        }
        return totalDuration;
    }

    /* 合并音视频，生成最终视频 */
    public final boolean finalizeOutput() {
        try {
            String workDir = PathUtils.getFilesPathExternalFirst() + workDirName;
            FileUtils.createOrExistsDir(workDir);
            String audioPath = workDir + audioFileName;
            String videoPath = workDir + videoFileName;
            audioPath = FileUtils.isFileExists(audioPath) == true ? audioPath : "";

            MediaUtils.mux(audioPath, videoPath, outputPath);
            if (progressListener != null) {
                progressListener.onFinished();
            }
            String bgAudio = workDir + backgroundAudioName;
            if (!TextUtils.isEmpty(bgAudio)) {
                FileUtils.delete(bgAudio);
            }
            if (!TextUtils.isEmpty(audioPath)) {
                FileUtils.delete(audioPath);
            }
            if (!TextUtils.isEmpty(videoPath)) {
                FileUtils.delete(videoPath);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /* 混合音频 */
    public final void mixAudioTracks() {
        if (videoClips.size() == 0) {
            return;
        }
        try {
            String workDir = PathUtils.getFilesPathExternalFirst() + workDirName;
            FileUtils.createOrExistsDir(workDir);
            String audioPath = workDir + audioFileName;

            AudioMixer audioMixer = new AudioMixer(audioPath);
            audioMixer.setMode(AudioMixer.Mode.MIX);
            audioMixer.setSampleRate(44100);
            audioMixer.setBitRate(128000);
            audioMixer.setChannelCount(2);
            audioMixer.setListener(new AudioMixer.Listener() {
                @Override
                public void onProgress(double v) {
                }

                @Override
                public void onFinished() {
                    if (markAudioDone()) {
                        finalizeOutput();
                    }
                }
            });

            String bgAudio = workDir + backgroundAudioName;
            if (FileUtils.isFileExists(bgAudio)) {
                DecoderSource bgSource = new DecoderSource(context, UriUtils.file2Uri(new File(bgAudio)), null);
                bgSource.setLooping(false);
                audioMixer.addSource(bgSource);
            }

            int totalDuration = getTotalDuration();
            for (int i = 0; i < videoClips.size(); i++) {
                String extractedAudio = extractAudioToFile(videoClips.get(i).uri);
                if (FileUtils.isFileExists(extractedAudio)) {
                    DecoderSource source = new DecoderSource(context, UriUtils.file2Uri(new File(extractedAudio)), null);
                    source.setOffsetUs(videoClips.get(i).startTime * 1000);
                    source.setStartTimeUs(videoClips.get(i).trimStart * 1000);
                    if ((videoClips.get(i).startTime + videoClips.get(i).duration) > totalDuration) {
                        int quantity = totalDuration - videoClips.get(i).startTime;
                        source.setEndTimeUs((videoClips.get(i).trimStart + quantity) * 1000);
                    } else {
                        source.setEndTimeUs(videoClips.get(i).trimEnd * 1000);
                    }

                    source.setVolume(videoClips.get(i).volume);
                    source.setTempo(videoClips.get(i).speed);
                    source.setLooping(false);
                    audioMixer.addSource(source);
                }
            }
            audioMixer.run();
            audioMixer.release();
        } catch (Exception e) {
            if (markAudioDone()) {
                finalizeOutput();
            }
        }
    }

    /* 拼接主轨片段的音频 */
    public final void mixImageClipAudio() {
        if (imageClips.size() == 0) {
            return;
        }
        try {
            String workDir = PathUtils.getFilesPathExternalFirst() + workDirName;
            FileUtils.createOrExistsDir(workDir);
            String audioTemp = workDir + audioFileName;
            String audioOutput = videoClips.size() > 0 ? workDir + backgroundAudioName : audioTemp;

            AudioMixer audioMixer = new AudioMixer(audioOutput);
            audioMixer.setMode(AudioMixer.Mode.CONCAT);
            audioMixer.setSampleRate(44100);
            audioMixer.setBitRate(128000);
            audioMixer.setChannelCount(2);

            audioMixer.setListener(new AudioMixer.Listener() {
                @Override
                public void onProgress(double v) {
                }

                @Override
                public void onFinished() {
                    if (videoClips.size() > 0) {
                        mixAudioTracks();
                    } else {
                        if (markAudioDone()) {
                            finalizeOutput();
                        }
                    }
                }
            });

            for (int i = 0; i < imageClips.size(); i++) {
                String extractedAudio = extractAudioToFile(imageClips.get(i).uri);
                if (FileUtils.isFileExists(extractedAudio)) {
                    DecoderSource source = new DecoderSource(context, UriUtils.file2Uri(new File(extractedAudio)), null);
                    source.setStartTimeUs(imageClips.get(i).trimStart * 1000);
                    source.setEndTimeUs(imageClips.get(i).trimEnd * 1000);
                    source.setVolume(imageClips.get(i).volume);
                    source.setTempo(imageClips.get(i).speed);
                    source.setLooping(false);
                    audioMixer.addSource(source);
                } else {
                    SilenceSource source = new SilenceSource(imageClips.get(i).duration * 1000);
                    audioMixer.addSource(source);
                }
            }
            audioMixer.run();
            audioMixer.release();
        } catch (Exception e) {
            if (markAudioDone()) {
                finalizeOutput();
            }
        }
    }

    /* 渲染视频帧并编码 */
    public final void renderVideo() {
        inputFilter = new PassthroughEffect();
        renderOutput = new PassthroughEffect();

        primaryCropFilter = new ScaleFilter();
        secondaryCropFilter = new ScaleFilter();
        effectFilter = new GaussianBlur(3f);
        compositeFilter = new PassthroughFilter();

        inputFilter.addTarget(secondaryCropFilter);
        secondaryCropFilter.addTarget(effectFilter);
        effectFilter.addTarget(compositeFilter);
        inputFilter.addTarget(primaryCropFilter);
        primaryCropFilter.addTarget(compositeFilter);
        compositeFilter.setInput(effectFilter, 0);
        compositeFilter.setInput(primaryCropFilter, 1);

        alphaControl = new AlphaEffect(0f);
        compositeFilter.addTarget(alphaControl);
        contrastControl = new ContrastEffect(1f);
        alphaControl.addTarget(contrastControl);
        saturationControl = new SaturationEffect(1f);
        contrastControl.addTarget(saturationControl);
        exposureControl = new ExposureEffect(0f);
        saturationControl.addTarget(exposureControl);
        warmthControl = new LevelScaleEffect();
        exposureControl.addTarget(warmthControl);
        tintControl = new TintEffect(0f);
        warmthControl.addTarget(tintControl);

        effectChain = new ArrayList<>();
        sourceFilter = new PassthroughEffect();
        outputFilter = new PassthroughEffect();
        groupFilter = new FilterGraph(effectChain, sourceFilter, outputFilter);
        tintControl.addTarget(groupFilter.outputNode);

        overlayLayer = new TrackLayer(context, sourceLayer.getEntries());
        groupFilter.inputNode.addTarget(overlayLayer.selector.outputNode);
        subtitleLayer = new ClipManager(context, subtitleSource.getClipEntries());
        overlayLayer.selector.inputNode.addTarget(subtitleLayer.filterGraph.outputNode);
        frameLayer = new EffectQueue(context, frameSource.getQueue());
        subtitleLayer.filterGraph.inputNode.addTarget(frameLayer.manager.outputNode);

        frameLayer.manager.inputNode.addTarget(renderOutput);

        String workDir = PathUtils.getFilesPathExternalFirst() + workDirName;
        FileUtils.createOrExistsDir(workDir);
        String outputFile = workDir + videoFileName;

        encoder = new VideoEncoder(outputFile, videoWidth, videoHeight, frameRate, bitRate, keyFrameInterval);
        encoder.setPipeline(inputFilter, renderOutput);

        int frameInterval = 1000 / frameRate;
        ArrayList<VideoPlayerView> videoPlayers = new ArrayList<>();
        int totalDuration = getTotalDuration();

        for (MediaClip clip : imageClips) {
            try {
                if (clip.type == MediaClip.ClipType.VIDEO) {
                    VideoPlayerView player = new VideoPlayerView(context);
                    videoPlayers.add(player);
                    player.setLooping(true);
                    player.setVideoURI(clip.uri);
                    player.start();
                    player.setVideoRenderTime(clip.trimStart);
                    player.setSpeed(clip.speed);
                    if (clip.trimStart != 0) {
                        player.seekTo(clip.trimStart);
                        Thread.sleep(200);
                    }
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int frameCount = 0;
        int accumulatedDuration = 0;
        for (MediaClip clip : imageClips) {
            int frameCountForClip = (int) (clip.duration / clip.speed / frameInterval);
            if (clip.type == MediaClip.ClipType.IMAGE) {
                setCropSize(clip.width, clip.height);
                for (int frame = 0; frame < frameCountForClip; frame++) {
                    if (encoder != null) {
                        long timeUs = frameCount * frameInterval;
                        Bitmap bitmap = clip.player.getCurrentRenderBitmap();
                        encoder.encodeFrame(bitmap, timeUs * 1000000L, false);
                        updateLayersAt((int) timeUs);
                        if (progressListener != null) {
                            float progress = timeUs * 1.0f / totalDuration;
                            progress = progress > 1.0f ? 0.99f : progress;
                            progressListener.onProgress(progress);
                        }
                    }
                    frameCount++;
                }
            } else {
                if (videoPlayers.size() != 0) {
                    VideoPlayerView player = videoPlayers.get(0);
                    videoPlayers.remove(0);
                    for (int frame = 0; frame < frameCountForClip; frame++) {
                        setCropSize(clip.width, clip.height);
                        if (encoder != null) {
                            long timeUs = frameCount * frameInterval;
                            Bitmap bitmap = player.getCurrentRenderBitmap();
                            encoder.encodeFrame(bitmap, timeUs * 1000000L, false);
                            updateLayersAt((int) timeUs);
                            if (progressListener != null) {
                                float progress = timeUs * 1.0f / totalDuration;
                                progress = progress > 1.0f ? 0.99f : progress;
                                progressListener.onProgress(progress);
                            }
                        }
                        frameCount++;
                        player.setVideoRenderTime((int) (clip.trimStart + (frameCount * frameInterval - accumulatedDuration) * clip.speed));
                    }
                    player.stopPlayback();
                }
            }
            accumulatedDuration += frameCountForClip * frameInterval;
        }

        if (encoder != null) {
            long timeUs = frameCount * frameInterval;
            encoder.encodeFrame(null, timeUs * 1000000L, true);
            if (progressListener != null) {
                float progress = timeUs * 1.0f / totalDuration;
                progress = progress > 1.0f ? 0.99f : progress;
                progressListener.onProgress(progress);
            }
        }

        if (markVideoDone()) {
            finalizeOutput();
        }
    }

    private synchronized boolean markAudioDone() {
        if (pendingFinish) {
            return false;
        }
        pendingFinish = true;
        return finished;
    }

    private synchronized boolean markVideoDone() {
        finished = true;
        return pendingFinish;
    }

    /* 更新裁剪区域尺寸 */
    public final void setCropSize(int contentWidth, int contentHeight) {
        primaryCropFilter.updateSize(contentWidth, contentHeight, outputWidth, outputHeight, ScaleFilter.Direction.HORIZONTAL);
        secondaryCropFilter.updateSize(contentWidth, contentHeight, outputWidth, outputHeight, ScaleFilter.Direction.VERTICAL);
    }

    /* 设置媒体源与图层组件 */
    public void setSources(ArrayList<MediaClip> imageClips, ArrayList<MediaClip> videoClips, int width, int height,
                          TrackLayer overlayManager, ClipManager clipManager, EffectQueue watermarkManager) {
        this.imageClips = imageClips;
        this.videoClips = videoClips;
        this.outputWidth = width;
        this.outputHeight = height;
        this.sourceLayer = overlayManager;
        this.subtitleSource = clipManager;
        this.frameSource = watermarkManager;
    }

    /* 设置进度监听 */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /* 开始导出流程 */
    public void startExport(String outputPath, int videoWidth, int videoHeight, int frameRate, int bitRate, int keyFrameInterval) {
        this.outputPath = outputPath;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.keyFrameInterval = keyFrameInterval;

        new Thread(this::renderVideo).start();
        new Thread(this::mixImageClipAudio).start();
    }

    /* 根据时间更新滤镜与贴纸参数 */
    public final void applyClipsAt(int timeMs) {
        for (int i = 0; i < imageClips.size(); i++) {
            if (imageClips.get(i).startTime <= timeMs && imageClips.get(i).endTime >= timeMs) {
                if (imageClips.get(i).alpha != alphaControl.getValue()) {
                    alphaControl.setValue(imageClips.get(i).alpha);
                }
                if (imageClips.get(i).contrast != contrastControl.getValue()) {
                    contrastControl.setValue(imageClips.get(i).contrast);
                }
                if (imageClips.get(i).saturation != saturationControl.getValue()) {
                    saturationControl.setValue(imageClips.get(i).saturation);
                }
                if (imageClips.get(i).exposure != exposureControl.getValue()) {
                    exposureControl.setValue(imageClips.get(i).exposure);
                }
                if (imageClips.get(i).temperature != warmthControl.getValue()) {
                    warmthControl.setValue(imageClips.get(i).temperature);
                }
                if (imageClips.get(i).tint != tintControl.getValue()) {
                    tintControl.setValue(imageClips.get(i).tint);
                }

                if (imageClips.get(i).effectType == 0) {
                    if (stickerEffect != null) {
                        groupFilter.removeNode(stickerEffect);
                        stickerEffect.detach();
                        stickerEffect.release();
                        stickerEffect = null;
                    }
                } else {
                    if (stickerEffect != null) {
                        if (imageClips.get(i).effectType != stickerEffect.getType()) {
                            groupFilter.removeNode(stickerEffect);
                            stickerEffect.detach();
                            stickerEffect.release();
                            stickerEffect = new EffectNode(context, imageClips.get(i).effectType);
                            groupFilter.addNode(stickerEffect);
                        }
                        stickerEffect.setIntensity(imageClips.get(i).filterIntensity);
                    } else {
                        stickerEffect = new EffectNode(context, imageClips.get(i).effectType);
                        groupFilter.addNode(stickerEffect);
                        stickerEffect.setIntensity(imageClips.get(i).filterIntensity);
                    }
                }
            }
        }
    }

    /* 更新各图层时间状态 */
    public final void updateLayersAt(int timeMs) {
        applyClipsAt(timeMs);
        if (overlayLayer != null) {
            overlayLayer.updateFrame(timeMs);
        }
        if (subtitleLayer != null) {
            subtitleLayer.updateClipsAt(timeMs);
        }
        if (frameLayer != null) {
            frameLayer.seekTo(timeMs);
        }
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onFinished();
    }
}
