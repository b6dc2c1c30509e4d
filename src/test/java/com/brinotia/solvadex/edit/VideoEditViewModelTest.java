package com.brinotia.solvadex.edit;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.gl.GlesHost;

import static com.brinotia.solvadex.edit.EditScreen.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the edit screen's clips, run through the view model and its commands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditViewModelTest {

    @Test
    public void playPausesAndScrubbingMovesPlayerAndTimelineToTheClipThere() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        VideoEditViewModel viewModel = screen.viewModel;

        viewModel.togglePlayPause();
        assertTrue(screen.player.currentPlayer.isPlaying());
        assertFalse(viewModel.isPaused.getValue());
        viewModel.togglePlayPause();
        assertFalse(screen.player.currentPlayer.isPlaying());

        viewModel.onScrollTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen.player.clips.get(1).player, screen.player.currentPlayer);
        assertEquals(1000, screen.player.currentPlayer.getCurrentPosition());
        assertSame(screen.project.getMediaList().get(1), screen.timeline.getCurrentMedia());
        assertEquals(5000, (int) viewModel.currentTimeLive.getValue());
    }
}
