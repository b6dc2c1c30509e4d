package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer, a native player (with a custom build's audio-convert,
 * soundtouch and audio-extract calls) that no registry serves. It is not a rebuilt player:
 * playback is android.media.MediaPlayer's, audio extraction hands on to MediaExtractor and
 * MediaMuxer, and the audio-convert and tempo calls are a plain nearest-sample resampler of
 * 16-bit PCM (tempo changes the pitch too). Only the members that the app calls are here.
 */
public class IjkMediaPlayer extends MediaPlayer implements IMediaPlayer {

    public int convertSampleRate;
    public int convertChannels;

    /**
     * This stub loads nothing, while ijkplayer's loadLibrariesOnce loads its native libraries the
     * first time it is called.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /** Copies the audio track of source, from startMs to endMs (0 or less: to its end), into an MP4 file. */
    public void extractAudioUri(Context context, Uri source, String outputPath, double startMs, double endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, source, null);
            int track = -1;
            for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) track = i;
            }
            if (track < 0) throw new IOException("no audio track in " + source);
            extractor.selectTrack(track);
            extractor.seekTo((long) (startMs * 1000), MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long firstUs = extractor.getSampleTime();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outTrack = muxer.addTrack(extractor.getTrackFormat(track));
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0
                    && (endMs <= 0 || extractor.getSampleTime() <= endMs * 1000)) {
                info.presentationTimeUs = extractor.getSampleTime() - firstUs;
                info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
                buffer.clear();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
    }

    public void native_setupAudioConvert(int sampleRate, int channels) {
        convertSampleRate = sampleRate;
        convertChannels = channels;
    }

    /** 16-bit PCM in the given format to the format set up above. */
    public byte[] native_convertDataWithConfig(byte[] data, int sampleRate, int channels) {
        return resample(data, channels, convertChannels, (double) sampleRate / convertSampleRate);
    }

    public void native_cleanupAudioConvert() {
        release();
    }

    public void native_soundtouchCreate() {
    }

    public byte[] native_soundtouchTranslate(byte[] data, float tempo, int sampleRate, int channels) {
        return resample(data, channels, channels, tempo);
    }

    public void native_soundtouchDestroy() {
        release();
    }

    /** Takes every step-th frame of little-endian 16-bit PCM; a stereo frame becomes mono by its mean. */
    public static byte[] resample(byte[] data, int inChannels, int outChannels, double step) {
        ShortBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int frames = (int) (in.remaining() / inChannels / step);
        ByteBuffer out = ByteBuffer.allocate(frames * outChannels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            int frame = (int) (i * step) * inChannels;
            for (int c = 0; c < outChannels; c++) {
                int sample = inChannels == outChannels ? in.get(frame + c)
                        : inChannels == 1 ? in.get(frame) : (in.get(frame) + in.get(frame + 1)) / 2;
                out.putShort((short) sample);
            }
        }
        return out.array();
    }
}
