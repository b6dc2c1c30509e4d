package app.net.download;

import android.os.Handler;

import app.net.ProgressCallback;

public class ProgressNotifier {

    private Handler handler;
    private ProgressCallback listener;
    private boolean done = false;

    public ProgressNotifier(Handler handler, ProgressCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public boolean isDone() {
        return done;
    }

    // Shifts the counts by startOffset and delivers them on the handler's thread
    public void onProgress(long bytes, long total, boolean done) {
        final long _bytes = startOffset + bytes;
        final long _total = startOffset + total;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressNotifier.this.done = done;
                    bytesRead = _bytes;
                    listener.onProgress(_bytes, _total);
                }
            });
        }
    }

    private long startOffset;
    private long bytesRead;
}
