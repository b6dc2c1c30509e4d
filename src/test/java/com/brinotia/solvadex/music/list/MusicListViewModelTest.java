/*
 * Plays a track to its end and taps it again, through the MusicPlayer instance from getInstance,
 * driven by Robolectric's ShadowMediaPlayer, with VisualizerHost registered as a shadow. The
 * player's completion callback is wired to the view model's clearPlayingMusic. Main looper idles
 * let the posted playback work run before each check.
 */
package com.brinotia.solvadex.music.list;

import android.os.Looper;

import com.brinotia.solvadex.repository.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.MusicPlayer;
import app.player.VisualizerHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = VisualizerHost.class)
public class MusicListViewModelTest {

    @Test
    public void aTrackThatPlayedToItsEndStartsAgainOnTheNextTap() {
        MusicListViewModel model = new MusicListViewModel();
        // MusicPlayer comes from getInstance and is shared, so it is released first to drop any
        // state left by an earlier test.
        model.releasePlayer();
        MusicBean track = new MusicBean();
        track.setMusic_id(1L);
        track.setPath("/music/1.mp3");
        // Registers media of 4000 ms with no preparation delay for this path, so the shadow player
        // accepts it as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        MusicPlayer player = MusicPlayer.getInstance();
        player.setCompletionListener(model::clearPlayingMusic);

        model.togglePlay(null, track);
        shadowOf(Looper.getMainLooper()).idle();
        // Fires the completion as if the 4000 ms track had reached its end, which runs
        // clearPlayingMusic.
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        model.togglePlay(null, track);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(track.isPlaying());
        assertEquals(2, player.state);
        // Unhooks the callback so the shared player does not call into this model in later tests.
        player.setCompletionListener(null);
    }
}
