package audio.pipeline;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import solvadex.editor.EditorStrings;

public class MediaDecoder {

    public MediaCodec codec;

    public long startTimeUs;

    public long endTimeUs;

    public final MediaExtractor extractor;

    public long bytesRead = 0L;

    public long bytesOutput = 0L;

    public MediaFormat outputFormat;

    public boolean inputEnded;

    public boolean outputEnded;
    public boolean looping;
    public int trackIndex;

    public MediaDecoder(Context context, Uri source, Map<String, String> headers) throws IOException {
        this.extractor = new MediaExtractor();
        this.extractor.setDataSource(context, source, headers);
        this.open();
    }

    public MediaDecoder.OutputBuffer decodeNext() {
        MediaDecoder.OutputBuffer outputBuffer = new MediaDecoder.OutputBuffer();
        boolean needsMoreData = true;

        while(true) {
            if (needsMoreData && !this.outputEnded) {
                ByteBuffer inputBuffer;
                int sampleSize;
                if (!this.inputEnded) {
                    sampleSize = this.codec.dequeueInputBuffer(0L);
                    if (sampleSize >= 0) {
                        ByteBuffer[] inputBuffers;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            inputBuffer = this.codec.getInputBuffer(sampleSize);
                        } else {
                            inputBuffers = this.codec.getInputBuffers();
                            inputBuffer = inputBuffers[sampleSize];
                        }

                        int readSize = this.extractor.readSampleData(inputBuffer, 0);
                        if (readSize > 0) {
                            this.bytesRead += readSize;
                        }

                        if (readSize < 0 || this.extractor.getSampleTime() > this.endTimeUs) {
                            if (this.looping) {
                                this.codec.flush();
                                this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                            } else {
                                this.codec.queueInputBuffer(sampleSize, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                this.inputEnded = true;
                            }
                        } else {
                            this.codec.queueInputBuffer(sampleSize, 0, readSize, this.extractor.getSampleTime(), this.extractor.getSampleFlags());
                            this.extractor.advance();
                        }
                    }
                }

                MediaCodec.BufferInfo outputBufferInfo = new MediaCodec.BufferInfo();
                int outputBufferIndex = this.codec.dequeueOutputBuffer(outputBufferInfo, 0L);
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    this.outputFormat = this.codec.getOutputFormat();
                } else if (outputBufferIndex >= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffer = this.codec.getOutputBuffer(outputBufferIndex);
                    } else {
                        ByteBuffer[] outputBuffers = this.codec.getOutputBuffers();
                        inputBuffer = outputBuffers[outputBufferIndex];
                    }

                    outputBuffer.data = inputBuffer;
                    outputBuffer.index = outputBufferIndex;
                    outputBuffer.size = outputBufferInfo.size;
                    outputBuffer.presentationTimeUs = outputBufferInfo.presentationTimeUs;
                    this.bytesOutput += outputBufferInfo.size;
                    // 裁掉开始时间之前的数据
                    if (outputBuffer.presentationTimeUs < this.startTimeUs) {
                        sampleSize = AudioUtils.usToBytes(this.startTimeUs - outputBuffer.presentationTimeUs, this.getChannelCount(), this.getSampleRate());
                        sampleSize = outputBuffer.data.position() + sampleSize;
                        outputBuffer.data.position(Math.min(sampleSize, outputBuffer.data.limit()));
                    }

                    // 裁掉结束时间之后的数据
                    long bufferEndUs = outputBuffer.presentationTimeUs + AudioUtils.samplesToUs(outputBuffer.size, this.getChannelCount(), this.getSampleRate());
                    if (bufferEndUs > this.endTimeUs) {
                        sampleSize = AudioUtils.usToBytes(bufferEndUs - this.endTimeUs, this.getChannelCount(), this.getSampleRate());
                        if (sampleSize > 0) {
                            sampleSize = outputBuffer.data.limit() - sampleSize;
                            outputBuffer.data.limit(Math.max(sampleSize, outputBuffer.data.position()));
                        }
                    }

                    if ((outputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        this.outputEnded = true;
                    }

                    if (outputBuffer.data.remaining() > 0) {
                        needsMoreData = false;
                    } else if (!this.outputEnded) {
                        this.codec.releaseOutputBuffer(outputBufferIndex, false);
                    }
                }
                continue;
            }

            return outputBuffer;
        }
    }

    public int getMaxInputSize() {
        try {
            return this.getFormat().getInteger(EditorStrings.decode(""));
        } catch (Exception e) {
            return -1;
        }
    }

    public int getSampleRate() {
        try {
            return this.getFormat().getInteger(EditorStrings.decode(""));
        } catch (Exception e) {
            return -1;
        }
    }

    public long getDurationUs() {
        try {
            return this.getFormat().getLong(EditorStrings.decode(""));
        } catch (Exception e) {
            return -1L;
        }
    }

    public long getEndTimeUs() {
        return this.endTimeUs;
    }

    public MediaFormat getFormat() {
        try {
            return this.outputFormat != null ? this.outputFormat : this.extractor.getTrackFormat(this.trackIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public int getChannelCount() {
        try {
            return this.getFormat().getInteger(EditorStrings.decode(""));
        } catch (Exception e) {
            return -1;
        }
    }

    public long getStartTimeUs() {
        return this.startTimeUs;
    }

    public final void open() throws IOException {
        this.selectAudioTrack();
        MediaFormat format = this.extractor.getTrackFormat(this.trackIndex);
        this.codec = MediaCodec.createDecoderByType(format.getString(EditorStrings.decode("")));
        this.codec.configure(format, null, null, 0);
        this.startTimeUs = 0L;
        this.endTimeUs = this.getDurationUs();
        this.bytesRead = 0L;
        this.bytesOutput = 0L;
    }

    public boolean isOutputEnded() {
        return this.outputEnded;
    }

    public void release() {
        this.stop();
        this.codec.release();
        this.extractor.release();
    }

    public void releaseOutputBuffer(int bufferIndex) {
        this.codec.releaseOutputBuffer(bufferIndex, false);
    }

    public final void selectAudioTrack() {
        this.trackIndex = -1;
        int trackCount = this.extractor.getTrackCount();

        for(int i = 0; i < trackCount; ++i) {
            MediaFormat format = this.extractor.getTrackFormat(i);
            String mime = format.getString(EditorStrings.decode(""));
            if (mime != null && mime.startsWith(EditorStrings.decode(""))) {
                this.trackIndex = i;
                break;
            }
        }

        if (this.trackIndex < 0) {
            throw new RuntimeException(EditorStrings.decode(""));
        } else {
            this.extractor.selectTrack(this.trackIndex);
        }
    }

    public void setEndTimeUs(long endTimeUs) {
        this.endTimeUs = endTimeUs;
        long durationUs = this.getDurationUs();
        if (this.endTimeUs < 0L) {
            this.endTimeUs = 0L;
        } else if (this.endTimeUs > durationUs) {
            this.endTimeUs = durationUs;
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
        long durationUs = this.getDurationUs();
        if (this.startTimeUs < 0L) {
            this.startTimeUs = 0L;
        } else if (this.startTimeUs > durationUs) {
            this.startTimeUs = durationUs;
        }
    }

    public void start() {
        if (this.startTimeUs > this.endTimeUs) {
            throw new RuntimeException(EditorStrings.decode("") + this.startTimeUs + EditorStrings.decode("") + this.endTimeUs + EditorStrings.decode(""));
        } else {
            this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            this.codec.start();
            this.inputEnded = false;
            this.outputEnded = false;
        }
    }

    public void stop() {
        this.codec.stop();
        this.outputEnded = true;
    }

    public static class OutputBuffer {
        public ByteBuffer data = null;
        public int index = -1;
        public int size = 0;
        public long presentationTimeUs = 0L;

        public OutputBuffer() {
        }
    }
}
