package app.player2;

import android.graphics.Bitmap;

public interface RenderListener {
    void onProgress(int timeMillis);

    void onFrame(int timeMillis, Bitmap frame);
}
