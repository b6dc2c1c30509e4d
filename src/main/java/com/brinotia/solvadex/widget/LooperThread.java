package com.brinotia.solvadex.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A panel's background looper for frame and thumbnail loads, run off the UI thread. Once it
 * loops it hands the panel its handler and redraws the panel; it loops until quitLooper(), which
 * also stops a thread that has not reached its looper yet.
 */
final class LooperThread extends Thread {

    interface HandlerReceiver {
        void onHandlerReady(Handler handler);
    }

    private final View panel;
    private final HandlerReceiver receiver;
    private Looper looper;
    /**
     * Read and written only under this object's lock, as is looper, so quitLooper and run see each
     * other's writes.
     */
    private boolean quitRequested;

    private LooperThread(View panel, HandlerReceiver receiver) {
        this.panel = panel;
        this.receiver = receiver;
    }

    static LooperThread startFor(View panel, HandlerReceiver receiver) {
        LooperThread thread = new LooperThread(panel, receiver);
        thread.start();
        return thread;
    }

    synchronized void quitLooper() {
        quitRequested = true;
        if (looper != null) {
            // quitSafely lets messages already due run before the loop ends.
            looper.quitSafely();
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // Checked under the lock so that a quit arriving before the looper exists stops the thread
        // instead of being lost; the handler goes out only if no quit came first.
        synchronized (this) {
            if (quitRequested) {
                return;
            }
            looper = Looper.myLooper();
            receiver.onHandlerReady(new Handler(looper));
        }
        // postInvalidate may be called off the UI thread; the redraw lets the panel start loading
        // now that it has a handler.
        panel.postInvalidate();
        Looper.loop();
    }
}
