package app.player2;

import android.view.View;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface RenderView {

    void setAspectRatio(int aspectRatio);

    void setVideoRotation(int degree);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    boolean isReady();

    View getView();

    interface RenderCallback {
        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);
    }

    interface RenderHolder {
        @NonNull
        RenderView getRenderView();

        void bindPlayer(IMediaPlayer player);
    }

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);
}
