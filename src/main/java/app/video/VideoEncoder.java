package app.video;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.gl.effect.ShaderEffect;
import app.media.BitmapUtils;
import app.media.MediaUtils;
import gfx.resource.BitmapRenderer;
import gfx.resource.OffscreenRenderer;
import gl.output.FrameListener;

/**
 * Encodes bitmaps, one a frame, into an H.264 video in an MP4 file with MediaCodec and MediaMuxer.
 */
public class VideoEncoder {
    public final int width;
    public final int height;
    public MediaCodec codec;
    public MediaMuxer muxer;
    public int track = -1;
    public EGLDisplay display;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    /** Set by setPipeline: hands each frame to the chain, whose output comes back in rendered. */
    public BitmapRenderer source;
    public Bitmap rendered;

    public VideoEncoder(String outputPath, int width, int height, int frameRate, int bitRate, int keyFrameInterval) {
        this.width = width;
        this.height = height;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);
        // The encoder is started before any frame, and the muxer is only started by drain, once
        // the output format is known.
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // A failure to create the codec or the file is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Queues frame, scaled to the video size, at presentationTimeNs; the end of the stream instead
     * writes out what is left, closes the file and releases the encoder. A missing frame is skipped.
     */
    public void encodeFrame(Bitmap frame, long presentationTimeNs, boolean endOfStream) {
        // The chain's output replaces the frame; a null result skips the frame below.
        if (source != null && frame != null) frame = render(frame);
        if (frame == null && !endOfStream) return;
        // A timeout of -1 blocks until the codec frees an input buffer.
        int index = codec.dequeueInputBuffer(-1);
        if (endOfStream) {
            // MediaCodec takes microseconds: 33,333,333 ns becomes 33,333 µs. After this the
            // encoder is released and must not be used again.
            codec.queueInputBuffer(index, 0, 0, presentationTimeNs / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            track = MediaUtils.drain(codec, muxer, track, true);
            release();
            return;
        }
        Bitmap scaled = BitmapUtils.scale(frame, width, height, false);
        writeYuv(scaled, codec.getInputImage(index));
        // Only a bitmap that scale made here is recycled; the caller's frame is left alone.
        if (scaled != frame) scaled.recycle();
        // One frame of 4:2:0 YUV is width × height × 3 / 2 bytes: 1,382,400 for 1280x720.
        codec.queueInputBuffer(index, 0, width * height * 3 / 2, presentationTimeNs / 1000, 0);
        track = MediaUtils.drain(codec, muxer, track, false);
    }

    /**
     * Draws each frame through the effect chain from input to output before it is encoded. The
     * chain draws offscreen in a GL context that this makes current on the calling thread, so
     * that thread must be the one that encodes.
     */
    public void setPipeline(ShaderEffect input, ShaderEffect output) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // The version numbers written into the two arrays are not used.
        EGL14.eglInitialize(display, new int[2], 0, new int[2], 1);
        EGLConfig[] configs = new EGLConfig[1];
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, new int[1], 0);
        eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The 1x1 pbuffer only lets the context become current; the chain draws into its own
        // framebuffers.
        eglSurface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);
        source = new BitmapRenderer(null);
        source.addTarget(input);
        output.addTarget(new FrameListener() {
            @Override
            public void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
                rendered = readPixels(renderer);
            }
        });
    }

    /** The chain's output for frame; null when the chain drew nothing. */
    public final Bitmap render(Bitmap frame) {
        // Cleared first so a frame the chain does not draw returns null, not the previous frame's
        // output.
        rendered = null;
        source.setBitmap(frame);
        source.draw();
        return rendered;
    }

    /** The renderer's framebuffer as a bitmap; GL's rows run bottom up. */
    public static Bitmap readPixels(OffscreenRenderer renderer) {
        int w = renderer.getWidth(), h = renderer.getHeight();
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.framebuffer.getFramebufferIds()[0]);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        // The rows are turned over because GL reads the bottom row first.
        return BitmapUtils.flip(true, bitmap);
    }

    /** BT.601 limited range; chroma is taken from the top left pixel of each 2x2 block. */
    public final void writeYuv(Bitmap frame, Image image) {
        int[] argb = new int[width * height];
        // The stride is the video width, so frame must already be scaled to width x height.
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        Image.Plane[] planes = image.getPlanes();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                // Y runs from 16 for black to 235 for white: (220 × 255 + 128) >> 8 is 219, plus
                // 16.
                put(planes[0], x, y, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // With odd sizes, the last row or column gives no chroma of its own.
                if (x % 2 == 0 && y % 2 == 0) {
                    put(planes[1], x / 2, y / 2, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    put(planes[2], x / 2, y / 2, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    public static void put(Image.Plane plane, int x, int y, int value) {
        // Row and pixel strides are used so that both planar and interleaved chroma layouts are
        // written correctly.
        plane.getBuffer().put(y * plane.getRowStride() + x * plane.getPixelStride(), (byte) value);
    }

    public void release() {
        codec.stop();
        codec.release();
        // The muxer is only started once a track exists, and an unstarted muxer may not be
        // stopped.
        if (track >= 0) muxer.stop();
        muxer.release();
        // EGL exists only when setPipeline was called.
        if (display != null) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglTerminate(display);
        }
    }
}
