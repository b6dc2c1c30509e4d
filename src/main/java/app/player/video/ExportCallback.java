package app.player.video;

public interface ExportCallback {
    void onProgress(float fraction);

    void onFinished();

    void onClipStart(int index);

    void onClipEnd(int index);

    void onCancel();
}
