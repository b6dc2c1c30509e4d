package app.edit.callback;

/**
 * Receives the soft keyboard's height with the screen orientation, and how far the visible frame
 * reaches past the display size.
 */
public interface TrimRangeListener {
    void onKeyboardHeightChanged(int height, int orientation);

    void onFrameOverflow(int overflow);
}
