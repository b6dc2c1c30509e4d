package app.player2;

import android.graphics.Bitmap;

public final class RenderListenerDefaults {
    public static void notifyFrameReady(RenderListener render, int timestamp, Bitmap frame) {
    }

    public static void notifyFrameRequested(RenderListener render, int timestamp) {
    }
}
