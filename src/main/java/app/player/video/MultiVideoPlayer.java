/*
 * Plays an ordered timeline of video and still-image clips, with audio tracks placed at absolute
 * times, through one OpenGL filter chain, and starts export. The constructor builds that chain
 * once: each decoded frame goes into a bitmap source, splits into a blurred background and a
 * scaled foreground, is mixed, adjusted per clip, and passed through overlay, sticker and
 * transition stages to the screen. Only currentPlayer runs; its frame callback maps source time to
 * timeline time, drives audio and stages through applyPlaybackAt, and moves to the next clip. Any
 * change to trim, speed, order or membership must be followed by recalculateClipTimes.
 */
package app.player.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ImageUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

import app.render.GlRenderer;
import app.gl.GlSurfaceView;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import app.effects.uniform.LevelScaleEffect;
import media.gl.image.filter.FilterGraph;
import media.gl.image.filter.adjust.AlphaEffect;
import media.gl.image.filter.adjust.ContrastEffect;
import media.gl.image.filter.adjust.EffectNode;
import media.gl.image.filter.adjust.SaturationEffect;
import media.gl.image.filter.adjust.TintEffect;
import media.gl.image.filter.effect.ExposureEffect;
import app.gl.effect.filter.GaussianBlur;
import app.gl.effect.filter.ScaleFilter;
import app.shader.effect.PassthroughFilter;
import gl.output.SourceOutput;
import gfx.resource.BitmapRenderer;
import app.media.BitmapUtils;
import app.media.MediaUtils;
import solvadex.editor.EditorStrings;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import app.player2.RenderListener;
import app.player2.RenderListenerDefaults;
import video.widget.VideoPlayerView;

public class MultiVideoPlayer implements Renderer {
    public Context context;
    public GlSurfaceView glView;
    public GlRenderer renderer;
    /**
     * Timeline clips in play order. List position sets each clip's start time, and the frame
     * callbacks find the active clip by scanning this list for currentPlayer.
     */
    public ArrayList<MediaClip> clips = new ArrayList<MediaClip>();
    /**
     * Audio tracks placed at absolute timeline times. They are never counted in timeline length,
     * and reordering the video clips does not move them.
     */
    public ArrayList<MediaClip> audioClips = new ArrayList<MediaClip>();
    /**
     * The one clip player expected to be running. Frame callbacks from any other clip's player
     * return at once, and the completion listener uses it to pick the next clip.
     */
    public VideoPlayerView currentPlayer;
    /**
     * Most recent bitmap pushed to imageSurface. Rotation and mirroring edits transform it in
     * place so the preview changes without waiting for a new decoded frame, and refreshOutput
     * re-pushes it.
     */
    public Bitmap lastFrame;
    public SourceOutput sourceSurface;
    public BitmapRenderer imageSurface;
    public PassthroughFilter mixer;
    public AlphaEffect alphaParam;
    public SaturationEffect saturationParam;
    public ExposureEffect exposureParam;
    public TintEffect tintParam;
    public ExportCallback listener;
    /**
     * Cached by calculateTotalDuration. Each audio track's progress callback pauses that track
     * once its timeline position passes this value.
     */
    public int totalDuration;
    public LevelScaleEffect temperatureParam;
    public ContrastEffect contrastParam;
    /**
     * Timeline position in ms of the last frame shown. The per-clip property setters reapply
     * effects at this position.
     */
    public int playbackPosition;
    /**
     * Set while an export runs so a second startExport call returns early; cleared in the
     * composer's onFinished callback.
     */
    public boolean exporting = false;
    public ShaderEffect graphRoot;

    public FilterGraph blendGraph;
    public ArrayList<ShaderEffect> extraNodes;
    public ShaderEffect blendNodeA;
    public ShaderEffect blendNodeB;
    public ShaderEffect outputNode;

    /**
     * The single effect node currently added to blendGraph, or null when the clip under the
     * playback position has effectType 0.
     */
    public EffectNode activeEffect;

    /**
     * Output canvas size, 720x720 until setCanvasSize changes it. Both scale filters fit frames
     * against it, and export derives its frame size from it.
     */
    public int canvasWidth = 720, canvasHeight = 720;

    /**
     * One counter for video, image and audio clips, so an id is unique across both lists.
     * Post-increment hands out 10000 first, then 10001, and so on.
     */
    public int nextClipId = 10000;
    public ScaleFilter scaleFilterA;
    public ScaleFilter scaleFilterB;
    public MediaComposer exporter;
    public TrackLayer overlayManager;
    public ClipManager stickerManager;
    public EffectQueue watermarkManager;
    public GaussianBlur gaussianBlur;

    public MultiVideoPlayer(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Loads the player's native libraries before any player is created by this class.
        IjkMediaPlayer.loadLibrariesOnce(null);

        glView = new GlSurfaceView(context);
        renderer = new GlRenderer();
        // The renderer-backed output that ends the filter chain; outputNode targets it below.
        sourceSurface = new SourceOutput(renderer);
        glView.attachRenderer(renderer, false);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        glView.setLayoutParams(layoutParams);
        viewGroup.addView(glView);

        // Bitmap source that frame callbacks feed through setBitmap; it becomes the renderer's
        // input once the chain is wired.
        imageSurface = new BitmapRenderer(glView);
        scaleFilterA = new ScaleFilter();
        scaleFilterB = new ScaleFilter();

        gaussianBlur = new GaussianBlur(3.0f);
        mixer = new PassthroughFilter();
        graphRoot = new PassthroughEffect();
        imageSurface.addTarget(graphRoot);

        // Background branch: frame scaled with the vertical direction, then blurred, then into the
        // mixer.
        graphRoot.addTarget(scaleFilterB);
        scaleFilterB.addTarget(gaussianBlur);
        gaussianBlur.addTarget(mixer);

        // Foreground branch: frame scaled with the horizontal direction straight into the mixer.
        graphRoot.addTarget(scaleFilterA);
        scaleFilterA.addTarget(mixer);

        // setInput fixes the mixer's slots: the blurred branch is slot 0 and the sharp scaled
        // branch is slot 1, whatever order the addTarget calls ran in.
        mixer.setInput(gaussianBlur, 0);
        mixer.setInput(scaleFilterA, 1);

        // Each parameter node passes the frame on to the next one. applyEffectsAt() sets their
        // values from the active clip's properties of the same names.
        alphaParam = new AlphaEffect(0.f);
        mixer.addTarget(alphaParam);

        contrastParam = new ContrastEffect(1.0f);
        alphaParam.addTarget(contrastParam);

        saturationParam = new SaturationEffect(1.0f);
        contrastParam.addTarget(saturationParam);

        exposureParam = new ExposureEffect(0.0f);
        saturationParam.addTarget(exposureParam);

        temperatureParam = new LevelScaleEffect();
        exposureParam.addTarget(temperatureParam);

        tintParam = new TintEffect(0.0f);
        temperatureParam.addTarget(tintParam);

        extraNodes = new ArrayList<ShaderEffect>();
        blendNodeA = new PassthroughEffect();
        blendNodeB = new PassthroughEffect();
        // applyEffectsAt adds and removes activeEffect inside this graph, so the selected effect
        // sits between the tint node and the overlay stage.
        blendGraph = new FilterGraph(extraNodes, blendNodeA, blendNodeB);

        if (blendGraph != null) {

            tintParam.addTarget(blendGraph.input);

            overlayManager = new TrackLayer(context);
            // Overlay effects added through addEffect are applied after the per-clip effect.
            blendGraph.output.addTarget(overlayManager.selector.input);
        }

        stickerManager = new ClipManager(context);
        // Sticker stage: video and image stickers from addSticker and addImage are drawn after the
        // overlays.
        overlayManager.selector.output.addTarget(stickerManager.filterGraph.input);

        watermarkManager = new EffectQueue(context);
        // Last stage before output: items from addTransition are drawn on top of everything else.
        stickerManager.filterGraph.output.addTarget(watermarkManager.manager.input);


        outputNode = new PassthroughEffect();
        watermarkManager.manager.output.addTarget(outputNode);

        outputNode.addTarget(sourceSurface);
        // The input is set and rendering started only after the whole chain is wired, so the first
        // rendered frame already passes through every stage.
        renderer.setInput(imageSurface);

        renderer.startRendering();


    }

    /**
     * Maps a frame of the given size onto the current canvas for both branches. It has to run
     * again whenever the frame size or the canvas size changes, which is why every place that
     * pushes a bitmap calls it.
     */
    public final void updateFilterSize(int width, int height) {
        scaleFilterA.updateSize(width, height, canvasWidth, canvasHeight, ScaleFilter.Direction.HORIZONTAL);
        scaleFilterB.updateSize(width, height, canvasWidth, canvasHeight, ScaleFilter.Direction.VERTICAL);
    }

    @Override
    public int addClip(Uri uri) {
        int id = nextClipId++;
        MediaClip clip = new MediaClip();
        clip.id = id;
        clip.uri = uri;
        clip.type = MediaClip.ClipType.VIDEO;
        clip.sourceDuration = MediaUtils.getDuration(context, uri);
        int[] size = MediaUtils.getVideoSize(context, uri);
        clip.width = size[0];
        clip.height = size[1];
        VideoPlayerView player = new VideoPlayerView(context);
        player.setLooping(false);
        player.setVideoURI(uri);
        if (currentPlayer == null) {
            currentPlayer = player;
            updateFilterSize(clip.width, clip.height);
        }
        clip.player = player;
        clip.startTime = 0;
        // A provisional start at the previous clip's end, for example 5000 for a new 3000 ms clip
        // after one ending at 5000, giving 5000..8000. recalculateClipTimes below recomputes every
        // clip anyway.
        if (clips.size() > 0) {
            clip.startTime = clips.get(clips.size() - 1).endTime;
        }
        clip.endTime = clip.startTime + clip.sourceDuration;
        clip.duration = clip.sourceDuration;
        // A new clip is untrimmed: its trim window covers the whole source, and volume and speed
        // are both 1.
        clip.trimStart = 0;
        clip.trimEnd = clip.sourceDuration;
        clip.volume = 1.f;
        clip.speed = 1.f;
        clips.add(clip);
        // index is compared with trimStart and trimEnd, so it is the frame's time within the
        // source file, in the same ms units as the trim values.
        player.setVideoRenderListener(new RenderListener() {
            @Override
            public void onFrame(int index, Bitmap frame) {
                // Players of inactive clips may still deliver frames; only the current player's
                // frames are shown.
                if (clip.player != currentPlayer) {
                    return;
                }
                if (clips.size() == 0) {
                    return;
                }
                int currentIndex = -1;
                for (int i = 0; i < clips.size(); i++) {
                    if (clips.get(i).player == currentPlayer) {
                        currentIndex = i;
                        break;
                    }
                }
                // A frame before the trim start means playback began too early in the source, so
                // the player jumps to trimStart and continues from there.
                if (index < clips.get(currentIndex).trimStart) {
                    player.pause();
                    player.seekTo(clips.get(currentIndex).trimStart);
                    player.start();
                } else if (index < clips.get(currentIndex).trimEnd) {
                    lastFrame = frame;
                    imageSurface.setBitmap(lastFrame);
                    updateFilterSize(frame.getWidth(), frame.getHeight());
                    int pos = (int) (clips.get(currentIndex).startTime + (index - clips.get(currentIndex).trimStart) / clips.get(currentIndex).speed);
                    MultiVideoPlayer.this.playbackPosition = pos;
                    // Starts or stops audio tracks and moves the overlay, sticker and transition
                    // stages to this timeline position.
                    MultiVideoPlayer.this.applyPlaybackAt(pos);
                    if (listener != null) {
                        // Called on every shown frame with the timeline position, which lets the
                        // listener track progress.
                        listener.onClipEnd(pos);
                    }
                } else {
                    player.pause();
                    int nextIndex = currentIndex + 1;
                    if (nextIndex < clips.size()) {
                        currentPlayer = clips.get(nextIndex).player;
                        currentPlayer.seekTo(clips.get(nextIndex).trimStart);
                        currentPlayer.start();
                    }
                }
            }

            @Override
            public void onProgress(int i) {
                RenderListenerDefaults.notifyFrameRequested(this, i);
            }
        });
        // Handles a player reaching the real end of its source. It advances to the next clip.
        // After the last clip it tells the listener and rewinds the current player to the first
        // clip, but only when a listener is set.
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                currentPlayer.pause();
                int nextIndex = -1;
                for (int i = 0; i < clips.size(); i++) {
                    if (clips.get(i).player == currentPlayer) {
                        nextIndex = i + 1;
                        break;
                    }
                }
                if (nextIndex < clips.size()) {
                    currentPlayer = clips.get(nextIndex).player;
                    currentPlayer.seekTo(clips.get(nextIndex).trimStart);
                    currentPlayer.start();
                } else {
                    if (listener != null) {
                        listener.onCancel();
                        if (clips.size() > 0) {
                            currentPlayer = clips.get(0).player;
                        }
                    }
                }
            }
        });
        // Needed because trim or speed edits on earlier clips may have moved the end time used
        // above.
        recalculateClipTimes();
        if (listener != null) {
            // Reports the new total timeline length through onClipStart.
            listener.onClipStart(calculateTotalDuration());
            // Only for the first clip, a frame at time 0 is fetched and shown so the preview is
            // not empty before playback starts.
            if (clips.size() == 1) {
                if (lastFrame == null) {
                    lastFrame = getFrameAt(clip.width, clip.height, 0);
                }
                imageSurface.setBitmap(lastFrame);

                updateFilterSize(lastFrame.getWidth(), lastFrame.getHeight());
            }
        }
        return id;
    }

    /**
     * Lays clips end to end from 0, each one taking (int)(duration / speed) ms. For example, clips
     * of 4000 ms at speed 1 and 6000 ms at speed 2 get 0..4000 and 4000..7000.
     */
    public final void recalculateClipTimes() {
        if (clips.size() > 0) {
            clips.get(0).startTime = 0;
            clips.get(0).endTime = (int) (clips.get(0).duration / clips.get(0).speed);
        }
        for (int i = 1; i < clips.size(); i++) {
            clips.get(i).startTime = clips.get(i - 1).endTime;
            clips.get(i).endTime = clips.get(i).startTime + (int) (clips.get(i).duration / clips.get(i).speed);
        }
    }

    @Override
    public int addImageClip(Uri uri, int durationMs) {
        int id = nextClipId++;
        MediaClip clip = new MediaClip();
        clip.id = id;
        clip.uri = uri;
        clip.type = MediaClip.ClipType.IMAGE;
        clip.sourceDuration = durationMs;


        Bitmap bitmap;
        // The URI scheme picks how the image is read: the first scheme by file path, the second
        // through a file descriptor closed right after, and any other by the URI string. Each is
        // decoded with at most 1280x1280.
        if (EditorStrings.decode("EAwaAA==").equals(uri.getScheme())) {
            String path = uri.getPath();
            bitmap = ImageUtils.getBitmap(path, 1280, 1280);
        } else if (EditorStrings.decode("FQoYERMLAg==").equals(uri.getScheme())) {
            FileDescriptor fd = MediaUtils.getFileDescriptor(context, uri);
            bitmap = ImageUtils.getBitmap(fd, 1280, 1280);
            MediaUtils.close(fd);
        } else {
            bitmap = ImageUtils.getBitmap(uri.toString(), 1280, 1280);
        }
        clip.width = bitmap.getWidth();
        clip.height = bitmap.getHeight();
        // The decoded bitmap is only needed for its width and height, so it is recycled at once;
        // the player loads the image itself through setImageUri.
        bitmap.recycle();
        VideoPlayerView player = new VideoPlayerView(context);
        player.setLooping(false);
        player.setImageUri(uri, durationMs);
        if (currentPlayer == null) {
            currentPlayer = player;
            updateFilterSize(clip.width, clip.height);
        }
        clip.player = player;
        clip.startTime = 0;
        if (clips.size() > 0) {
            clip.startTime = clips.get(clips.size() - 1).endTime;
        }
        clip.endTime = clip.startTime + clip.sourceDuration;
        clip.duration = clip.sourceDuration;
        clip.trimStart = 0;
        clip.trimEnd = clip.sourceDuration;
        clip.volume = 1.f;
        clip.speed = 1.f;
        clips.add(clip);
        // Same frame handling as for video clips: realign before trimStart, show and map to
        // timeline time inside the window, and hand over to the next clip after trimEnd.
        player.setVideoRenderListener(new RenderListener() {
            @Override
            public void onFrame(int index, Bitmap frame) {
                if (clip.player != currentPlayer) {
                    return;
                }
                if (clips.size() == 0) {
                    return;
                }
                int currentIndex = -1;
                for (int i = 0; i < clips.size(); i++) {
                    if (clips.get(i).player == currentPlayer) {
                        currentIndex = i;
                        break;
                    }
                }
                if (index < clips.get(currentIndex).trimStart) {
                    player.pause();
                    player.seekTo(clips.get(currentIndex).trimStart);
                    player.start();
                } else if (index < clips.get(currentIndex).trimEnd) {
                    lastFrame = frame;
                    imageSurface.setBitmap(lastFrame);
                    updateFilterSize(frame.getWidth(), frame.getHeight());
                    int pos = (int) (clips.get(currentIndex).startTime + (index - clips.get(currentIndex).trimStart) / clips.get(currentIndex).speed);
                    playbackPosition = pos;
                    MultiVideoPlayer.this.applyPlaybackAt(pos);
                    if (listener != null) {
                        listener.onClipEnd(pos);
                    }
                } else {
                    player.pause();
                    int nextIndex = currentIndex + 1;
                    if (nextIndex < clips.size()) {
                        currentPlayer = clips.get(nextIndex).player;
                        currentPlayer.seekTo(clips.get(nextIndex).trimStart);
                        currentPlayer.start();
                    }
                }
            }

            @Override
            public void onProgress(int i) {
                RenderListenerDefaults.notifyFrameRequested(this, i);
            }
        });
        // Same clip-to-clip handover as for video clips when the player completes.
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                currentPlayer.pause();
                int nextIndex = -1;
                for (int i = 0; i < clips.size(); i++) {
                    if (clips.get(i).player == currentPlayer) {
                        nextIndex = i + 1;
                        break;
                    }
                }
                if (nextIndex < clips.size()) {
                    currentPlayer = clips.get(nextIndex).player;
                    currentPlayer.seekTo(clips.get(nextIndex).trimStart);
                    currentPlayer.start();
                } else {
                    if (listener != null) {
                        listener.onCancel();
                        if (clips.size() > 0) {
                            currentPlayer = clips.get(0).player;
                        }
                    }
                }
            }
        });
        recalculateClipTimes();
        if (listener != null) {
            listener.onClipStart(calculateTotalDuration());
            if (clips.size() == 1) {
                if (lastFrame == null) {
                    lastFrame = getFrameAt(clip.width, clip.height, 0);
                }
                imageSurface.setBitmap(lastFrame);

                updateFilterSize(lastFrame.getWidth(), lastFrame.getHeight());
            }
        }
        return id;
    }

    @Override
    public int addAudio(Uri uri, int startTime) {
        int id = nextClipId++;
        MediaClip clip = new MediaClip();
        clip.id = id;
        clip.uri = uri;
        clip.type = MediaClip.ClipType.AUDIO;
        clip.sourceDuration = MediaUtils.getDuration(context, uri);

        VideoPlayerView player = new VideoPlayerView(context);
        player.setLooping(false);
        player.setVideoURI(uri);
        player.setVideoRenderListener(new RenderListener() {
            @Override
            public void onFrame(int i, Bitmap bitmap) {
                RenderListenerDefaults.notifyFrameReady(this, i, bitmap);
            }

            @Override
            public void onProgress(int i) {
                // Maps the track's source progress to timeline time. For example, startTime 2000,
                // trimStart 0, i 9000 and speed 1 give 11000; with a totalDuration of 10000 the
                // track is paused.
                int currentIndex = -1;
                for (int j = 0; j < audioClips.size(); j++) {
                    if (audioClips.get(j).player == player) {
                        currentIndex = j;
                        break;
                    }
                }
                int pos = (int) (audioClips.get(currentIndex).startTime + (i - audioClips.get(currentIndex).trimStart) / audioClips.get(currentIndex).speed);
                if (pos > totalDuration) {
                    audioClips.get(currentIndex).player.pause();
                    return;
                }
            }
        });
        clip.player = player;
        clip.startTime = startTime;
        clip.endTime = startTime + clip.sourceDuration;
        clip.duration = clip.sourceDuration;
        clip.trimStart = 0;
        clip.trimEnd = clip.sourceDuration;
        clip.volume = 1.f;
        clip.speed = 1.f;
        audioClips.add(clip);

        return id;
    }



    @Override
    public void removeImage(int clipId) {
        int index = -1;
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).player.pause();
                index = i;
                break;
            }
        }
        if (index >= 0) {
            clips.remove(index);
            if (clips.size() > 0) {
                currentPlayer = clips.get(0).player;
            }
        }

        // Rewinding to the first clip keeps currentPlayer pointing at a clip that is still in the
        // list after a removal.
        if (clips.size() > 0) {
            currentPlayer = clips.get(0).player;
            currentPlayer.seekTo(clips.get(0).trimStart);
            currentPlayer.pause();
        }
        recalculateClipTimes();
        if (listener != null) {
            listener.onClipStart(calculateTotalDuration());
            if (clips.size() > 0) {
                lastFrame = getFrameAt(clips.get(0).width, clips.get(0).height, 0);
                imageSurface.setBitmap(lastFrame);

                updateFilterSize(lastFrame.getWidth(), lastFrame.getHeight());
            }
        }
    }

    @Override
    public void removeClip(int clipId) {
        int index = -1;
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).player.pause();
                index = i;
                break;
            }
        }
        if (index >= 0) {
            clips.remove(index);
            if (clips.size() > 0) {
                currentPlayer = clips.get(0).player;
            }
        }

        if (clips.size() > 0) {
            currentPlayer = clips.get(0).player;
            currentPlayer.seekTo(clips.get(0).trimStart);
            currentPlayer.pause();
        }
        recalculateClipTimes();
        if (listener != null) {
            listener.onClipStart(calculateTotalDuration());
            if (clips.size() > 0) {
                lastFrame = getFrameAt(clips.get(0).width, clips.get(0).height, 0);
                imageSurface.setBitmap(lastFrame);

                updateFilterSize(lastFrame.getWidth(), lastFrame.getHeight());
            }
        }
    }

    @Override
    public void removeAudio(int clipId) {
        for (int i = 0; i < audioClips.size(); i++) {
            if (audioClips.get(i).id == clipId) {
                audioClips.get(i).player.pause();
                audioClips.remove(i);
                break;
            }
        }
    }

    /**
     * Sums each clip's timeline length. Because the accumulator is an int, each step truncates;
     * 4000 / 1 + 6000 / 2 gives 7000. The result is also cached in totalDuration for the audio
     * callbacks.
     */
    public int calculateTotalDuration() {
        int duration = 0;
        for (int i = 0; i < clips.size(); i++) {
            duration += clips.get(i).duration / clips.get(i).speed;
        }
        totalDuration = duration;
        return duration;
    }

    @Override
    public void setClipRange(int clipId, int startTime, int endTime) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).trimStart = startTime;
                clips.get(i).trimEnd = endTime;
                clips.get(i).duration = endTime - startTime;
                break;
            }
        }
        recalculateClipTimes();
        if (listener != null) {
            listener.onClipStart(calculateTotalDuration());
        }
    }

    @Override
    public void setClipOrder(ArrayList<String> clipIds) {
        if (clipIds.size() > 0) {
            if (currentPlayer != null) {
                currentPlayer.pause();
            }
        }
        ArrayList<MediaClip> ordered = new ArrayList<MediaClip>();
        for (int i = 0; i < clipIds.size(); i++) {
            for (MediaClip clip : clips) {
                if (clip.id == Integer.parseInt(clipIds.get(i))) {
                    clip.player.seekTo(0);
                    ordered.add(clip);
                }
            }
        }
        if (ordered.size() == clips.size()) {
            clips = ordered;
            currentPlayer = ordered.get(0).player;
            recalculateClipTimes();
        }
    }

    @Override
    public void setAudioClipRange(int clipId, int start, int trimStart, int trimEnd) {
        for (int i = 0; i < audioClips.size(); i++) {
            if (audioClips.get(i).id == clipId) {
                audioClips.get(i).startTime = start;
                audioClips.get(i).endTime = audioClips.get(i).startTime + audioClips.get(i).sourceDuration;
                audioClips.get(i).trimStart = trimStart;
                audioClips.get(i).trimEnd = trimEnd;
                audioClips.get(i).duration = trimEnd - trimStart;
                audioClips.get(i).player.pause();
                audioClips.get(i).player.seekTo(trimStart);
                break;
            }
        }
    }

    @Override
    public void seekTo(int ms) {
        if (clips.size() > 0) {
            int index = -1;
            int accumulated = 0;
            for (int i = 0; i < clips.size(); i++) {
                accumulated += clips.get(i).duration / clips.get(i).speed;
                if (accumulated > ms) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                currentPlayer.pause();
                currentPlayer = clips.get(index).player;
                int startTime = accumulated - (int) (clips.get(index).duration / clips.get(index).speed);
                // Timeline offset to source time: with clips 4000@1 and 6000@2 (trimStart 500), ms
                // 5000 lands in the second clip, which starts at 4000, so the seek goes to 1000 *
                // 2 + 500 = 2500.
                int position = (int) ((ms - startTime) * clips.get(index).speed) + (int) clips.get(index).trimStart;
                currentPlayer.seekTo(position);
                for (int i = 0; i < audioClips.size(); i++) {
                    // Audio tracks covering ms are paused at the matching source point;
                    // applyPlaybackAt restarts them once video plays.
                    if (audioClips.get(i).startTime <= ms && (audioClips.get(i).startTime + audioClips.get(i).duration / audioClips.get(i).speed > ms)) {
                        audioClips.get(i).player.pause();
                        audioClips.get(i).player.seekTo((int) ((ms - audioClips.get(i).startTime) * audioClips.get(i).speed) + (int) audioClips.get(i).trimStart);
                    }
                }
            }
        }
    }

    @Override
    public void setExposure(int clipId, float exposure) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).exposure = exposure;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setBrightness(int clipId, float alpha) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).alpha = alpha;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setClipRotation(int clipId, int rotation) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).player.setVideoRotation(rotation);
                if (clips.get(i).rotation != rotation) {
                    lastFrame = ImageUtils.rotate(lastFrame, rotation - clips.get(i).rotation, lastFrame.getWidth() / 2, lastFrame.getHeight() / 2, false);
                    clips.get(i).rotation = rotation;
                }
                refreshOutput();
                break;
            }
        }
    }

    @Override
    public void setMirrored(int clipId, boolean mirrored) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                // The flag is read before setMirrored so the preview bitmap is flipped only when
                // the state really changes.
                boolean wasMirrored = clips.get(i).player.mirrored;
                clips.get(i).player.setMirrored(mirrored);
                if (mirrored != wasMirrored) {
                    lastFrame = BitmapUtils.flip(false, lastFrame);
                }
                refreshOutput();
                break;
            }
        }
    }

    @Override
    public void setTint(int clipId, float tint) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).tint = tint;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setContrast(int clipId, float contrast) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).contrast = contrast;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setTemperature(int clipId, float value) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).temperature = value;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setSaturation(int clipId, float value) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).saturation = value;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setFilterIntensity(int clipId, float value) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).filterIntensity = value;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setFilter(int clipId, int type) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).effectType = type;
                applyPlaybackAt(playbackPosition);
                refreshOutput();
            }
        }
    }

    @Override
    public void setClipSpeed(int clipId, float speed) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).player.setSpeed(speed);
                clips.get(i).speed = speed;
                break;
            }
        }
        recalculateClipTimes();
        if (listener != null) {
            listener.onClipStart(calculateTotalDuration());
        }
    }

    @Override
    public void setVolume(int clipId, float value) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).id == clipId) {
                clips.get(i).player.setPcmVolume(value);
                clips.get(i).volume = value;
                break;
            }
        }
    }

    @Override
    public void setAudioVolume(int clipId, float value) {
        for (int i = 0; i < audioClips.size(); i++) {
            if (audioClips.get(i).id == clipId) {
                audioClips.get(i).player.setPcmVolume(value);
                audioClips.get(i).volume = value;
                break;
            }
        }
    }

    @Override
    public int addSticker(String folderPath, int start, int end, Region sourceRegion, Region targetRegion) {
        if (stickerManager != null) {
            int id = stickerManager.addVideoClip(folderPath, start, end, sourceRegion, targetRegion);
            refreshOutput();
            return id;
        }
        return 0;
    }

    @Override
    public int addImage(Bitmap bitmap, int start, int end, Region sourceRegion, Region targetRegion) {
        if (stickerManager != null) {
            int id = stickerManager.addImageClip(bitmap, start, end, sourceRegion, targetRegion);
            refreshOutput();
            return id;
        }
        return 0;
    }

    @Override
    public int addEffect(MediaClip.TransitionType filterType, int startTime, int endTime) {
        if (overlayManager != null) {
            int id = overlayManager.addEffect(filterType, startTime, endTime);
            refreshOutput();
            return id;
        }
        return 0;
    }

    @Override
    public void updateEffectRange(int id, int start, int end) {
        if (overlayManager != null) {
            overlayManager.updateRange(id, start, end);
        }

    }

    @Override
    public void removeEffect(int filterId) {
        if (overlayManager != null) {
            overlayManager.removeEffect(filterId);
            refreshOutput();
        }
    }

    @Override
    public void updateSticker(int stickerId, Region sourceRegion, int start, int end, int rotation) {
        if (stickerManager != null) {
            stickerManager.updateVideoClip(stickerId, sourceRegion, start, end, rotation);
            refreshOutput();
        }
    }

    @Override
    public void updateImageLayout(int stickerId, Region sourceRegion, int start, int end, int rotation) {
        if (stickerManager != null) {
            stickerManager.updateImageClip(stickerId, sourceRegion, start, end, rotation);
            refreshOutput();
        }
    }

    @Override
    public void removeSticker(int stickerId) {
        if (stickerManager != null) {
            stickerManager.removeVideoClip(stickerId);
            refreshOutput();
        }
    }

    @Override
    public void updateImage(int stickerId, Bitmap bitmap) {
        if (stickerManager != null) {
            stickerManager.updateImageClipBitmap(stickerId, bitmap);
            refreshOutput();
        }
    }

    @Override
    public void removeBitmapOverlay(int id) {
        if (stickerManager != null) {
            stickerManager.removeImageClip(id);
            refreshOutput();
        }
    }

    @Override
    public int addTransition(int clipId, int duration, final MediaClip.Kind kind) {
        if (watermarkManager != null) {
            int index = -1;
            for (int i = 0; i < clips.size(); i++) {
                if (clips.get(i).id == clipId) {
                    index = i;
                    break;
                }
            }
            if (index < clips.size() - 1) {
                Bitmap leftFrame = getFrameAt(clips.get(index).width, clips.get(index).height, clips.get(index).endTime - 1);
                int nextStart = clips.get(index + 1).startTime;

                return watermarkManager.addItem(leftFrame, nextStart, duration + nextStart, kind);
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void removeTransition(int id) {
        if (watermarkManager != null) {
            watermarkManager.removeItem(id);
        }
    }

    @Override
    public void stop() {
        if (currentPlayer != null) {
            currentPlayer.stopPlayback();
        }
    }

    @Override
    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        for (int i = 0; i < audioClips.size(); i++) {
            audioClips.get(i).player.pause();
        }
    }

    @Override
    public void start() {
        if (currentPlayer != null) {
            currentPlayer.start();
        }
    }

    @Override
    public Bitmap getFrame(int width, int height, int totalTime) {
        // Calculate which video clip (player) should be displayed at the given totalTime
        int accumulatedTime = 0;
        MediaClip targetClip = null;

        // Iterate through clips to find the one corresponding to totalTime
        for (int i = 0; i < clips.size(); i++) {
            accumulatedTime += clips.get(i).duration / clips.get(i).speed;
            if (accumulatedTime > totalTime) {
                targetClip = clips.get(i);
                break;
            }
        }

        // Seek to the position within the target clip
        if (targetClip != null) {
            // Same mapping as seekTo: with clips 4000@1 and 6000@2 (trimStart 500), totalTime 5000
            // gives clip start 4000 and a source position of 2500.
            int clipStartTime = accumulatedTime - (int) (targetClip.duration / targetClip.speed);
            int seekPosition = (int) ((totalTime - clipStartTime) * targetClip.speed) + (int) targetClip.trimStart;

            return targetClip.player.getFrameAt(width, height, seekPosition);
        }

        return null;  // In case no appropriate frame is found
    }


    /**
     * Exports the current clip lists, canvas size and the three stage managers through a new
     * composer. A call made while another export runs is ignored.
     */
    public void startExport(String outputPath, int width, int height, int frameRate, int bitRate, int iframeInterval) {
        if (exporting) {
            return;
        }
        exporting = true;
        exporter = new MediaComposer(context);
        exporter.setSources(clips, audioClips, canvasWidth, canvasHeight, overlayManager, stickerManager, watermarkManager);
        exporter.setProgressListener(new MediaComposer.ProgressListener() {
            @Override
            public void onProgress(float seconds) {
                if (listener != null) {
                    listener.onProgress(seconds);
                }
            }

            @Override
            public void onFinished() {
                // Cleared before notifying, so a listener may start the next export from
                // onFinished.
                exporting = false;
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        exporter.startExport(outputPath, width, height, frameRate, bitRate, iframeInterval);
    }

    @Override
    public void exportAudio(Uri sourceUri, String outputPath, double startTime, double endTime) {
        IjkMediaPlayer player = new IjkMediaPlayer();
        try {
            player.extractAudioUri(context, sourceUri, outputPath, startTime, endTime);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
    }

    @Override
    public void setListener(ExportCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setCanvasSize(AspectRatio size) {
        switch (size) {
            case ORIGINAL:
                if (clips.size() > 0) {
                    canvasWidth = clips.get(0).width;
                    canvasHeight = clips.get(0).height;
                }
                break;
            case SQUARE:
                canvasWidth = 720;
                canvasHeight = 720;
                break;
            case PORTRAIT_4_5:
                canvasWidth = 1080;
                canvasHeight = 1350;
                break;
            case LANDSCAPE_16_9:
                canvasWidth = 1280;
                canvasHeight = 720;
                break;
            case PORTRAIT_9_16:
                canvasWidth = 720;
                canvasHeight = 1280;
                break;
            case PORTRAIT_3_4:
                canvasWidth = 960;
                canvasHeight = 1280;
                break;
            case LANDSCAPE_4_3:
                canvasWidth = 1280;
                canvasHeight = 960;
                break;
            case PORTRAIT_2_3:
                canvasWidth = 720;
                canvasHeight = 1080;
                break;
            case LANDSCAPE_3_2:
                canvasWidth = 1080;
                canvasHeight = 720;
                break;
            case LANDSCAPE_2_1:
                canvasWidth = 1080;
                canvasHeight = 540;
                break;
            case PORTRAIT_1_2:
                canvasWidth = 540;
                canvasHeight = 1080;
                break;
        }
        if (mixer != null) {
            mixer.setOutputSize(canvasWidth, canvasHeight);
        }
        refreshOutput();
    }

    /**
     * The three lowest qualities halve the canvas, and the two highest double it. The bit rate is 4
     * bits per pixel. For example, a 720x720 canvas doubled to 1440x1440 gives 8,294,400.
     */
    @Override
    public void export(String path, EffectSelectListener exportQuality, int frameRate) {
        // Any quality value not named below keeps the canvas size, for example 720x720 stays
        // 720x720 with a bit rate of 2,073,600.
        int w = canvasWidth;
        int h = canvasHeight;
        if (exportQuality == EffectSelectListener.ZERO || exportQuality == EffectSelectListener.QUARTER || exportQuality == EffectSelectListener.HALF) {
            w = canvasWidth / 2;
            h = canvasHeight / 2;
        } else if (exportQuality == EffectSelectListener.THREE_QUARTERS || exportQuality == EffectSelectListener.FULL) {
            w = canvasWidth * 2;
            h = canvasHeight * 2;
        }
        int bitRate = w * h * 4;
        // The key-frame interval argument is fixed at 3.
        startExport(path, w, h, frameRate, bitRate, 3);
    }


    /**
     * Brings everything that depends on timeline time to currentPosition: audio tracks, per-clip
     * effects and the overlay, sticker and transition stages. It runs on every shown frame and
     * from the property setters.
     */
    public final void applyPlaybackAt(int currentPosition) {
        for (int i = 0; i < audioClips.size(); i++) {
            // A track is active on [startTime, startTime + duration / speed); for example, start
            // 2000 with 3000 ms at speed 1 covers 2000 through 4999.
            if (currentPosition >= audioClips.get(i).startTime && currentPosition < audioClips.get(i).startTime + audioClips.get(i).duration / audioClips.get(i).speed) {
                // Audio starts only while video is actually playing and the track is idle, so a
                // paused preview or a running track is left alone. A track sitting before its trim
                // start is moved there first.
                if (currentPlayer.isPlaying() && !audioClips.get(i).player.isPlaying()) {
                    if (audioClips.get(i).player.getCurrentPosition() < audioClips.get(i).trimStart) {
                        audioClips.get(i).player.seekTo((int) audioClips.get(i).trimStart);
                    }
                    audioClips.get(i).player.start();
                }
            } else {
                // Outside its range a playing track is paused and rewound to trimStart, ready for
                // the next time the position enters the range.
                if (audioClips.get(i).player.isPlaying()) {
                    audioClips.get(i).player.pause();
                    audioClips.get(i).player.seekTo((int) audioClips.get(i).trimStart);
                }
            }
        }
        applyEffectsAt(currentPosition);
        if (overlayManager != null) {
            overlayManager.updateFrame(currentPosition);
        }
        if (stickerManager != null) {
            stickerManager.updateClipsAt(currentPosition);
        }
        if (watermarkManager != null) {
            watermarkManager.seekTo(currentPosition);
        }
    }


    /**
     * Copies the properties of the clip under currentPosition into the parameter nodes and effect
     * node. Both ends of the range match, so at a boundary such as 4000 between 0..4000 and
     * 4000..7000 both clips apply and the later one wins. Positions outside every clip leave all
     * values unchanged.
     */
    public final void applyEffectsAt(int currentPosition) {
        for (int i = 0; i < clips.size(); i++) {
            MediaClip clip = clips.get(i);
            if (clip.startTime > currentPosition || clip.endTime < currentPosition) {
                continue;
            }
            // Values are written only when they differ, so repeated calls on every frame leave
            // unchanged nodes alone.
            if (clips.get(i).alpha != alphaParam.getValue()) {
                alphaParam.setValue(clips.get(i).alpha);
            }
            if (clip.contrast != contrastParam.getValue()) {
                contrastParam.setValue(clip.contrast);
            }
            if (clip.saturation != saturationParam.getValue()) {
                saturationParam.setValue(clip.saturation);
            }
            if (clip.exposure != exposureParam.getValue()) {
                exposureParam.setValue(clip.exposure);
            }
            if (clip.temperature != temperatureParam.getValue()) {
                temperatureParam.setValue(clip.temperature);
            }
            if (clip.tint != tintParam.getValue()) {
                tintParam.setValue(clip.tint);
            }
            // Type 0 takes the effect node out of the graph and destroys it.
            if (clip.effectType == 0) {
                if (activeEffect != null) {
                    blendGraph.removeEffect(activeEffect);
                    activeEffect.removeAllTargets();
                    activeEffect.destroy();
                    activeEffect = null;
                }
            } else {
                if (activeEffect != null && blendGraph != null) {
                    // A different type replaces the node: the old one is removed, detached and
                    // destroyed before the new one is added. The same type only gets its intensity
                    // updated.
                    if (clip.effectType != activeEffect.getType()) {
                        blendGraph.removeEffect(activeEffect);
                        activeEffect.removeAllTargets();
                        activeEffect.destroy();
                        activeEffect = new EffectNode(context, clip.effectType);
                        blendGraph.addEffect(activeEffect);
                    }
                    activeEffect.setIntensity(clip.filterIntensity);
                } else {
                    activeEffect = new EffectNode(context, clip.effectType);
                    blendGraph.addEffect(activeEffect);
                    activeEffect.setIntensity(clip.filterIntensity);
                }
            }
        }
    }

    /**
     * Redraws by re-pushing lastFrame and refitting the scale filters. It does nothing until a
     * current player and a frame exist.
     */
    public final void refreshOutput() {
        if (imageSurface != null) {
            if (currentPlayer != null) {
                if (lastFrame != null) {
                    imageSurface.setBitmap(lastFrame);
                    updateFilterSize(lastFrame.getWidth(), lastFrame.getHeight());
                }
            }
        }
    }
}
