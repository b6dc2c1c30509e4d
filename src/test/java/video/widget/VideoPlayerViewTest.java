/*
 * Plays a registered five-second clip in VideoPlayerView under Robolectric's media shadows and
 * records the render listener's progress and frame calls. The clip's 4x2 frame at time 0 is
 * registered with the metadata retriever. Because the view is set to a 90 degree rotation, that
 * frame must arrive turned to 2x4.
 */
package video.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import app.player2.RenderListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerViewTest {

    @Test
    public void playbackAndSeeksReportThePositionAndTheTurnedFrame() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///clip.mp4");
        // Robolectric's MediaInfo takes a duration of 5000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaMetadataRetriever.addFrame(app, uri, 0, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        ArrayList<String> seen = new ArrayList<>();
        VideoPlayerView view = new VideoPlayerView(app);
        view.setVideoURI(uri);
        view.setVideoRenderListener(new RenderListener() {
            public void onProgress(int time) {
                seen.add("at " + time);
            }

            public void onFrame(int time, Bitmap frame) {
                seen.add(frame.getWidth() + "x" + frame.getHeight() + " at " + time);
            }
        });
        view.setVideoRotation(90);

        // Idling the main looper runs the callbacks the view has posted; without it the listener
        // would see nothing yet.
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        view.pause();
        // A seek while paused must report the same position and frame pair that playback did.
        view.seekTo(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Each report gives the position first and then the turned frame, once for playback and
        // once for the seek.
        assertEquals(Arrays.asList("at 0", "2x4 at 0", "at 0", "2x4 at 0"), seen);
    }
}
