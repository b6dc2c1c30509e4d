/*
 * Draws a horizontal strip of video thumbnails, one per whole second, starting at the view's
 * horizontal centre, with a stroked crop box over the span from cropStartTime to cropStartTime +
 * cropDuration. A horizontal drag moves the crop start and clamps it to the video. It then scrolls
 * the strip so the box's left edge sits at the view centre, and reports the new start through
 * SeekListener. Thumbnails missing from a soft-reference cache keyed by second are requested from
 * FrameProvider on a looper thread. Each loaded result is stored in that cache and posts a redraw,
 * so drawing and loading meet only through bitmapCache and loadingFrames.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
 * Thumbnail i is placed at content x getWidth()/2 + i * (itemWidth + frameSpacing), and a time t
 * in milliseconds becomes t * itemWidth / 1000 pixels, so scrollX 0 puts time zero at the view's
 * centre.
 */
public class VideoCropPanel extends View {
    //固定大小
    public int contentHeight = -1;
    //图片宽高
    public int frameWidth, frameHeight;
    //帧间距
    public float frameSpacing;
    //每个图片单元的宽度
    public float itemWidth;
    //裁剪框的高度
    public float barHeight;

    //裁剪框画笔
    public Paint linePaint;
    //初始化过
    public boolean initialized = false;
    //帧图对象缓存
    public ConcurrentHashMap<Integer, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();
    //视频的总长度(毫秒)
    public int totalDuration = -1;
    //编辑的时间起点与时长(毫秒)
    public int cropStartTime = 0;
    public int cropDuration;
    //单元播放点(毫秒)
    public int currentPlayTime = -1;
    //图像工具
    public FrameProvider frameProvider;
    /**
     * Receives the crop start in milliseconds after each drag; while it is null, onSeek does
     * nothing.
     */
    public SeekListener videoListener;

    //绘制不生效的开关
    public volatile boolean drawEnabled = true;

    /**
     * Written from the looper thread once it runs and cleared on detach, but read on the UI thread
     * by requestFrame, hence volatile.
     */
    public volatile Handler workerHandler;
    private LooperThread looperThread;
    public GestureDetector gestureDetector;

    /**
     * Only the horizontal scroll distance changes state; vertical distance is ignored.
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming ACTION_DOWN keeps the gesture, so the following move events reach onScroll.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The view scroll follows the clamped cropStartTime below, so the strip and the crop
            // box stay aligned at either end.
            //比例换算
            float deltaTime = distanceX * 1000f / frameWidth;
            // distanceX is positive when the finger moves left, so dragging left moves the crop
            // later. Example: frameWidth 100 and distanceX 25 give 250 ms, so a start of 1000
            // becomes 1250.
            cropStartTime = Float.valueOf(cropStartTime + deltaTime).intValue();
            int endTime = cropStartTime + cropDuration;
            if (cropStartTime < 0) {
                cropStartTime = 0;
            }
            // endTime was taken before the zero clamp, and this check runs last, so it wins when
            // both apply. Example: duration 3000, total 4000, start 1250 gives end 4250, so the
            // start becomes 1000 and the box ends at the video's end.
            if (endTime > totalDuration) {
                cropStartTime = totalDuration - cropDuration;
            }
            // Uses the same time-to-pixel scale as the box's left edge in drawContent, which puts
            // that edge at the view centre.
            scrollTo(Float.valueOf(cropStartTime * itemWidth / 1000.0f).intValue(), 0);
            // The listener hears the clamped start, not the raw drag result.
            onSeek(cropStartTime);
            invalidate();
            return true;
        }
    };

    public VideoCropPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Guarded by initialized so a repeated call creates no second detector or looper thread.
     */
    public final void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Resources resources = context.getResources();
        // Height, thumbnail size, per-second width and box height all read one dimension, so
        // thumbnails are requested square and one second spans one thumbnail width; itemWidth
        // keeps the float value while the frame sizes are whole pixels.
        contentHeight = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        itemWidth = resources.getDimension(R.dimen.audio_content_panel_height);
        frameWidth = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        frameSpacing = 0.0f;
        barHeight = resources.getDimension(R.dimen.audio_content_panel_height);
        frameHeight = resources.getDimensionPixelSize(R.dimen.audio_content_panel_height);
        linePaint = new Paint();
        // Stroke only, so the box is an outline and the thumbnails under it stay visible.
        linePaint.setStrokeWidth(resources.getDimension(R.dimen.audio_cursor_width));
        linePaint.setStyle(Paint.Style.STROKE);
        //裁剪框颜色
        linePaint.setColor(resources.getColor(R.color.panel_color_yellow));
        gestureDetector = new GestureDetector(context, gestureListener);
        // Starts a looper thread that assigns workerHandler asynchronously. A requestFrame before
        // that thread runs finds workerHandler still null and skips the load.
        looperThread = LooperThread.startFor(this, handler -> workerHandler = handler);
    }

    private int getContentHeight() {
        return contentHeight;
    }

    /**
     * Derived rather than stored, so it follows both fields; start 1000 and duration 3000 give
     * 4000 ms.
     */
    public int getCropEndTime() {
        return cropStartTime + cropDuration;
    }

    public int getCropStartTime() {
        return cropStartTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    //按照view的尺寸绘制内容
    public final void drawContent(Canvas canvas) {
        // With drawing off, nothing is painted, not even the crop box, and no frames are
        // requested.
        if (!drawEnabled) {
            return;
        }
        int scrollX = getScrollX();
        float drawStartX = getWidth() / 2.0f;
        // Starting at the larger of scrollX and the strip origin skips thumbnails fully left of
        // the view. Example: width 1000, itemWidth 100, scrollX 750 give drawStartX 500, index 2
        // and drawX 700, so the partly visible second-2 thumbnail is drawn first.
        float drawX = Math.max(scrollX, drawStartX);
        int index;
        index = Float.valueOf((drawX - drawStartX) / itemWidth).intValue();
        drawX = drawStartX + index * (itemWidth + frameSpacing);
        // index counts seconds, so it is scaled to milliseconds before the comparison with
        // totalDuration.
        while (index * 1000 < totalDuration) {
            // Stops at the first thumbnail past the right edge, so only thumbnails overlapping the
            // view are drawn or requested.
            if (isVisible(itemWidth, scrollX, drawX)) {
                drawFrame(canvas, index, drawX);
                drawX += itemWidth + frameSpacing;
                index++;
            } else {
                break;
            }
        }
        // The box covers the whole crop range up to barHeight whichever thumbnails are on screen.
        // Example: start 1500, duration 3000, itemWidth 100 give left = drawStartX + 150 and right
        // = drawStartX + 450.
        float left = drawStartX + cropStartTime * itemWidth / 1000.0f;
        float right = drawStartX + (cropStartTime + cropDuration) * itemWidth / 1000.0f;
        RectF rectF = new RectF(left, 0, right, barHeight);
        canvas.drawRect(rectF, linePaint);
    }

    public final boolean isVisible(float contentWidth, int scrollX, float startX) {
        // Overlap test of [startX, startX + contentWidth) against the visible content range
        // [scrollX, scrollX + getWidth()).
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
            // A thumbnail that starts left of scrollX is clipped: the source starts scrollX -
            // centerLeft pixels into the bitmap and the destination starts at scrollX. Example:
            // centerLeft 700 and scrollX 750 draw from bitmap x 50 into 750 to 800.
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
            // A missing or collected bitmap leaves this slot blank for now; the finished load
            // posts a redraw.
            requestFrame(index);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super supplies the default size, which is replaced only when the parent leaves the
        // height open, so an EXACTLY height is kept.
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already started a thread, so this only restarts one after a detach has cleared the
        // field.
        if (looperThread == null) {
            looperThread = LooperThread.startFor(this, handler -> workerHandler = handler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (looperThread != null) {
            looperThread.quitLooper();
            looperThread = null;
        }
        // Until a new looper thread sets the handler again, requestFrame returns early.
        workerHandler = null;
        // Clearing the in-flight marks lets any index still marked be requested again after a
        // later attach.
        loadingFrames.clear();
    }

    //请求加载图像（缓存按照整秒存放）
    public final void requestFrame(final int index) {
        // Reading the volatile field once makes the null check and the post use the same handler.
        Handler handler = workerHandler;
        if (handler == null) {
            return;
        }
        // An index already pending is not posted a second time.
        if (loadingFrames.containsKey(index)) {
            return;
        }
        loadingFrames.putIfAbsent(index, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the looper thread; index 3 asks for the frame at 3000 ms.
                    Bitmap bitmap = frameProvider.provideFrame(index * 1000, frameWidth, frameHeight);
                    // The mark is removed before the null check, so after a null result a later
                    // draw requests the same index again.
                    loadingFrames.remove(index);
                    if (null == bitmap) {
                        return;
                    }
                    // put replaces an existing reference even if its bitmap has been
                    // collected.
                    bitmapCache.put(index, new SoftReference<>(bitmap));
                    // postInvalidate because this runs off the UI thread; the redraw finds the
                    // bitmap in bitmapCache.
                    postInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Indexes whose load is posted but not finished, shared by the UI and looper threads.
     */
    public ConcurrentHashMap<Integer, Boolean> loadingFrames = new ConcurrentHashMap<>();

    public final void scrollToPlayTime() {
        // Waits until both values have left their -1 defaults. Example: play time 2500 ms with
        // itemWidth 100 scrolls to x 250, putting that time at the view centre.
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
     * No redraw is requested; the new duration shows on the next draw or drag.
     */
    public void setCropDuration(int cropDuration) {
        this.cropDuration = cropDuration;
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
     * Called on the looper thread with a time in milliseconds and a size in pixels; a null return
     * leaves the frame uncached.
     */
    public interface FrameProvider {
        Bitmap provideFrame(int time, int frameWidth, int frameHeight);
    }

    /**
     * No redraw is requested, so the change shows at the next invalidate.
     */
    public void enableDrawing() {
        drawEnabled = true;
    }
}
