/*
 * Drives MultiVideoPlayer through its Renderer interface. It checks how clips are laid out on the
 * timeline after adds, removals and trims. It checks how a clip's speed maps timeline time to
 * source time, how an audio clip's window controls its playback, and how mirroring changes the
 * shown frame. Durations and frames are registered with the MediaPlayer and metadata retriever
 * shadows.
 */
package app.player.video;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.gl.GlesHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player is driven through the names the edit screen calls; its clips play on the ijkplayer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiVideoPlayerTest {
    Application app;
    MultiVideoPlayer player;
    Renderer renderer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // renderer and player are the same object. Actions go through Renderer, and checks read
        // player fields.
        renderer = player = new MultiVideoPlayer(app, new FrameLayout(app));
    }

    /**
     * Registers the same duration with both shadows, so playback and metadata lookups agree.
     */
    Uri source(String name, int duration) {
        Uri uri = Uri.parse("file:///" + name);
        DataSource source = DataSource.toDataSource(app, uri);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(duration, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        return uri;
    }

    /**
     * Compares both ends as one string, so a failure shows the whole span.
     */
    void assertSpan(int start, int end, MediaClip clip) {
        assertEquals(start + "-" + end, clip.startTime + "-" + clip.endTime);
    }

    @Test
    public void eachClipStartsWhereThePreviousEndsAndTheNextMovesUpWhenOneGoes() {
        int first = renderer.addVideoClip(source("a.mp4", 4000));
        renderer.addVideoClip(source("b.mp4", 3000));
        // b starts where a ends: 4000 to 4000 + 3000 = 7000.
        assertSpan(4000, 7000, player.clips.get(1));

        renderer.removeClip(first);
        // Removing a moves b to the start of the timeline.
        assertSpan(0, 3000, player.clips.get(0));
    }

    @Test
    public void aTrimSetsTheClipsLengthAndMovesTheClipsAfterIt() {
        int first = renderer.addVideoClip(source("a.mp4", 4000));
        renderer.addVideoClip(source("b.mp4", 3000));

        // Trimming a to 1000 to 3000 leaves 2000 ms, so b moves to 2000 to 5000.
        renderer.setClipRange(first, 1000, 3000);

        assertSpan(0, 2000, player.clips.get(0));
        assertSpan(2000, 5000, player.clips.get(1));
    }

    @Test
    public void speedMapsTimelinePositionsToSourcePositionsAndBack() {
        renderer.addVideoClip(source("a.mp4", 4000));
        Uri b = source("b.mp4", 5000);
        // getFrameAtTime takes microseconds, so this frame sits at 3000 ms of source.
        ShadowMediaMetadataRetriever.addFrame(app, b, 3000000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        int second = renderer.addVideoClip(b);
        renderer.setClipRange(second, 1000, 5000);
        renderer.setClipSpeed(second, 2f);
        // 4000 ms of source (1000 to 5000) at speed 2 takes 2000 ms on the timeline, so the clip
        // runs from 4000 to 6000.
        assertSpan(4000, 6000, player.clips.get(1));

        renderer.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Timeline 5000 is 1000 ms into the clip. At speed 2 that is 2000 ms of source after the
        // trim start of 1000, so the source position is 3000.
        assertEquals(3000, player.currentPlayer.getCurrentPosition());
        assertEquals(5000, player.playbackPosition);
    }

    @Test
    public void anAudioClipPlaysOnlyInsideItsWindowAndRewindsToItsTrimStart() {
        renderer.addVideoClip(source("a.mp4", 4000));
        int music = renderer.addAudio(source("music.mp3", 5000), 1000);
        // The audio is placed at 1000 on the timeline and uses source 500 to 2500, so it is heard
        // from 1000 to 3000.
        renderer.setAudioClipRange(music, 1000, 500, 2500);
        MediaClip audio = player.audioClips.get(0);

        renderer.play();
        // 1500 is inside the window, so the audio plays.
        player.applyPlaybackAt(1500);
        assertTrue(audio.player.isPlaying());

        // At 3000 the window has ended, so the audio must stop and go back to its trim start of
        // 500.
        player.applyPlaybackAt(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.player.isPlaying());
        assertEquals(500, audio.player.getCurrentPosition());
    }

    @Test
    public void mirroringAndUnmirroringGivesTheShownFrameBack() {
        int clip = renderer.addVideoClip(source("a.mp4", 4000));
        // Sets a 2x1 frame, red then blue, as the last shown frame.
        player.lastFrame = Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);

        // Mirroring swaps the two pixels, and turning it off must swap them back.
        renderer.setMirrored(clip, true);
        assertEquals(Color.BLUE, player.lastFrame.getPixel(0, 0));
        renderer.setMirrored(clip, false);
        assertEquals(Color.RED, player.lastFrame.getPixel(0, 0));
    }
}
