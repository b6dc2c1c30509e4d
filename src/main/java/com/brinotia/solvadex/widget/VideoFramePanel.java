/*
 * Draws a horizontal strip of video thumbnails, one per whole second, starting at the view's
 * horizontal centre, and turns horizontal drags into play-time seeks. A drag scrolls the view by
 * the finger's travel and reports scrollX converted to milliseconds through SeekListener.
 * setCurrentPlayTime works the other way, turning a time into a scroll position. Visible
 * thumbnails come from a soft-reference cache keyed by second, and a missing one is requested from
 * FrameProvider on a looper thread. That thread stores the result and posts a redraw. The looper
 * thread starts in init and is restarted on attach after a detach has quit it.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.edit.popup.PlaybackTimeline;

import com.brinotia.solvadex.R;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Play time sits at the view centre when scrollX equals time * itemWidth / 1000, because content x
 * getWidth()/2 stands for time zero.
 */
public class VideoFramePanel extends View {
    public int contentHeight = -1;
    public boolean initialized = false;
    /**
     * Keyed by whole-second index; soft references let the collector drop bitmaps, and the next
     * draw then requests them again.
     */
    public ConcurrentHashMap<Integer, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();
    public FrameProvider frameProvider;
    /**
     * -1 means unset; scrollToPlayTime waits for both this and currentPlayTime.
     */
    public int totalDuration = -1;
    public int currentPlayTime = -1;
    public SeekListener videoListener;
    public int frameWidth, frameHeight;
    public float frameSpacing;
    public float itemWidth;
    /**
     * Read at the start of each draw; volatile so a write from another thread is seen.
     */
    public volatile boolean drawEnabled = true;

    /**
     * Set from the looper thread once it runs and read on the UI thread, hence volatile; null
     * before that and after detach.
     */
    public volatile Handler workerHandler;
    private LooperThread looperThread;
    public GestureDetector gestureDetector;

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming ACTION_DOWN keeps the gesture, so later moves reach onScroll.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //手指滑动的距离（像素）
            int offset = Float.valueOf(distanceX).intValue();
            // Truncation drops the fractional pixel of each move, so 2.7 becomes 2; no bounds are
            // applied to the resulting scrollX.
            scrollBy(offset, 0);
            // Integer division turns pixels back into milliseconds: scrollX 250 and frameWidth 100
            // give 2500 ms.
            int playTime = getScrollX() * 1000 / frameWidth;
            onSeek(playTime);
            invalidate();
            return true;
        }
    };

    public VideoFramePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Guarded so a repeated call creates no second detector or looper thread.
     */
    public final void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Resources resources = context.getResources();
        // All sizes read one dimension, so thumbnails are requested square and one second spans
        // one thumbnail width.
        contentHeight = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        itemWidth = resources.getDimension(R.dimen.audio_content_panel_height);
        frameWidth = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        frameSpacing = 0.0f;
        resources.getDimension(R.dimen.audio_content_panel_height);
        frameHeight = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        gestureDetector = new GestureDetector(context, gestureListener);
        // workerHandler is assigned on the new thread later; a frame request before that skips
        // the load.
        looperThread = LooperThread.startFor(this, handler -> workerHandler = handler);
    }

    private int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already started a thread, so this only restarts one after a detach cleared the
        // field.
        if (looperThread == null) {
            looperThread = LooperThread.startFor(this, handler -> workerHandler = handler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handler is cleared only when a thread was running; the next attach starts a fresh
        // thread that sets it again.
        if (looperThread != null) {
            looperThread.quitLooper();
            looperThread = null;
            workerHandler = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    //按照view的尺寸绘制内容
    public final void drawContent(Canvas canvas) {
        if (!drawEnabled) {
            return;
        }
        int scrollX = getScrollX();
        float drawStartX = getWidth() / 2.0f;
        // Starting at the larger of scrollX and the strip origin skips thumbnails fully left of
        // the view. Example: width 1000, itemWidth 100, scrollX 750 give index 2 at drawX 700.
        float drawX = Math.max(scrollX, drawStartX);
        int index;
        index = Float.valueOf((drawX - drawStartX) / itemWidth).intValue();
        drawX = drawStartX + index * (itemWidth + frameSpacing);
        // Stops at the last second that lies within the video, or earlier when out of view.
        while (index * 1000 < totalDuration) {
            // Stops at the first thumbnail past the right edge, so off-screen seconds are neither
            // drawn nor requested.
            if (isVisible(itemWidth, scrollX, drawX)) {
                drawFrame(canvas, index, drawX);
                drawX += itemWidth + frameSpacing;
                index++;
            } else {
                break;
            }
        }
    }

    public final boolean isVisible(float contentWidth, int scrollX, float startX) {
        // Overlap test of [startX, startX + contentWidth) against [scrollX, scrollX + getWidth()).
        return (startX + contentWidth) > scrollX && (scrollX + getWidth()) > startX;
    }

    //绘制单帧
    public final void drawFrame(Canvas canvas, int index, float startX) {
        int scrollX = getScrollX();
        //居中画布起始点
        float centerLeft = getWidth() / 2.0f + index * (frameSpacing + itemWidth);
        //居中画布结束点
        float centerRight = centerLeft + itemWidth;
        SoftReference<Bitmap> softReference = bitmapCache.get(index);
        if (softReference != null && null != softReference.get()) {
            Bitmap bitmap = softReference.get();
            // A thumbnail that starts left of scrollX is clipped from bitmap x scrollX -
            // centerLeft. Example: centerLeft 700 and scrollX 750 draw from bitmap x 50 into 750
            // to 800.
            if (centerLeft >= scrollX) {
                //起点未越过滑动位置，直接画图
                RectF dstRect = new RectF(centerLeft, 0, centerRight, getHeight());
                canvas.drawBitmap(bitmap, null, dstRect, null);
            } else {
                //按照滑动起点切图
                RectF dstRect = new RectF(scrollX, 0, centerRight, getHeight());
                float drawSrcLeft = scrollX - centerLeft;
                Rect srcRect = new Rect(Float.valueOf(drawSrcLeft).intValue(), 0, frameWidth, getHeight());
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            }
        } else {
            // The slot stays blank until the load finishes and posts a redraw.
            requestFrame(index);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is replaced only when the parent leaves the height open; an EXACTLY
        // height is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量宽模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //测量宽大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //测量高模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //测量高大小
        int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
        //AT_MOST或UNSPECIFIED模式下使用指定值
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthSize, getContentHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // Every touch event goes to the detector, whose result decides whether the view keeps
            // the gesture.
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    //请求加载图像（缓存按照整秒存放）
    public final void requestFrame(final int index) {
        // Nothing is posted before the looper thread has set the handler or while the same index
        // is pending; a skipped index is requested again on a later draw.
        if (workerHandler == null || loadingFrames.containsKey(index)) {
            return;
        }
        loadingFrames.putIfAbsent(index, true);
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the looper thread; index 4 asks for the frame at 4000 ms.
                    Bitmap bitmap = frameProvider.provideFrame(index * 1000, frameWidth, frameHeight);
                    // Unmarked before the null check, so after a null result the next draw can
                    // request the index again.
                    loadingFrames.remove(index);
                    if (null == bitmap) {
                        return;
                    }
                    // A new bitmap replaces any existing entry, including a collected one.
                    bitmapCache.put(index, new SoftReference<>(bitmap));
                    // postInvalidate because this runs off the UI thread.
                    postInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Indexes with a load posted but not finished, shared across threads.
     */
    public ConcurrentHashMap<Integer, Boolean> loadingFrames = new ConcurrentHashMap<>();

    public final void scrollToPlayTime() {
        // Waits until both values are set. Example: 2500 ms with itemWidth 100 scrolls to x 250.
        if (totalDuration >= 0 && currentPlayTime >= 0) {
            float distance = currentPlayTime * itemWidth / 1000.0f;
            int dis = Float.valueOf(distance).intValue();
            scrollTo(dis, 0);
        }
    }

    public final void onSeek(int newTime) {
        if (null != videoListener) {
            videoListener.onPlayTimeChanged(newTime);
        }
    }

    /**
     * postInvalidate lets this be called from any thread.
     */
    public void setCurrentPlayTime(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        scrollToPlayTime();
        postInvalidate();
    }

    public void setImageProvider(FrameProvider provider) {
        this.frameProvider = provider;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
        scrollToPlayTime();
        postInvalidate();
    }

    public void setVideoListener(SeekListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setProjectState(PlaybackTimeline projectState) {

    }

    public interface SeekListener {
        void onPlayTimeChanged(int newTime);
    }

    /**
     * Called on the looper thread with a time in milliseconds; a null return leaves the frame
     * uncached.
     */
    public interface FrameProvider {
        Bitmap provideFrame(int time, int frameWidth, int frameHeight);
    }
}
