/*
 * Exactly one of two players drives playback. Once setImageUri has run, imagePlayer gets every
 * transport call; otherwise player gets them, so for a video, setVideoURI must come before start,
 * pause, seekTo or isPlaying. Listeners and looping that are set early wait in fields and pass to
 * whichever player is created later. Rotation and mirroring act twice: on the TextureView for
 * display, and on each bitmap that frameAt pulls for listeners. stopPlayback ends all posted work
 * and releases whatever was created.
 */
package video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;

import java.io.IOException;

import app.media.BitmapUtils;
import app.player2.RenderListener;
import app.player2.ThumbnailPlayer;
import app.player2.VideoSizeMeasurer;
import app.util.AppLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The editor's player view. A video plays through IjkMediaPlayer onto a TextureView that
 * VideoSizeMeasurer sizes; every 40 ms of playback, and after each seek, its position and the
 * frame there (read with MediaMetadataRetriever, turned and mirrored as set) go to the
 * RenderListener. An image is shown for a set time by ThumbnailPlayer, which reports its frames
 * the same way. Positions are milliseconds of the source.
 */
public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Created by setVideoURI; until then start, pause and isPlaying dereference it unless
     * imagePlayer is set.
     */
    public IjkMediaPlayer player;
    public ThumbnailPlayer imagePlayer;
    /**
     * Decodes frames by time on its own, apart from player, so reported frames come from the
     * source file, not from the displayed texture.
     */
    public MediaMetadataRetriever retriever;
    public RenderListener renderListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public final VideoSizeMeasurer measurer;
    public final TextureView textureView;
    /**
     * Main-looper handler, so the ticker and seek reports run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean looping;
    public boolean mirrored;
    public int rotation;
    public float speed = 1f;
    /**
     * Milliseconds; only getCurrentRenderBitmap reads it.
     */
    public int renderTime;

    /**
     * Reschedules itself only while player is playing, so it stops by itself after a pause or at
     * the end; 40 ms gives 25 reports a second.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player.isPlaying()) {
                report(player.getCurrentPosition());
                handler.postDelayed(this, 40);
            }
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        // measurer is assigned after this object but before addView, so it exists by the first
        // measure pass.
        textureView = new TextureView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                measurer.measure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
            }
        };
        measurer = new VideoSizeMeasurer(textureView);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoURI(Uri uri) {
        player = new IjkMediaPlayer();
        retriever = new MediaMetadataRetriever();
        // Carries over a looping flag that was set before the source.
        player.setLooping(looping);
        // Reads the field when playback completes, so a listener set later still gets called; it
        // passes player rather than mp.
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion(player);
        });
        // Feeds the new size to the measurer, then asks for a new measure pass.
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            measurer.setVideoSize(width, height);
            textureView.requestLayout();
        });
        // Attaches the surface now if it exists; otherwise onSurfaceTextureAvailable does it
        // later.
        if (textureView.isAvailable()) player.setSurface(new Surface(textureView.getSurfaceTexture()));
        // The retriever goes first, so if it throws, player never gets a source; errors are only
        // logged, and the method returns normally.
        try {
            retriever.setDataSource(getContext(), uri);
            player.setDataSource(getContext(), uri);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            AppLog.error(AppLog.TAG, e);
        }
    }

    /**
     * Hands over the listeners set so far; the setters below pass on later ones.
     */
    public void setImageUri(Uri uri, int duration) {
        imagePlayer = new ThumbnailPlayer(getContext());
        imagePlayer.setDataSource(uri, duration);
        imagePlayer.setFrameListener(renderListener);
        imagePlayer.setOnCompletionListener(completionListener);
    }

    public void setVideoRenderListener(RenderListener listener) {
        renderListener = listener;
        if (imagePlayer != null) imagePlayer.setFrameListener(listener);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if (imagePlayer != null) imagePlayer.setOnCompletionListener(listener);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void start() {
        if (imagePlayer != null) {
            imagePlayer.start();
            return;
        }
        player.start();
        // Speed is applied on every start, since setSpeed pushes it only while playing.
        applySpeed();
        // Removing before posting keeps a single ticker chain when start is called twice.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public void pause() {
        if (imagePlayer != null) {
            imagePlayer.pause();
        } else if (player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(ticker);
    }

    public void seekTo(int position) {
        if (imagePlayer != null) {
            imagePlayer.seekTo(position);
            return;
        }
        // Posts a report of the requested position without waiting for the seek; the frame comes
        // from the retriever at that position.
        player.seekTo(position);
        handler.post(() -> report(position));
    }

    public boolean isPlaying() {
        return imagePlayer != null ? imagePlayer.isPlaying() : player.isPlaying();
    }

    public int getCurrentPosition() {
        return imagePlayer != null ? imagePlayer.getCurrentPosition() : player.getCurrentPosition();
    }

    /** Playback rate of a video; 1 is normal. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null && player.isPlaying()) applySpeed();
    }

    public final void applySpeed() {
        // PlaybackParams needs API 23 (M); below it the speed stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void setPcmVolume(float volume) {
        if (player != null) player.setVolume(volume, volume);
    }

    public void setVideoRotation(int degree) {
        rotation = degree;
        // Set before requestLayout, so the next measure uses the new rotation.
        measurer.rotation = degree;
        textureView.setRotation(degree);
        textureView.requestLayout();
        if (imagePlayer != null) imagePlayer.rotateFrame(degree);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        // A scale of -1 mirrors only the display; frameAt flips bitmaps separately.
        textureView.setScaleX(mirrored ? -1 : 1);
        if (imagePlayer != null) imagePlayer.replaceFrame(mirrored);
    }

    /** Sets the position whose frame getCurrentRenderBitmap returns. */
    public void setVideoRenderTime(int position) {
        renderTime = position;
    }

    public Bitmap getCurrentRenderBitmap() {
        // For a video this is the frame at renderTime, not at the playing position.
        return imagePlayer != null ? imagePlayer.getFrame() : frameAt(renderTime);
    }

    /** The frame at position, scaled to width x height; null when there is none. */
    public Bitmap getFrameAt(int width, int height, int position) {
        // An image ignores position.
        if (imagePlayer != null) return imagePlayer.getScaledFrame(width, height, 0);
        Bitmap frame = frameAt(position);
        return frame == null ? null : BitmapUtils.scale(frame, width, height, true);
    }

    public final Bitmap frameAt(int position) {
        // Milliseconds to microseconds, as in 1500 ms to 1,500,000 µs; the long multiply avoids
        // int overflow past about 2,147,483 ms. OPTION_CLOSEST asks for the nearest frame, not
        // only a sync frame.
        Bitmap frame = retriever == null ? null : retriever.getFrameAtTime(position * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame != null && rotation != 0) {
            // Turns the frame about its centre; the true argument lets ImageUtils recycle the
            // unturned bitmap.
            frame = ImageUtils.rotate(frame, rotation, frame.getWidth() / 2f, frame.getHeight() / 2f, true);
        }
        // The mirror is applied after the rotation.
        return frame != null && mirrored ? BitmapUtils.flip(false, frame) : frame;
    }

    /** Tells the listener the position, then the frame there if the source has one. */
    public final void report(int position) {
        // Without a listener nothing is decoded.
        if (renderListener == null) return;
        renderListener.onProgress(position);
        Bitmap frame = frameAt(position);
        if (frame != null) renderListener.onFrame(position, frame);
    }

    public void stopPlayback() {
        // A null token drops the ticker and any pending seek reports.
        handler.removeCallbacksAndMessages(null);
        if (imagePlayer != null) imagePlayer.release();
        if (player != null) player.release();
        if (retriever != null) {
            try {
                // release is declared to throw IOException here; the exception is ignored.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        if (player != null) player.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
