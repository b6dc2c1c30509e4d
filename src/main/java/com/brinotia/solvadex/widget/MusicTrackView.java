/*
 * Draws an audio waveform with two draggable markers that bound a record range, measured in the
 * time units passed to setMusicDuration. Wave bytes arrive through the MusicPlayer visualizer
 * callback or through setMusicWaveFormData, and onDraw paints the background, the waveform, both
 * markers and the shaded range, in that order. Times map to pixels through a cached scale that
 * setMusicDuration clears. A touch near a marker drags it; the new time is clamped between zero,
 * the other marker and the duration, then reported to the listener. The scale depends on a
 * laid-out width and a duration set through setMusicDuration.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.solvadex.R;

import app.player.MusicPlayer;

public class MusicTrackView extends View implements MusicPlayer.VisualizerDataListener {

    /**
     * -1 marks the width as not yet read from resources; initMarkerWidth replaces it once.
     */
    private static final int DEF_MARKER_WIDTH = -1;
    /**
     * The touch modes record which marker, if any, the current gesture is dragging.
     */
    private static final int TOUCH_MODE_NO = 0;
    private static final int TOUCH_MODE_RECORD_START = 1;
    private static final int TOUCH_MODE_RECORD_END = 2;

    public byte[] waveData;
    public double pixelPerTime;
    public int    musicDuration;
    public int    recordStartTime = 0;
    /**
     * The end time stays at -1 until setMusicDuration moves it to the full duration.
     */
    public int    recordEndTime = -1;
    public int    markerWidth = DEF_MARKER_WIDTH;
    public int    touchSlop = DEF_MARKER_WIDTH;
    public int    touchMode = TOUCH_MODE_NO;
    /**
     * This holds the x of the previous touch event during a drag, so each move turns only the
     * change since that event into time.
     */
    public int    lastTouchX = -1;
    public MusicTrackListener trackListener;

    public interface MusicTrackListener {
        void onRecordEndChanged(int endTime);
        void onRecordStartChanged(int startTime);
        void onWaveDataReady(byte[] bytes);
    }

    public MusicTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkerWidth();
    }

    /**
     * Computed once and cached: the track length is the width minus one marker, so a marker at
     * musicDuration still fits. Example: width 1080, marker 30, duration 60000 gives 0.0175 px per
     * unit. Returns -1 before layout; a new duration recomputes it.
     */
    private double getPixelPerTime() {
        // A cached value above zero is returned as it is, so a width change after the first
        // computation keeps the old scale until setMusicDuration clears it.
        if (pixelPerTime <= 0) {
            if (getWidth() <= 0) {
                return -1;
            } else {
                pixelPerTime = (getWidth() - markerWidth) / (musicDuration * 1.0);
            }
        }
        return pixelPerTime;
    }

    @NonNull
    private Rect getRecordEndRect() {
        return getRectForTime(recordEndTime);
    }

    @NonNull
    private Rect getRecordStartRect() {
        return getRectForTime(recordStartTime);
    }

    public final void drawBackground(Canvas canvas) {
        Rect backGroundRect = new Rect(0, 0, getWidth(), getHeight());
        Paint bgPaint = new Paint();
        bgPaint.setColor(getContext().getResources().getColor(R.color.layer3_black_color));
        canvas.drawRect(backGroundRect, bgPaint);
    }

    public final void drawWaveform(Canvas canvas) {
        if (waveData == null || waveData.length == 0) {
            return;
        }
        int canvasWidth = getWidth();
        // The column width is the thickness_thin dimension truncated to whole pixels.
        int columnWidth = Double.valueOf(getContext().getResources().getDimension(R.dimen.thickness_thin)).intValue();
        // number of columns that fit into the view
        int gap = canvasWidth / columnWidth;
        Paint waveformPaint = new Paint();
        waveformPaint.setColor(getContext().getResources().getColor(R.color.design_color_video_cut_bg));
        waveformPaint.setAntiAlias(true);
        final float distance = getHeight() / 255f;
        // Samples are taken every step bytes so that the columns span the whole buffer. Example:
        // 1024 bytes and 360 columns give a step of 2, and the loop draws 360 columns ending at
        // byte 718. With fewer bytes than columns the step would be 0, so it is forced to 1 and
        // the loop stops at the end of the data instead.
        int step = waveData.length / gap;
        step = step == 0 ? 1 : step;
        for (int i = 0; i < gap && step * i < waveData.length; i++) {
            // Java bytes are signed, and 255 units fill the view height. A positive sample is
            // drawn as the height minus its scaled value, and a negative one as its scaled
            // magnitude. Example: with a height of 255, distance is 1, so a sample of 100 gives a
            // column 155 tall and a sample of -100 gives one 100 tall.
            float columnHeight = waveData[step * i] > 0 ? getHeight() - waveData[step * i] * distance :
                -(waveData[step * i] * distance);
            int left = i * columnWidth;
            // Each column is centered vertically and covers two thirds of its slot in integer
            // math, so a slot 3 pixels wide draws a column 2 pixels wide and leaves a 1-pixel gap.
            RectF rect = new RectF(left, (getHeight() - columnHeight) / 2f,
                left + columnWidth * 2 / 3, (getHeight() + columnHeight) / 2f);
            canvas.drawRect(rect, waveformPaint);
        }
    }

    public final void drawRecordRange(Canvas canvas) {
        // The range runs from the start marker's right edge to the end marker's left edge; when
        // the markers touch or cross, nothing is shaded.
        int startLeft = getRecordStartRect().right;
        int endRight = getRecordEndRect().left;
        if (startLeft >= endRight) {
            return;
        }
        Rect rect = new Rect(startLeft, 0, endRight, getHeight());
        Paint rangePaint = new Paint();
        rangePaint.setColor(getContext().getResources().getColor(R.color.layer2_black_color));
        // An alpha of 77 out of 255 is about 30 percent opacity.
        rangePaint.setAlpha(77);
        canvas.drawRect(rect, rangePaint);
    }

    public final void drawRecordEndMarker(Canvas canvas) {
        Rect rect = getRecordEndRect();
        drawMarker(canvas, rect);
    }

    public final void drawMarker(Canvas canvas, Rect rect) {
        Paint markerPaint = new Paint();
        markerPaint.setColor(getContext().getResources().getColor(R.color.WhiteColor));
        canvas.drawRect(rect, markerPaint);
        // The handle is front_size_s tall and thickness_huge wide, centered vertically in the view
        // and horizontally within the marker's width, and drawn over the white marker bar.
        int handleHeight = Double.valueOf(getContext().getResources().getDimension(R.dimen.front_size_s)).intValue();
        int handleWidth = Double.valueOf(getContext().getResources().getDimension(R.dimen.thickness_huge)).intValue();
        int top = (getHeight() - handleHeight) / 2;
        int left = rect.left + (markerWidth - handleWidth) / 2;
        Rect recordStart = new Rect(left, top, left + handleWidth, top + handleHeight);
        Paint recordStartPaint = new Paint();
        recordStartPaint.setColor(getContext().getResources().getColor(R.color.layer4_black_color));
        canvas.drawRect(recordStart, recordStartPaint);
    }

    public final void drawRecordStartMarker(Canvas canvas) {
        Rect rect = getRecordStartRect();
        drawMarker(canvas, rect);
    }

    @NonNull
    public final Rect getRectForTime(long time) {
        // The marker's left edge is the time times the scale, truncated. Example: 0.0175 px per
        // unit and a time of 30000 give a left edge of 525. Before layout the scale is -1, so the
        // rect lands at a negative x.
        int left = Double.valueOf(getPixelPerTime() * time).intValue();
        return new Rect(left, 0, left + markerWidth, getHeight());
    }

    public final int pixelToTime(int pixel) {
        // This is the inverse of getRectForTime and is applied to pixel deltas during drags.
        // Truncation drops the fraction: at 0.0175 px per unit, 10 pixels give 571 units rather
        // than 571.43.
        return Double.valueOf(pixel / getPixelPerTime()).intValue();
    }

    public final void initMarkerWidth() {
        if (markerWidth < 0) {
            markerWidth = Double.valueOf(getContext().getResources()
                .getDimension(R.dimen.track_marker_width)).intValue();
            // The touch slop equals the marker width, so isTouchNearRect accepts touches up to
            // half a marker width beyond either edge.
            touchSlop = markerWidth;
        }
    }

    public final boolean isTouchNearRect(Rect rect, int touchX) {
        // Only x is tested, so a touch at any height near a marker counts.
        return touchX >= rect.left - touchSlop / 2 && touchX <= rect.right + touchSlop / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawWaveform(canvas);
        drawRecordStartMarker(canvas);
        drawRecordEndMarker(canvas);
        // The range is drawn after the waveform, so its translucent fill tints the columns beneath
        // it.
        drawRecordRange(canvas);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {
        // FFT bytes are not stored; they only trigger a redraw of the current waveData.
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = new Float(getContext().getResources().getDimension(R.dimen.icon_size_s)).intValue();
        // Under AT_MOST the height becomes icon_size_s; under EXACTLY or UNSPECIFIED the
        // measurement from super stands.
        if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = Float.valueOf(event.getX()).intValue();
                // The end marker is tested first, so when the two markers overlap the touch grabs
                // the end marker. Disallowing interception keeps a scrolling parent from taking
                // over the drag, and returning true claims the gesture so that move events arrive
                // here.
                if (isTouchNearRect(getRecordEndRect(), x)) {
                    lastTouchX = x;
                    touchMode = TOUCH_MODE_RECORD_END;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (isTouchNearRect(getRecordStartRect(), x)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastTouchX = x;
                    touchMode = TOUCH_MODE_RECORD_START;
                } else {
                    // A touch away from both markers lets the parent intercept again and falls
                    // back to the default View handling.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touchMode = TOUCH_MODE_NO;
                    return super.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MODE_RECORD_END) {
                    Rect startRect = getRecordStartRect();
                    x = Float.valueOf(event.getX()).intValue();
                    // The end marker's x is held between the start marker's left edge and the
                    // pixel position of musicDuration.
                    if (x <= startRect.left) {
                        x = startRect.left;
                    }
                    int rightThreshold = getRectForTime(musicDuration).left;
                    if (x >= rightThreshold) {
                        x = rightThreshold;
                    }
                    // Time moves by the pixel delta since the last event, not by the absolute
                    // position, and is then clamped to the range from recordStartTime to
                    // musicDuration. Example: lastTouchX 500, x 510 and 0.0175 px per unit add 571
                    // units.
                    recordEndTime += pixelToTime(x - lastTouchX);
                    if (recordEndTime < recordStartTime) {
                        recordEndTime = recordStartTime;
                    } else if (recordEndTime > musicDuration) {
                        recordEndTime = musicDuration;
                    }
                    if (trackListener != null) {
                        trackListener.onRecordEndChanged(recordEndTime);
                    }
                    // Storing the clamped x means a finger pushed past a limit adds no further
                    // delta until it comes back.
                    lastTouchX = x;
                    invalidate();
                    return true;
                } else if (touchMode == TOUCH_MODE_RECORD_START) {
                    Rect endRect = getRecordEndRect();
                    x = Float.valueOf(event.getX()).intValue();
                    // The start marker's x is held between 0 and the end marker's left edge.
                    if (x >= endRect.left) {
                        x = endRect.left;
                    }
                    if (x <= 0) {
                        x = 0;
                    }
                    recordStartTime += pixelToTime(x - lastTouchX);
                    if (recordStartTime < 0) {
                        recordStartTime = 0;
                    } else if (recordStartTime > recordEndTime) {
                        // Math.max keeps the start time at 0 when recordEndTime is still -1
                        // because no duration has been set.
                        recordStartTime = Math.max(recordEndTime, 0);
                    }
                    if (trackListener != null) {
                        trackListener.onRecordStartChanged(recordStartTime);
                    }
                    lastTouchX = x;
                    invalidate();
                    return true;
                }
                // Move events while no marker is being dragged fall through to the default View
                // handling.
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the drag mode and redraws the view.
                touchMode = TOUCH_MODE_NO;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                      int i) {
        // An empty capture is ignored, so the last waveform stays on screen.
        if (bytes == null || bytes.length == 0) return;
        if (trackListener != null) {
            // The listener receives the bytes before they are stored and the view is redrawn.
            trackListener.onWaveDataReady(bytes);
        }
        waveData = bytes;
        invalidate();
    }

    /**
     * Resets the end marker to the full length, and the scale to the new duration.
     */
    public void setMusicDuration(int duration) {
        musicDuration = duration;
        recordEndTime = musicDuration;
        // Setting the scale to 0 makes the next getPixelPerTime call recompute it from the current
        // width.
        pixelPerTime = 0;
        invalidate();
    }

    public void setMusicTrackListener(MusicTrackListener listener) {
        this.trackListener = listener;
    }

    public void setMusicWaveFormData(byte[] data) {
        // Unlike the visualizer callback, this neither notifies the listener nor redraws; the data
        // appears on the next draw.
        waveData = data;
    }

}
