package app.player2;

import android.view.View;
import android.widget.MediaController;

/**
 * Controls for a media player.
 */
public interface MediaControls {
    boolean isShowing();

    void showWithTimeout(int timeout);

    void show();

    void hide();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setEnabled(boolean enable);
}
