/*
 * Checks that MediaUtils.mux joins a video track and an optional audio track into one output file.
 * It also checks that duration and video size are read from media metadata, with the size turned
 * for a rotated clip. Robolectric shadows provide each input's tracks and metadata, so the output
 * bytes show which samples were written and in what order.
 */
package app.media;

import android.app.Application;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Robolectric's MediaMuxer writes the samples it is given one after another, without a container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void muxWritesTheVideoThenTheAudioUnlessThereIsNone() throws Exception {
        String video = folder.newFile().getPath(), audio = folder.newFile().getPath(), out = folder.newFile().getPath();
        // Each input file gets a single track with one sample, and the bytes of each sample show
        // which input it came from.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 4, 4), new byte[]{1, 2, 3});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[]{4, 5});

        // The audio path is passed first, yet the video sample's bytes must come first in the
        // output.
        MediaUtils.mux(audio, video, out);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(new File(out).toPath()));

        // An empty audio path leaves the audio out, so only the three video bytes are written.
        MediaUtils.mux("", video, out);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(out).toPath()));
    }

    @Test
    public void durationAndSizeAsShown() {
        Application app = RuntimeEnvironment.getApplication();
        // The metadata below is keyed by this context and uri pair, and both MediaUtils calls pass
        // the same pair.
        Uri uri = Uri.parse("file:///clip.mp4");
        DataSource source = DataSource.toDataSource(app, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");

        assertEquals(5000, MediaUtils.getDuration(app, uri));
        // Width 1920 and height 1080 with a rotation of 90 must come back swapped, as {1080,
        // 1920}.
        assertArrayEquals(new int[]{1080, 1920}, MediaUtils.getVideoSize(app, uri));
    }
}
