package com.brinotia.solvadex.edit;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.gl.GlesHost;
import app.model.project.OverlayInfo;
import app.player.video.EffectEntry;
import app.ui.transition.TransitionItem;

import com.brinotia.solvadex.repository.EffectBean;
import com.brinotia.solvadex.repository.MediaBean;

import static com.brinotia.solvadex.edit.EditScreen.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The jobs that lay things over the clips: transitions, effects, music and stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLayersTest {

    static String effects(EditScreen screen) {
        StringBuilder text = new StringBuilder();
        for (EffectEntry entry : screen.player.overlayManager.entries) {
            text.append(entry.type).append(' ').append(entry.startFrame).append('-').append(entry.endFrame).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void aTransitionJoinsTheClipToTheNextOneAndApplyToAllGivesEachClipItsOwn() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        MediaBean first = screen.project.getMediaList().get(0);
        MediaBean second = screen.project.getMediaList().get(1);
        TransitionItem fade = new TransitionItem();
        fade.key = "FADE";

        screen.viewModel.buildEffectList(null, first.getClipId(), fade, false);
        assertEquals(1, screen.player.watermarkManager.queue.size());
        assertEquals(4000, screen.player.watermarkManager.queue.get(0).start);
        assertEquals(7000, screen.player.watermarkManager.queue.get(0).end);
        assertEquals(first.getClipId(), first.getConfig().getSource().getFrameCount());

        screen.viewModel.undo();
        assertTrue(screen.player.watermarkManager.queue.isEmpty());
        assertNull(first.getConfig().getSource());

        screen.viewModel.buildEffectList(null, first.getClipId(), fade, true);
        assertEquals(first.getClipId(), first.getConfig().getSource().getFrameCount());
        assertEquals(second.getClipId(), second.getConfig().getSource().getFrameCount());
    }

    @Test
    public void anEffectLiesFromThePlayheadAndSplitsThereAndUndoJoinsItAgain() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        EffectBean wave = new EffectBean();
        wave.setName("WAVE");
        screen.viewModel.onScrollTo(1000);

        screen.viewModel.addClipCommand(wave);
        OverlayInfo effect = screen.project.getOverlays().get(0);
        assertEquals("WAVE 1000-4000", effects(screen));

        screen.viewModel.onScrollTo(2500);
        screen.viewModel.deleteAudioAtPlayhead(effect);
        assertEquals("WAVE 1000-2500 WAVE 2500-4000", effects(screen));
        assertEquals(2, screen.project.getOverlays().size());

        screen.viewModel.undo();
        assertEquals("WAVE 1000-4000", effects(screen));
        assertEquals(1, screen.project.getOverlays().size());
    }

    @Test
    public void anEffectIsReplacedCopiedAndDeletedEachUndoably() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        EffectBean wave = new EffectBean();
        wave.setName("WAVE");
        EffectBean fade = new EffectBean();
        fade.setName("FADE");
        screen.viewModel.addClipCommand(wave);
        OverlayInfo effect = screen.project.getOverlays().get(0);

        screen.viewModel.addTransitionCommand(effect, fade);
        assertEquals("FADE 0-3000", effects(screen));
        screen.viewModel.undo();
        assertEquals("WAVE 0-3000", effects(screen));

        screen.viewModel.copyOverlay(effect);
        assertEquals("WAVE 0-3000 WAVE 0-3000", effects(screen));
        screen.viewModel.removeOverlay(effect);
        assertEquals("WAVE 0-3000", effects(screen));
        screen.viewModel.undo();
        assertEquals(2, screen.project.getOverlays().size());
        assertEquals(2, screen.player.overlayManager.entries.size());
    }
}
