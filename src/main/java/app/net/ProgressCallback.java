/*
 * NetCallback with a String result that also reports current and total progress.
 */
package app.net;

public interface ProgressCallback extends NetCallback<String> {
    void onProgress(long current, long total);
}
