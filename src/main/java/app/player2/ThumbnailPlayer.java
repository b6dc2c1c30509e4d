package app.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;

import ijkplayer.LookupStrings;

import app.media.BitmapUtils;
import app.media.MediaUtils;

import com.blankj.utilcode.util.ImageUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ThumbnailPlayer implements MediaController.MediaPlayerControl {
    public Bitmap frame;
    public int frameCount = 0;
    public int currentFrame = 0;
    public int duration;
    public Uri uri;
    public Context context;

    public Handler workHandler = null, mainHandler = new Handler(Looper.getMainLooper());
    public HandlerThread workThread = null;
    public boolean playing = false;

    public RenderListener frameListener;
    public IMediaPlayer.OnCompletionListener completionListener;

    public ThumbnailPlayer(Context context) {
        this.context = context;
    }

    public final Bitmap loadBitmap(Uri uri) {
        String scheme = uri.getScheme();
        if (LookupStrings.get("").equals(scheme)) {
            String path = uri.getPath();
            return ImageUtils.getBitmap(path, 1280, 1280);
        } else if (LookupStrings.get("").equals(scheme)) {
            FileDescriptor fd = MediaUtils.getFileDescriptor(context, uri);
            Bitmap bitmap = ImageUtils.getBitmap(fd, 1280, 1280);
            MediaUtils.close(fd);
            return bitmap;
        } else {
            return ImageUtils.getBitmap(uri.toString(), 1280, 1280);
        }
    }

    public int getCurrentPosition() {
        return currentFrame * 40;
    }

    public void seekTo(int position) {
        currentFrame = position / 40;
        int video_time = currentFrame * 40;
        mainHandler.post(() -> {
            if (frameListener != null) {
                frameListener.onFrame(video_time, frame);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return duration;
    }

    public void pause() {
        this.playing = false;
    }

    public void start() {
        playing = true;
        if (workHandler != null) {
            workHandler.sendEmptyMessage(111000);
        }
    }

    public int getBufferPercentage() {
        return 100;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public Bitmap getFrame() {
        return frame;
    }

    public int getFrameHeight() {
        return frame != null ? frame.getHeight() : 0;
    }

    public int getFrameWidth() {
        return frame != null ? frame.getWidth() : 0;
    }

    public Bitmap getScaledFrame(int targetWidth, int targetHeight, int mode) {
        return BitmapUtils.scale(frame, targetWidth, targetHeight, false);
    }

    public void replaceFrame(boolean inverse) {
        mainHandler.post(() -> {
            Bitmap b = loadBitmap(uri);
            frame.recycle();
            if (inverse) {
                frame = BitmapUtils.flip(false, b);
            } else {
                frame = b;
            }
            int video_time = currentFrame * 40;
            if (frameListener != null) {
                frameListener.onFrame(video_time, frame);
            }
        });
    }

    public void rotateFrame(int cw) {
        mainHandler.post(() -> {
            Bitmap b = loadBitmap(uri);
            if (frame != null) {
                frame.recycle();
                frame = ImageUtils.rotate(b, cw, b.getWidth() / 2, b.getHeight() / 2, true);
            }
            int video_time = currentFrame * 40;
            if (frameListener != null) {
                frameListener.onFrame(video_time, frame);
            }
        });
    }

    public void setFrameListener(RenderListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setDataSource(Uri imageUri, int duration) {
        this.uri = imageUri;
        this.frame = loadBitmap(uri);
        this.duration = duration;
        this.frameCount = duration / 40;
        workThread = new HandlerThread(ThumbnailPlayer.class.getName());
        workThread.start();
        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 111000) {
                    if (playing) {
                        int time = currentFrame * 40;
                        mainHandler.post(() -> {
                            if (frameListener != null) {
                                frameListener.onFrame(time, frame);
                            }
                        });

                        currentFrame++;
                        if (currentFrame < frameCount) {
                            workHandler.sendEmptyMessageDelayed(111000, 40);
                        } else {
                            currentFrame = 0;
                            mainHandler.post(() -> {
                                if (completionListener != null) {
                                    completionListener.onCompletion(null);
                                }
                            });
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };
        //使用handler作为定时器，每40毫秒推送一帧
        workHandler.sendEmptyMessage(111000);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void release() {
        if (frame != null) {
            frame.recycle();
            frame = null;
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (workThread != null) {
            workThread.quitSafely();
            workThread = null;
        }
    }

}
