/*
 * Checks MusicPlayer's play and pause states across preparation, completion, replacing a track,
 * and release. The main looper is idled to let preparation finish, and the completion listener is
 * called by hand to simulate a track ending.
 */
package app.player;

import android.os.Looper;

import com.brinotia.solvadex.repository.BaseMusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = VisualizerHost.class)
public class MusicPlayerTest {

    /**
     * Registers the track's path with the MediaPlayer shadow as 4000 ms long, so preparation can
     * succeed. The track is flagged as playing so the test can see completion clear the flag.
     */
    private static BaseMusicBean track(long id) {
        BaseMusicBean bean = new BaseMusicBean();
        bean.setMusic_id(id);
        bean.setPath("/music/" + id + ".mp3");
        bean.setPlaying(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        return bean;
    }

    @Test
    public void previewGoesFromPreparingToPlayingToPausedAndEndsIdle() {
        MusicPlayer player = new MusicPlayer();
        List<BaseMusicBean> completed = new ArrayList<>();
        player.setCompletionListener(completed::add);
        BaseMusicBean first = track(1);

        player.play(first);
        // The values seen here are 1 while preparing, 2 while playing, 3 when paused and 0 when
        // idle after completion.
        assertEquals(1, player.state);
        // Idling the main looper lets the asynchronous preparation finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.state);
        player.pause();
        assertEquals(3, player.state);
        player.play(first);
        assertEquals(2, player.state);
        assertEquals(true, player.mediaPlayer.isPlaying());

        // Completion must put the player back to idle, pass the track to the listener and clear
        // its playing flag.
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        assertEquals(0, player.state);
        assertEquals(first, completed.get(0));
        assertFalse(first.isPlaying());
    }

    @Test
    public void aTrackPausedWhilePreparingPlaysWhenPlayedAgain() {
        MusicPlayer player = new MusicPlayer();
        BaseMusicBean first = track(1);
        player.play(first);
        // This pause happens before preparation ends. The prepared callback only runs when the
        // looper is idled on the next line.
        player.pause();
        shadowOf(Looper.getMainLooper()).idle();

        // Playing the same track again must start it, even though the pause came during
        // preparation.
        player.play(first);
        assertEquals(true, player.mediaPlayer.isPlaying());
    }

    @Test
    public void anotherTrackReplacesTheCurrentOneAndAReleasedPlayerStartsAgain() {
        MusicPlayer player = new MusicPlayer();
        player.play(track(1));
        shadowOf(Looper.getMainLooper()).idle();
        BaseMusicBean second = track(2);
        // A different track becomes currentMusic and goes back to preparing.
        player.play(second);
        assertEquals(second, player.currentMusic);
        assertEquals(1, player.state);

        // After release, the next play must prepare again and reach the playing state.
        player.release();
        player.play(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.state);
    }
}
