/*
 * create builds a DownloadTask from a URL and save path; enqueue takes a callback for its progress
 * and result.
 */
package app.net;

import android.content.Context;

import app.net.download.DownloadTask;

public abstract class NetRequest {
    public static NetRequest create(Context context, String url, String savePath) {
        return new DownloadTask(context, url, savePath);
    }

    public abstract void enqueue(ProgressCallback progressCallback);
}
