package app.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.util.AppLog;

/**
 * Media file helpers over Android's media APIs: duration and size of a clip, a file descriptor
 * for a content uri, muxing a video and an audio file into one, and moving an encoder's output
 * into a muxer.
 */
public class MediaUtils {

    /** Duration in milliseconds, 0 when it cannot be read. */
    public static int getDuration(Context context, Uri uri) {
        String value = metadata(context, uri, MediaMetadataRetriever.METADATA_KEY_DURATION)[0];
        // A duration too long for an int wraps when it is cast.
        return value == null ? 0 : (int) Long.parseLong(value);
    }

    /** {width, height} as shown, that is with a rotation of 90 or 270 degrees applied. */
    public static int[] getVideoSize(Context context, Uri uri) {
        String[] values = metadata(context, uri, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // A size that cannot be read is 0.
        int width = values[0] == null ? 0 : Integer.parseInt(values[0]);
        int height = values[1] == null ? 0 : Integer.parseInt(values[1]);
        boolean turned = "90".equals(values[2]) || "270".equals(values[2]);
        return turned ? new int[]{height, width} : new int[]{width, height};
    }

    public static String[] metadata(Context context, Uri uri, int... keys) {
        // Every value starts as null and stays null when the source cannot be read or a key is
        // absent.
        String[] values = new String[keys.length];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            for (int i = 0; i < keys.length; i++) {
                values[i] = retriever.extractMetadata(keys[i]);
            }
        } catch (RuntimeException e) {
            // A failing source is only logged; the caller gets the nulls.
            AppLog.error(AppLog.TAG, e);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return values;
    }

    /** An open file descriptor of uri for reading, owned by the caller; null when it cannot be opened. */
    public static FileDescriptor getFileDescriptor(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // The descriptor is duplicated because try-with-resources closes pfd; the duplicate
            // stays open until close is called.
            return pfd == null ? null : Os.dup(pfd.getFileDescriptor());
        } catch (IOException | ErrnoException e) {
            AppLog.error(AppLog.TAG, e);
            return null;
        }
    }

    /** Closes a descriptor that getFileDescriptor returned; null is ignored. */
    public static void close(FileDescriptor fd) {
        try {
            if (fd != null) Os.close(fd);
        } catch (ErrnoException e) {
            AppLog.error(AppLog.TAG, e);
        }
    }

    /** Writes every track of videoPath, and of audioPath unless it is empty, into one MP4 file. */
    public static void mux(String audioPath, String videoPath, String outputPath) throws IOException {
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Inputs are the video first, then the audio. Their tracks are numbered in that order.
        String[] inputs = audioPath.isEmpty() ? new String[]{videoPath} : new String[]{videoPath, audioPath};
        MediaExtractor[] extractors = new MediaExtractor[inputs.length];
        try {
            int[][] tracks = new int[inputs.length][];
            for (int i = 0; i < inputs.length; i++) {
                extractors[i] = new MediaExtractor();
                extractors[i].setDataSource(inputs[i]);
                tracks[i] = new int[extractors[i].getTrackCount()];
                for (int t = 0; t < tracks[i].length; t++) {
                    // Every track is selected, so getSampleTrackIndex can return any of them and
                    // always maps into tracks[i].
                    extractors[i].selectTrack(t);
                    // All tracks must be added before muxer.start.
                    tracks[i][t] = muxer.addTrack(extractors[i].getTrackFormat(t));
                }
            }
            muxer.start();
            // 1 << 20 is a 1 MiB buffer, which must hold the largest single sample.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < inputs.length; i++) {
                // The video file is written out entirely before the audio file is read.
                while ((info.size = extractors[i].readSampleData(buffer, 0)) >= 0) {
                    info.presentationTimeUs = extractors[i].getSampleTime();
                    // Of the extractor's flags, only the key-frame bit is passed on to the muxer.
                    info.flags = extractors[i].getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    muxer.writeSampleData(tracks[i][extractors[i].getSampleTrackIndex()], buffer, info);
                    extractors[i].advance();
                    buffer.clear();
                }
            }
            muxer.stop();
        } finally {
            // Runs on failure as well, so the muxer and every extractor opened so far are
            // released.
            muxer.release();
            for (MediaExtractor extractor : extractors) {
                if (extractor != null) extractor.release();
            }
        }
    }

    /**
     * Moves codec's encoded output into muxer, adding the muxer's track once the output format is
     * known; at the end of the stream, until the last buffer. Returns the track, -1 while none.
     */
    public static int drain(MediaCodec codec, MediaMuxer muxer, int track, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // At the end of the stream, each wait lasts up to 10 ms (10000 µs) and the loop
            // repeats until the end-of-stream buffer. Otherwise the method returns as soon as
            // nothing is ready.
            int index = codec.dequeueOutputBuffer(info, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                // The muxer is started here, once its only track is known.
                muxer.start();
            } else if (index >= 0) {
                // Config buffers are skipped because the output format already carries them.
                // Samples that arrive while no track exists are dropped.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                }
                // Each buffer goes back to the codec even when it is not written, or the codec
                // runs out of output buffers.
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return track;
            } else if (!endOfStream) {
                return track;
            }
        }
    }
}
