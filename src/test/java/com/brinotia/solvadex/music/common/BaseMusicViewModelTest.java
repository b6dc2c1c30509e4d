/*
 * Checks BaseMusicViewModel.togglePlay against the shared MusicPlayer singleton. Robolectric's
 * media player shadow is given a 4000 ms track for each path, and VisualizerHost is added as a
 * shadow. The looper is idled after each start so the player's queued main-looper work runs before
 * the assertions.
 */
package com.brinotia.solvadex.music.common;

import android.os.Looper;

import com.brinotia.solvadex.repository.BaseMusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.MusicPlayer;
import app.player.VisualizerHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = VisualizerHost.class)
public class BaseMusicViewModelTest {

    /**
     * Registers 4000 ms media info for the track's path so the shadow player has something to load
     * for it.
     */
    private static BaseMusicBean track(long id) {
        BaseMusicBean bean = new BaseMusicBean();
        bean.setMusic_id(id);
        bean.setPath("/music/" + id + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        return bean;
    }

    @Test
    public void aTapPlaysATrackTheNextPausesItAndAnotherTrackTakesOver() {
        MusicPlayer player = MusicPlayer.getInstance();
        BaseMusicViewModel model = new BaseMusicViewModel();
        // Because the MusicPlayer instance is shared, releasing it first clears any player an
        // earlier test left behind.
        model.releasePlayer();
        BaseMusicBean first = track(1);
        BaseMusicBean second = track(2);

        model.togglePlay(null, first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isPlaying());
        assertEquals(2, player.state);
        model.togglePlay(null, first);
        assertFalse(first.isPlaying());
        assertEquals(3, player.state);
        // The second track takes over: the first is marked as not playing, and the second becomes
        // the player's current music.
        model.togglePlay(null, second);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        assertEquals(second, player.currentMusic);
    }
}
