package app.edit.callback;

/**
 * Receives a trim range in milliseconds and a playback position as a percent.
 */
public interface TrimRangeListener {
    void onRangeChanged(int startMs, int endMs);

    void onPositionChanged(int percent);
}
