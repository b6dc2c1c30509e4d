/*
 * Callback that reports a chosen int value to its listener.
 */
package app.edit.callback;

public interface IntSelectListener {
    void onIntSelected(int value);
}
