/*
 * Callback reporting the int action code chosen in a music edit list.
 */
package app.edit.callback;

public interface MusicActionListener {
    void onMusicActionSelected(int actionType);
}
