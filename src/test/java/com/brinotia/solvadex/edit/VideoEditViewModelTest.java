package com.brinotia.solvadex.edit;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.gl.GlesHost;
import app.player.video.MediaClip;

import com.brinotia.solvadex.repository.MediaBean;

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

    static String spans(EditScreen screen) {
        StringBuilder text = new StringBuilder();
        for (MediaClip clip : screen.player.clips) {
            text.append(clip.startTime).append('-').append(clip.endTime).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void splitThenUndoAndRedoRestoresTheClipList() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        VideoEditViewModel viewModel = screen.viewModel;
        MediaBean first = screen.project.getMediaList().get(0);
        viewModel.onScrollTo(1000);

        viewModel.splitAtPlayhead();
        assertEquals(3, screen.project.getMediaList().size());
        assertEquals("0-1000 1000-4000 4000-7000", spans(screen));
        assertEquals(1000, first.getPlayDuration());
        assertTrue(viewModel.canUndo.getValue());

        viewModel.undo();
        assertEquals(2, screen.project.getMediaList().size());
        assertSame(first, screen.project.getMediaList().get(0));
        assertEquals("0-4000 4000-7000", spans(screen));
        assertEquals(4000, first.getPlayDuration());
        assertTrue(viewModel.canRedo.getValue());

        viewModel.redo();
        assertEquals(3, screen.project.getMediaList().size());
        assertEquals("0-1000 1000-4000 4000-7000", spans(screen));
        assertFalse(viewModel.canRedo.getValue());
    }

    @Test
    public void aCommandAfterAnUndoDropsTheUndoneOneAndUndoStopsAtTheStart() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        VideoEditViewModel viewModel = screen.viewModel;
        viewModel.addSpeedCommand(2f, false);
        viewModel.undo();
        viewModel.addVolumeCommand(0.5f, false);

        viewModel.undo();
        viewModel.undo();
        assertFalse(viewModel.canUndo.getValue());
        viewModel.redo();
        viewModel.redo();
        assertEquals(1f, screen.player.clips.get(0).speed, 0f);
        assertEquals(0.5f, screen.player.clips.get(0).volume, 0f);
        assertFalse(viewModel.canRedo.getValue());
    }
}
