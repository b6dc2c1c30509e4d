/*
 * Checks that MediaComposer renders each frame with the values the preview player set on the clip
 * at that time. Also checks that a failing audio step still muxes the output once the frames are
 * done. Each test builds a player with one image clip and passes its clip lists and layer managers
 * to the composer.
 */
package app.player.video;

import android.app.Application;
import android.net.Uri;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import app.gl.GlesHost;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The composer's temporary file names are hidden literals, all empty, so each names the work
 * directory itself: the audio steps cannot write their file and the encoder cannot open its
 * output, which stops the frame step after the render graph is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
public class MediaComposerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept as a field so the tests can change clip values on the player after the composer has
     * taken its sources.
     */
    MultiVideoPlayer player;

    MediaComposer composer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        player = new MultiVideoPlayer(app, new FrameLayout(app));
        // An empty a.png is added as a single image clip lasting 1000 ms.
        player.addImageClip(Uri.parse(folder.newFile("a.png").getPath()), 1000);
        MediaComposer composer = new MediaComposer(app);
        // The render size is 8 by 8.
        composer.setSources(player.clips, player.audioClips, 8, 8, player.overlayManager, player.stickerManager, player.watermarkManager);
        return composer;
    }

    @Test
    public void eachFrameTakesTheValuesThePreviewSetOnTheClipItShows() throws Exception {
        MediaComposer composer = composer();
        int clip = player.clips.get(0).id;
        // These values are set after setSources, so the composer must read them from the clip at
        // each frame and not copy them at setup.
        player.setBrightness(clip, 0.5f);
        player.setContrast(clip, 2f);
        player.setSaturation(clip, 1.5f);
        player.setExposure(clip, -1f);
        player.setTemperature(clip, 6000f);
        player.setTint(clip, 90f);
        player.addEffect(MediaClip.TransitionType.FADE, 0, 500);
        composer.frameRate = 10;
        try {
            composer.renderVideo();
        } catch (IllegalStateException stopsAtTheEncodersHiddenFileName) {
        }

        // 200 ms falls inside the clip and inside the 0 to 500 fade, so the layers should take the
        // clip's values and the overlay layer should hold the fade.
        composer.updateLayersAt(200);

        // Brightness is applied through alphaControl, and temperature through warmthControl.
        assertEquals(0.5f, composer.alphaControl.getValue(), 0f);
        assertEquals(2f, composer.contrastControl.getValue(), 0f);
        assertEquals(1.5f, composer.saturationControl.getValue(), 0f);
        assertEquals(-1f, composer.exposureControl.getValue(), 0f);
        assertEquals(6000f, composer.warmthControl.getValue(), 0f);
        assertEquals(90f, composer.tintControl.getValue(), 0f);
        assertEquals(1, composer.overlayLayer.selector.effects.size());
    }

    @Test
    public void anAudioStepThatFailsAfterTheFramesAreDoneStillMuxesTheOutput() throws Exception {
        MediaComposer composer = composer();
        File output = new File(folder.getRoot(), "out.mp4");
        composer.outputPath = output.getPath();
        // Marks the frame step as finished, so the audio step goes on to mux even though writing
        // its own file fails.
        composer.finished = true;

        composer.mixImageClipAudio();

        assertTrue(output.exists());
    }
}
