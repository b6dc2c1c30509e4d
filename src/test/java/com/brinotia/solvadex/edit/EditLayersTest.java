/*
 * Drives EditScreen's view model through the jobs that lay transitions, effects, music and
 * stickers over the clips, then checks what reaches the player's managers and the project's lists.
 * Each test builds an EditScreen from videos of given lengths, moves the playhead with scrub,
 * calls view-model operations and compares compact "start-end" strings built by effects, audio and
 * stickers. Undo is called after most steps, and the tests expect one undo to reverse exactly one
 * operation in both the project and the player. Sticker tests need real PNG frame folders, which
 * are written into a TemporaryFolder, and GlesHost is registered as a shadow.
 */
package com.brinotia.solvadex.edit;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.edit.popup2.AudioRecorder;
import app.gl.GlesHost;
import app.model.project.ClipFrame;
import app.model.project.OverlayInfo;
import app.model.project.StickerInfo;
import app.player.video.ClipEntry;
import app.player.video.EffectEntry;
import app.player.video.MediaClip;
import app.ui.transition.TransitionItem;
import app.util.MediaFiles;

import com.brinotia.solvadex.repository.EffectBean;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.repository.StickerBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.brinotia.solvadex.edit.EditScreen.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that lay things over the clips: transitions, effects, music and stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditLayersTest {

    /**
     * Idling the main looper after onScrollTo runs whatever the scroll posted, so the next
     * view-model call sees the new playhead.
     */
    static void scrub(EditScreen screen, int position) {
        screen.viewModel.onScrollTo(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Renders each overlay entry as "type start-end", separated by single spaces; with no entries
     * the result is the empty string.
     */
    static String effects(EditScreen screen) {
        StringBuilder text = new StringBuilder();
        for (EffectEntry entry : screen.player.overlayManager.entries) {
            text.append(entry.type).append(' ').append(entry.startFrame).append('-').append(entry.endFrame).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void aTransitionJoinsTheClipToTheNextOneAndApplyToAllGivesEachClipItsOwn() {
        // The clips are 4000 and 3000 ms long, so the joint between them lies at 4000 and the
        // timeline ends at 7000.
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        MediaBean first = screen.project.getMediaList().get(0);
        MediaBean second = screen.project.getMediaList().get(1);
        TransitionItem fade = new TransitionItem();
        fade.key = "FADE";

        // false limits the transition to this clip; the queued span from 4000 to 7000 runs from
        // the end of a.mp4 to the end of b.mp4.
        screen.viewModel.buildEffectList(null, first.getClipId(), fade, false);
        assertEquals(1, screen.player.watermarkManager.queue.size());
        assertEquals(4000, screen.player.watermarkManager.queue.get(0).start);
        assertEquals(7000, screen.player.watermarkManager.queue.get(0).end);
        // The clip's config holds the transition as its source, and that source's getFrameCount
        // reads back as the clip id it was made for.
        assertEquals(first.getClipId(), first.getConfig().getSource().getFrameCount());

        // Undo must empty the watermark queue and also clear the source on the clip's config.
        screen.viewModel.undo();
        assertTrue(screen.player.watermarkManager.queue.isEmpty());
        assertNull(first.getConfig().getSource());

        // true applies the transition to every clip, so each clip gets a source carrying its own
        // id.
        screen.viewModel.buildEffectList(null, first.getClipId(), fade, true);
        assertEquals(first.getClipId(), first.getConfig().getSource().getFrameCount());
        assertEquals(second.getClipId(), second.getConfig().getSource().getFrameCount());
    }

    @Test
    public void anEffectLiesFromThePlayheadAndSplitsThereAndUndoJoinsItAgain() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        EffectBean wave = new EffectBean();
        wave.setName("WAVE");
        // With the playhead at 1000 the effect spans 3000 ms, from 1000 to 4000.
        scrub(screen, 1000);

        screen.viewModel.addEffect(wave);
        OverlayInfo effect = screen.project.getOverlays().get(0);
        assertEquals("WAVE 1000-4000", effects(screen));

        scrub(screen, 2500);
        // Splitting at 2500 yields 1000-2500 and 2500-4000, and a second overlay is added to the
        // project.
        screen.viewModel.splitEffectAtPlayhead(effect);
        assertEquals("WAVE 1000-2500 WAVE 2500-4000", effects(screen));
        assertEquals(2, screen.project.getOverlays().size());

        // One undo must restore both the single player entry and the single project overlay.
        screen.viewModel.undo();
        assertEquals("WAVE 1000-4000", effects(screen));
        assertEquals(1, screen.project.getOverlays().size());
    }

    @Test
    public void anEffectIsReplacedCopiedAndDeletedEachUndoably() {
        // With the playhead at 0 the effect again spans 3000 ms, so it runs from 0 to 3000.
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        EffectBean wave = new EffectBean();
        wave.setName("WAVE");
        EffectBean fade = new EffectBean();
        fade.setName("FADE");
        screen.viewModel.addEffect(wave);
        OverlayInfo effect = screen.project.getOverlays().get(0);

        // Replacement keeps the span and changes only the type; undo brings back WAVE.
        screen.viewModel.replaceEffect(effect, fade);
        assertEquals("FADE 0-3000", effects(screen));
        screen.viewModel.undo();
        assertEquals("WAVE 0-3000", effects(screen));

        // The copy takes the same span, and undoing the removal leaves two overlays in both the
        // project and the player.
        screen.viewModel.copyEffect(effect);
        assertEquals("WAVE 0-3000 WAVE 0-3000", effects(screen));
        screen.viewModel.removeEffect(effect);
        assertEquals("WAVE 0-3000", effects(screen));
        screen.viewModel.undo();
        assertEquals(2, screen.project.getOverlays().size());
        assertEquals(2, screen.player.overlayManager.entries.size());
    }

    /** Music as the music screens hand it to the edit screen: its whole source, not yet placed. */
    static ClipFrame music(String name, int duration) {
        ClipFrame music = new ClipFrame();
        music.setPath(EditScreen.source(name, duration).toString());
        music.setTrackIndex(0);
        music.setStartMs(duration);
        music.setOrder(0);
        music.setVolume(duration);
        music.setLayerIndex(duration);
        return music;
    }

    /**
     * Renders each audio clip as "name start:trimStart-trimEnd", with the trims truncated to whole
     * numbers.
     */
    static String audio(EditScreen screen) {
        StringBuilder text = new StringBuilder();
        for (MediaClip clip : screen.player.audioClips) {
            text.append(clip.uri.getLastPathSegment()).append(' ').append(clip.startTime).append(':')
                    .append((int) clip.trimStart).append('-').append((int) clip.trimEnd).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void musicLiesFromThePlayheadCutToTheTimelinesEndAndSplitsThere() {
        // The timeline is 7000 ms long, so the 10000 ms song placed at 1000 is cut to 7000 - 1000
        // = 6000 ms, which gives trim 0-6000.
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        ClipFrame song = music("song.mp3", 10000);
        scrub(screen, 2000);
        screen.viewModel.splitAtPlayhead();
        // The video split posts work, so the looper is idled before the next scrub.
        shadowOf(Looper.getMainLooper()).idle();
        scrub(screen, 1000);

        screen.viewModel.addClipAtPlayhead(song);
        assertEquals("song.mp3 1000:0-6000", audio(screen));
        // The same ClipFrame object is stored in the project, which later calls pass back in.
        assertSame(song, screen.project.getClips().get(0));

        scrub(screen, 3000);
        // Splitting at 3000 gives 2000 ms of song from 1000 and a second piece that starts at 3000
        // with trim 2000-6000.
        screen.viewModel.splitClipAtPlayhead(song);
        assertEquals("song.mp3 1000:0-2000 song.mp3 3000:2000-6000", audio(screen));
        assertEquals(2, screen.project.getClips().size());

        // The first undo reverses the split and the second removes the song; the earlier video
        // split stays.
        screen.viewModel.undo();
        assertEquals("song.mp3 1000:0-6000", audio(screen));
        screen.viewModel.undo();
        assertEquals("", audio(screen));
        assertTrue(screen.project.getClips().isEmpty());
    }

    @Test
    public void musicVolumeReachesItsAudioClipAndItsSpeedIsKeptOnTheClipBothUndoably() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        ClipFrame song = music("song.mp3", 3000);
        screen.viewModel.addClipAtPlayhead(song);

        // Volume is applied to the player's audio clip, while speed is kept on the ClipFrame and
        // read back through getAlpha; two undos return both to 1.
        screen.viewModel.setClipVolume(0.5f, song, false);
        screen.viewModel.setClipSpeed(song, 2f, false);
        assertEquals(0.5f, screen.player.audioClips.get(0).volume, 0f);
        assertEquals(2f, song.getAlpha(), 0f);

        screen.viewModel.undo();
        screen.viewModel.undo();
        assertEquals(1f, screen.player.audioClips.get(0).volume, 0f);
        assertEquals(1f, song.getAlpha(), 0f);
    }

    @Test
    public void musicIsCopiedReplacedWhereItStartsAndDeleted() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        ClipFrame song = music("song.mp3", 3000);
        // At 500 the 3000 ms song fits in the 4000 ms clip, so it stays untrimmed at 500:0-3000.
        scrub(screen, 500);
        screen.viewModel.addClipAtPlayhead(song);

        screen.viewModel.cloneClip(song);
        assertEquals("song.mp3 500:0-3000 song.mp3 500:0-3000", audio(screen));
        screen.viewModel.undo();

        // Selecting the song makes it the target that replaceClip swaps out.
        screen.viewModel.onMusicSelected(song);
        // The 2000 ms replacement starts where the song started, at 500, and its getEndMs reads
        // 500.
        screen.viewModel.replaceClip(music("other.mp3", 2000));
        assertEquals("other.mp3 500:0-2000", audio(screen));
        assertEquals(500, (int) screen.project.getClips().get(0).getEndMs());
        screen.viewModel.undo();
        // Undo puts back the very same song object, not a copy of it.
        assertSame(song, screen.project.getClips().get(0));

        screen.viewModel.removeClip(song);
        assertEquals("", audio(screen));
        assertTrue(screen.project.getClips().isEmpty());
        screen.viewModel.undo();
        assertEquals("song.mp3 500:0-3000", audio(screen));
    }

    @Test
    public void aRecordingBecomesMusicFromWhereItStarted() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        scrub(screen, 1500);

        // Starting a recording adds its clip to the project straight away, before stopRecording is
        // called.
        screen.viewModel.startOrStopRecording(EditScreen.app);
        assertTrue(screen.viewModel.isRecording.getValue());
        ClipFrame recording = screen.project.getClips().get(0);
        // Stopping turns the recording into an audio clip that starts at 1500, uses the
        // recording's path and takes its transient id as the clip id.
        screen.viewModel.stopRecording();

        assertFalse(screen.viewModel.isRecording.getValue());
        assertEquals(1500, screen.player.audioClips.get(0).startTime);
        assertEquals(recording.getPath(), screen.player.audioClips.get(0).uri.getPath());
        assertEquals(recording.getTransientId().intValue(), screen.player.audioClips.get(0).id);
    }

    @Test
    public void closingTheScreenWhileRecordingStopsTheRecorder() {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        screen.viewModel.startOrStopRecording(EditScreen.app);

        // onCleared must stop an active recording, so the recorder is released and isRecording
        // goes false.
        screen.viewModel.onCleared();

        assertFalse(screen.viewModel.isRecording.getValue());
        assertNull(AudioRecorder.getInstance().recorder);
    }

    @Test
    public void whenTheClipsGetShorterMusicPastTheEndIsCutAndMusicAfterItDropped() {
        // one.mp3 sits at 2000 with 0-3000, ending at 5000, and two.mp3 sits at 5000 with 0-2000,
        // ending at the 7000 end of the timeline.
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        ClipFrame first = music("one.mp3", 3000);
        ClipFrame second = music("two.mp3", 3000);
        scrub(screen, 2000);
        screen.viewModel.addClipAtPlayhead(first);
        scrub(screen, 5000);
        screen.viewModel.addClipAtPlayhead(second);

        scrub(screen, 4500);
        // The playhead at 4500 lies in b.mp4, so b is removed and the timeline shrinks to 4000.
        screen.viewModel.removeCurrentMedia(EditScreen.app);

        // one.mp3 is cut to end at 4000, leaving 2000 ms, and two.mp3 starts past the end and is
        // dropped.
        assertEquals("one.mp3 2000:0-2000", audio(screen));
        assertEquals(1, screen.project.getClips().size());
        assertEquals(2000, (int) first.getVolume());
    }

    /**
     * JUnit creates a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A sticker's frame folder as its download unpacks it. */
    String frames(String name) throws IOException {
        // A folder holding a single 4 by 4 PNG named 0.png, enough for the sticker manager to read
        // a frame.
        File dir = folder.newFolder(name);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "0.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir.getPath();
    }

    /** A sticker as StickerHelper builds it: a 300 box centred in a 1000 by 1000 preview. */
    static StickerInfo sticker(String folder, int time) {
        // The tests expect a sticker made with time t to span t to t + 3000, with the time taken
        // from setStickerIndex and the length from setStartMs.
        StickerInfo sticker = new StickerInfo();
        sticker.setPositionX(1000);
        sticker.setPositionY(1000);
        sticker.setRotation(300);
        sticker.setLayerIndex(300);
        sticker.setZOrder(350);
        sticker.setOpacity(350);
        sticker.setStickerIndex(time);
        sticker.setStartMs(3000);
        sticker.setEndMs(0);
        sticker.setWidth(3000);
        sticker.setName(folder);
        return sticker;
    }

    /**
     * Renders each sticker entry by the last part of its path, here the frame folder's name,
     * followed by "start-end".
     */
    static String stickers(EditScreen screen) {
        StringBuilder text = new StringBuilder();
        for (ClipEntry entry : screen.player.stickerManager.clipEntries) {
            text.append(new File(entry.path).getName()).append(' ').append(entry.startTime).append('-').append(entry.endTime).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void aPreviewedStickerIsCommittedAndSplitsAtThePlayheadUndoably() throws IOException {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        StickerInfo star = sticker(frames("star"), 1000);

        // The sticker is first handed to executeCaptionCommand with a null first argument and then
        // committed by addStickerCommand.
        screen.viewModel.executeCaptionCommand(null, star);
        screen.viewModel.addStickerCommand(star);
        assertEquals("star 1000-4000", stickers(screen));
        assertSame(star, screen.project.getStickers().get(0));
        assertSame(star, screen.viewModel.stickerLive.getValue());

        scrub(screen, 2000);
        // Splitting at 2000 gives 1000-2000 and 2000-4000; two undos reverse the split and then
        // the addition.
        screen.viewModel.splitStickerAtPlayhead(star);
        assertEquals("star 1000-2000 star 2000-4000", stickers(screen));
        assertEquals(2, screen.project.getStickers().size());

        screen.viewModel.undo();
        assertEquals("star 1000-4000", stickers(screen));
        assertEquals(1, screen.project.getStickers().size());
        screen.viewModel.undo();
        assertEquals("", stickers(screen));
        assertTrue(screen.project.getStickers().isEmpty());
    }

    @Test
    public void aStickerIsCopiedReplacedAndDeletedEachUndoably() throws IOException {
        EditScreen screen = new EditScreen(video("a.mp4", 4000));
        StickerInfo star = sticker(frames("star"), 0);
        screen.viewModel.executeCaptionCommand(null, star);
        screen.viewModel.addStickerCommand(star);

        screen.viewModel.copySticker(star);
        assertEquals("star 0-3000 star 0-3000", stickers(screen));
        screen.viewModel.undo();

        StickerBean moon = new StickerBean();
        moon.icon_url = "/moon.png";
        // The player entry takes its path from MediaFiles.getStickerPath for the new bean, while
        // the project's replacement sticker keeps icon_url as its path.
        screen.viewModel.replaceSticker(EditScreen.app, star, moon);
        StickerInfo replaced = screen.project.getStickers().get(0);
        assertEquals(new File(MediaFiles.getStickerPath(EditScreen.app, moon)).getName() + " 0-3000", stickers(screen));
        assertEquals("/moon.png", replaced.getPath());
        screen.viewModel.undo();
        assertEquals("star 0-3000", stickers(screen));

        // The removed sticker is published on stickerRemoved; undo brings back its 0-3000 entry.
        screen.viewModel.removeSticker(star);
        assertEquals("", stickers(screen));
        assertSame(star, screen.viewModel.stickerRemoved.getValue());
        screen.viewModel.undo();
        assertEquals("star 0-3000", stickers(screen));
    }

    @Test
    public void splittingAtThePlayheadLeavesAnItemThePlayheadIsNotInside() throws IOException {
        EditScreen screen = new EditScreen(video("a.mp4", 4000), video("b.mp4", 3000));
        ClipFrame song = music("song.mp3", 2000);
        screen.viewModel.addClipAtPlayhead(song);
        EffectBean wave = new EffectBean();
        wave.setName("WAVE");
        screen.viewModel.addEffect(wave);
        StickerInfo star = sticker(frames("star"), 0);
        screen.viewModel.executeCaptionCommand(null, star);
        screen.viewModel.addStickerCommand(star);

        // At 5000 the playhead is past the song (0-2000) and the effect (0-3000), and at 0 it sits
        // on the sticker's start edge, so no split can cut anything.
        scrub(screen, 5000);
        screen.viewModel.splitClipAtPlayhead(song);
        screen.viewModel.splitEffectAtPlayhead(screen.project.getOverlays().get(0));
        scrub(screen, 0);
        screen.viewModel.splitStickerAtPlayhead(star);

        assertEquals("song.mp3 0:0-2000", audio(screen));
        assertEquals("WAVE 0-3000", effects(screen));
        assertEquals("star 0-3000", stickers(screen));
        // The expected historyIndex of 2 leaves room only for the three additions, so none of the
        // refused splits may add an undo step.
        assertEquals(2, screen.viewModel.historyIndex);
    }
}
