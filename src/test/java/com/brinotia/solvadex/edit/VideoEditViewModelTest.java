/*
 * Checks each clip job of the edit screen through the view model: playback and scrubbing, split,
 * speed, volume, filters, adjustments, rotation, canvas shape, replace, insert, delete, copy,
 * draft saving and export. Each test builds an EditScreen from one or two videos, calls view-model
 * methods, then reads the player's clips, the project's media list and the view model's live data.
 * Most edits go through commands, so tests also run undo and redo and check that clip spans and
 * configs return. spans() renders the clip list as "start-end" pairs in milliseconds, which makes
 * shifts in the timeline easy to compare.
 */
package com.brinotia.solvadex.edit;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.gl.GlesHost;
import app.edit.command.ClipAudioCommand;
import app.edit.popup.AdjustPopupBinder;
import app.edit.popup.CanvasPopupBinder;
import app.model.project.ClipConfig;
import app.model.project.ClipFrame;
import app.model.project.Project;
import app.player.video.MediaClip;
import app.player.video.MediaComposer;
import app.player.video.Renderer;

import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.Arrays;
import java.util.List;

import static com.brinotia.solvadex.edit.EditScreen.video;
import static org.junit.Assert.assertArrayEquals;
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

        // The first toggle starts the current clip's player and clears isPaused. The second toggle
        // stops it.
        viewModel.togglePlayPause();
        assertTrue(screen.player.currentPlayer.isPlaying());
        assertFalse(viewModel.isPaused.getValue());
        viewModel.togglePlayPause();
        assertFalse(screen.player.currentPlayer.isPlaying());

        // 5000 ms is past the first clip's 4000 ms, so the second clip becomes current at 5000 −
        // 4000 = 1000 ms into it.
        viewModel.onScrollTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen.player.clips.get(1).player, screen.player.currentPlayer);
        assertEquals(1000, screen.player.currentPlayer.getCurrentPosition());
        assertSame(screen.project.getMediaList().get(1), screen.timeline.getCurrentMedia());
        assertEquals(5000, (int) viewModel.currentTimeLive.getValue());
    }

    /**
     * Lists each clip's start and end time in player order, separated by spaces, for example
     * "0-4000 4000-7000".
     */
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

        // Splitting at 1000 ms turns the 4000 ms clip into 0-1000 and 1000-4000 and leaves the
        // later clip at 4000-7000. The first bean is kept and shortened to 1000.
        viewModel.splitAtPlayhead();
        assertEquals(3, screen.project.getMediaList().size());
        assertEquals("0-1000 1000-4000 4000-7000", spans(screen));
        assertEquals(1000, first.getPlayDuration());
        assertTrue(viewModel.canUndo.getValue());

        // Undo puts back the original first bean itself, not a copy, with its full 4000 ms.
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
        // The speed change is undone, then the volume change replaces it in the redo history.
        viewModel.addSpeedCommand(2f, false);
        viewModel.undo();
        viewModel.addVolumeCommand(0.5f, false);

        // The second undo finds nothing left and changes nothing. After it, the two redos only
        // bring back the volume, so speed stays 1.
        viewModel.undo();
        viewModel.undo();
        assertFalse(viewModel.canUndo.getValue());
        viewModel.redo();
        viewModel.redo();
        assertEquals(1f, screen.player.clips.get(0).speed, 0f);
        assertEquals(0.5f, screen.player.clips.get(0).volume, 0f);
        assertFalse(viewModel.canRedo.getValue());
    }

    @Test
    public void saveDraftHandsTheDraftStoreTheProjectWithItsClipsAndMusic() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        ClipFrame music = new ClipFrame();
        music.setPath("/music.mp3");
        screen.project.getClips().add(music);
        // The draft store is installed after the screen is built, and saveDraft reaches it through
        // the installed application.
        List<Draft> saved = EditScreen.draftStore();

        screen.viewModel.saveDraft();

        Draft draft = saved.get(0);
        assertEquals(0, (int) draft.getType());
        // Type 0, then three JSON strings: the whole project, the configs drawn from it and its
        // clips, which here include the added music frame.
        assertEquals(JSON.toJSONString(screen.project), draft.getConfig());
        assertEquals(JSON.toJSONString(Project.extractConfigs(screen.project)), draft.getMediaConfig());
        assertEquals(JSON.toJSONString(screen.project.getClips()), draft.getMusicConfig());
    }

    @Test
    public void eachCanvasModeGivesThePreviewAndTheRendererTheSameShapeAndUndoGoesBack() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        FrameLayout preview = new FrameLayout(EditScreen.app);
        // The preview holds constraint layout params, so applyAspectRatio can set its width and
        // height.
        preview.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        ConstraintLayout playerLayout = new ConstraintLayout(EditScreen.app);
        playerLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // For modes 1 to 7, the preview box laid out for a 1000×1000 space must have the canvas's
        // width-to-height ratio within 0.01, and the project version follows the mode.
        for (int mode = 1; mode <= 7; mode++) {
            screen.viewModel.changeAspectRatio(mode);
            CanvasPopupBinder.applyAspectRatio(preview, mode, 1000, 1000, playerLayout);
            float box = (float) preview.getLayoutParams().width / preview.getLayoutParams().height;
            assertEquals("mode " + mode, box, (float) screen.player.canvasWidth / screen.player.canvasHeight, 0.01f);
            assertEquals(mode, screen.project.getVersion());
        }

        // Undoing the mode-7 change goes back to mode 6, whose canvas is 1080×720.
        screen.viewModel.undo();
        assertEquals(6, screen.project.getVersion());
        assertEquals(6, (int) screen.viewModel.aspectRatioLive.getValue());
        assertEquals(1080, screen.player.canvasWidth);
        assertEquals(720, screen.player.canvasHeight);
    }

    @Test
    public void exportHandsTheComposerTheCanvasFrameRateAndBitRate() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        // Mode 4 gives a 1280×720 canvas. HALF then gives a 640×360 video, and the bit rate is 640
        // × 360 × 4.
        screen.viewModel.changeAspectRatio(4);
        Utils.init(EditScreen.app);

        screen.viewModel.exportVideo(EditScreen.app, 30, Renderer.EffectSelectListener.HALF);

        MediaComposer composer = screen.player.exporter;
        assertEquals(screen.viewModel.outputPath, composer.outputPath);
        assertEquals(1280, composer.outputWidth);
        assertEquals(720, composer.outputHeight);
        assertEquals(640, composer.videoWidth);
        assertEquals(360, composer.videoHeight);
        assertEquals(30, composer.frameRate);
        assertEquals(640 * 360 * 4, composer.bitRate);
    }

    @Test
    public void speedAndVolumeEachReachTheirOwnMemberOfTheRendererAndUndoPutsThemBack() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        MediaBean first = screen.project.getMediaList().get(0);
        MediaClip clip = screen.player.clips.get(0);

        // Double speed halves the first clip to 2000 ms and moves the second one to 2000-5000.
        screen.viewModel.addSpeedCommand(2f, false);
        assertEquals(2f, clip.speed, 0f);
        assertEquals(1f, clip.volume, 0f);
        assertEquals("0-2000 2000-5000", spans(screen));
        assertEquals(2000, first.getPlayDuration());

        // true applies the volume to every clip, so both become 0.5 while speed is untouched.
        screen.viewModel.addVolumeCommand(0.5f, true);
        assertEquals(0.5f, clip.volume, 0f);
        assertEquals(0.5f, screen.player.clips.get(1).volume, 0f);
        assertEquals(2f, clip.speed, 0f);

        // Two undos reverse the volume and then the speed, giving back 1× speed, full volume and
        // 4000 ms.
        screen.viewModel.undo();
        screen.viewModel.undo();
        assertEquals(1f, clip.speed, 0f);
        assertEquals(1f, clip.volume, 0f);
        assertEquals(4000, first.getPlayDuration());
    }

    @Test
    public void aFilterAndItsStrengthReachTheClipAndUndoRestoresThePreviousOnes() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        MediaBean media = screen.project.getMediaList().get(0);
        MediaClip clip = screen.player.clips.get(0);

        // These calls only preview. They change the clip but add no command.
        screen.viewModel.setClipFilter(media, 3);
        screen.viewModel.setClipFilterIntensity(media, 0.4f);
        assertEquals(3, clip.effectType);
        assertEquals(0.4f, clip.filterIntensity, 0f);

        screen.viewModel.addFilterCommand(5, 0.6f, false);
        assertEquals(5, clip.effectType);
        assertEquals(0.6f, clip.filterIntensity, 0f);
        // The committed filter type is stored in the config's loop count.
        assertEquals(5, (int) media.getConfig().getLoopCount());

        // Undo goes back to the values before the command, 0 and 1, not to the previewed 3 and
        // 0.4.
        screen.viewModel.undo();
        assertEquals(0, clip.effectType);
        assertEquals(1f, clip.filterIntensity, 0f);
        assertEquals(0, (int) media.getConfig().getLoopCount());
    }

    @Test
    public void eachAdjustmentPreviewsOnTheSameRendererValueThatSavingItSets() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        MediaBean media = screen.project.getMediaList().get(0);
        MediaClip clip = screen.player.clips.get(0);
        VideoEditActivity activity = new VideoEditActivity();
        activity.viewModel = screen.viewModel;
        ClipConfig config = new ClipConfig();
        // Indices 0, 1, 2, 3, 6 and 7 drive alpha, contrast, saturation, exposure, tint and
        // temperature. At 0.75 they give the values on the next lines, against defaults of 0, 1,
        // 1, 0, 0 and 5000.
        for (int index : new int[]{0, 1, 2, 3, 6, 7}) {
            AdjustPopupBinder.applyAdjustValue(activity, 0.75f, index, config, media);
        }
        float[] preview = {clip.alpha, clip.contrast, clip.saturation, clip.exposure, clip.tint, clip.temperature};
        assertEquals("[0.5, 3.0, 1.5, 2.0, 90.0, 6250.0]", Arrays.toString(preview));

        // Reapplying the bean's own, unchanged config puts alpha back to 0. The next call then
        // shows that saving the edited config reaches the same values the preview showed.
        screen.viewModel.applyClipConfig(media, media.getConfig());
        assertEquals(0f, clip.alpha, 0f);
        screen.viewModel.applyMediaConfig(media, config, false);
        assertArrayEquals(preview, new float[]{clip.alpha, clip.contrast, clip.saturation, clip.exposure, clip.tint, clip.temperature}, 0f);

        screen.viewModel.undo();
        assertEquals("[0.0, 1.0, 1.0, 0.0, 0.0, 5000.0]",
                Arrays.toString(new float[]{clip.alpha, clip.contrast, clip.saturation, clip.exposure, clip.tint, clip.temperature}));
    }

    @Test
    public void rotateAndMirrorPreviewLiveAndTheirCommandUndoesAndRedoesBoth() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        MediaBean media = screen.project.getMediaList().get(0);
        MediaClip clip = screen.player.clips.get(0);

        // The live preview changes the clip first. The command records 90° and mirrored, and the
        // config is updated after it.
        screen.viewModel.setClipRotation(media, 90);
        screen.viewModel.setClipMirrored(media, true);
        screen.viewModel.addCommand(new ClipAudioCommand(media, 90, true));
        media.getConfig().setMuted(true);
        media.getConfig().setRotation(90);
        assertEquals(90, clip.rotation);
        assertTrue(clip.player.mirrored);

        // Undo clears the rotation, the mirroring and the config's rotation. Redo restores the
        // clip's rotation and mirroring.
        screen.viewModel.undo();
        assertEquals(0, clip.rotation);
        assertFalse(clip.player.mirrored);
        assertEquals(0, (int) media.getConfig().getRotation());
        screen.viewModel.redo();
        assertEquals(90, clip.rotation);
        assertTrue(clip.player.mirrored);
    }

    @Test
    public void replaceSwapsInTheCroppedClipAtTheSamePlaceAndUndoSwapsBack() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        MediaBean first = screen.project.getMediaList().get(0);
        MediaBean cropped = video("c.mp4", 6000);
        // With a flip mode of 1000 and a colour index of 3000, the new clip lasts 2000 ms, as the
        // spans show.
        cropped.getConfig().setFlipMode(1000);
        cropped.getConfig().setColorIndex(3000);

        screen.viewModel.replaceCurrentMedia(cropped);
        assertSame(cropped, screen.project.getMediaList().get(0));
        assertEquals(cropped.getClipId(), screen.player.clips.get(0).id);
        assertEquals("0-2000 2000-5000", spans(screen));

        screen.viewModel.undo();
        assertSame(first, screen.project.getMediaList().get(0));
        assertEquals(first.getClipId(), screen.player.clips.get(0).id);
        assertEquals("0-4000 4000-7000", spans(screen));
    }

    @Test
    public void anAddedClipGoesAtTheEndAndUndoTakesItOut() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        MediaBean added = video("b.mp4", 3000);

        // The new bean is appended after the last clip, starting where the old end was.
        screen.viewModel.insertMedia(added);
        assertSame(added, screen.project.getMediaList().get(1));
        assertEquals(added.getClipId(), screen.player.clips.get(1).id);
        assertEquals("0-4000 4000-7000", spans(screen));

        screen.viewModel.undo();
        assertEquals(1, screen.project.getMediaList().size());
        assertEquals("0-4000", spans(screen));
    }

    @Test
    public void theEditPanelsDeleteAndCopyTakeOutAndCloneTheCurrentClip() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        MediaBean first = screen.project.getMediaList().get(0);

        // Removing the current clip, the first, leaves the 3000 ms clip starting at 0.
        screen.viewModel.removeCurrentMedia(EditScreen.app);
        assertEquals(1, screen.project.getMediaList().size());
        assertEquals("0-3000", spans(screen));
        screen.viewModel.undo();
        assertSame(first, screen.project.getMediaList().get(0));
        assertEquals(first.getClipId(), screen.player.clips.get(0).id);
        assertEquals("0-4000 4000-7000", spans(screen));

        // The copy of the current first clip is appended at index 2 and reuses its URI, adding
        // 4000 ms as 7000-11000.
        screen.viewModel.copyCurrentMedia();
        MediaBean copy = screen.project.getMediaList().get(2);
        assertEquals(first.getUri(), copy.getUri());
        assertEquals(copy.getClipId(), screen.player.clips.get(2).id);
        assertEquals("0-4000 4000-7000 7000-11000", spans(screen));
    }

    @Test
    public void theLastClipIsNotDeleted() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));

        // With one clip left, removal changes nothing and records no command, so there is nothing
        // to undo.
        screen.viewModel.removeCurrentMedia(EditScreen.app);

        assertEquals(1, screen.project.getMediaList().size());
        assertEquals(1, screen.player.clips.size());
        assertFalse(screen.viewModel.canUndo.getValue());
    }
}
