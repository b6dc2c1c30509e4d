package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;
import app.edit.callback.FloatValueListener;
import app.util.FontTimeUtil;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * 自定义SeekBar
 */
public class CustomSlider extends View {
    public final static int IDLE = 0;
    public final static int DRAG = 1;

    // 拖动签改变值的回调
    public FloatValueListener listener;
    public Paint inactiveTrackPaint;
    public Paint labelPaint;
    public Paint activeTrackPaint;
    // SpeedBar插值相关
    public float[] speedValues;
    public String[] speedLabels;
    public int measuredHeight = -1;
    public int tickCount = 6;
    public float minValue = 0f;
    public float maxValue = 1.0f;
    public float anchorValue = 0.4f;// 开始刻度
    public float value = 0.4f;// 实时位置
    public int touchState = IDLE;
    public float thumbWidth = -1;
    public float thumbTouchWidth = -1;
    public float trackHeight = -1;
    public float speedTextHeight = -1f;
    public float topPadding = -1f;
    public float tickWidth = -1;
    public float tickHeight = -1f;
    public float horizontalPadding = -1f;
    public float labelGap = -1f;
    public float lastTouchX = -1f;
    public Paint speedTextPaint;
    // SpeedBar快速拖动debounce方法
    public PublishSubject<Float> speedSubject;
    public boolean initialized = false;

    public CustomSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        speedLabels = new String[]{
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")
        };
        speedValues = new float[]{0.1f, 0.5f, 1f, 2f, 6f, 10f};
        speedSubject = PublishSubject.create();

        init();
    }

    private float[] getActiveRange() {
        float leftBound = horizontalPadding;
        float rightBound = getWidth() - horizontalPadding;

        float left = Math.min(value, anchorValue);
        float right = Math.max(value, anchorValue);
        float lm = valueToPixels(left) + horizontalPadding;
        if (lm < leftBound)
            lm = leftBound;

        float rm = valueToPixels(right) + horizontalPadding;
        if (rm > rightBound)
            rm = rightBound;

        return new float[]{lm, rm};
    }

    private String getSpeedText() {
        float speed = getSpeedValue();
        int sInt = (int) Float.valueOf(speed).intValue();
        if (speed - sInt == 0) {
            return sInt + EditorStrings.resolveText("");
        } else {
            return speed + EditorStrings.resolveText("");
        }
    }

    private RectF getThumbClickRect() {
        float thumbMiddle = (value - minValue) / getValuePerPixel() + horizontalPadding;
        return new RectF(
                thumbMiddle - thumbWidth / 2f - thumbTouchWidth / 2f,
                0,
                thumbMiddle + thumbWidth / 2f + thumbTouchWidth / 2f,
                speedTextHeight + topPadding + thumbWidth + thumbTouchWidth);
    }

    private RectF getThumbRect() {
        float thumbMiddle = (value - minValue) / getValuePerPixel() + horizontalPadding;
        return new RectF(
                thumbMiddle - thumbWidth / 2f,
                speedTextHeight + topPadding,
                thumbMiddle + thumbWidth / 2f,
                speedTextHeight + topPadding + thumbWidth);
    }

    private float getTickTop() {
        return speedTextHeight + topPadding + (thumbWidth - tickHeight) / 2f;
    }

    private float getTrackTop() {
        return speedTextHeight + topPadding + (thumbWidth - trackHeight) / 2f;
    }

    private float getValuePerPixel() {
        return (maxValue - minValue) / (getWidth() - horizontalPadding * 2);
    }

    // 画中间激活部分的轨迹
    public final void drawActiveTrack(Canvas canvas) {
        float[] activeRange = getActiveRange();
        float left = activeRange[0];
        float right = activeRange[1];
        if (left < right) {
            float top = getTrackTop();
            RectF rect = new RectF(
                    left,
                    top,
                    right,
                    top + trackHeight);
            canvas.drawRect(rect, activeTrackPaint);
        }
    }

    // 画两边非激活部分的轨迹
    public final void drawInactiveTracks(Canvas canvas) {
        // left bound
        float leftBound = horizontalPadding;
        float rightBound = getWidth() - horizontalPadding;

        float left = value > anchorValue ? anchorValue : value;
        float lm = valueToPixels(minValue) + horizontalPadding;
        float leftLast = valueToPixels(left) + horizontalPadding;
        if (leftLast < leftBound)
            leftLast = leftBound;
        float top = getTrackTop();
        if (lm < leftLast) {
            RectF lRect = new RectF(
                    lm,
                    top,
                    leftLast,
                    top + trackHeight);
            EditorStrings.resolveText("");
            String logText = EditorStrings.resolveText("") + lRect.toString();
            canvas.drawRect(lRect, inactiveTrackPaint);
        }

        // right
        float right = value > anchorValue ? value : anchorValue;
        float rm = valueToPixels(maxValue) + horizontalPadding;
        float rightLast = valueToPixels(right) + horizontalPadding;
        if (rightLast > rightBound)
            rightLast = rightBound;
        if (rightLast < rm) {
            RectF rRect = new RectF(
                    rightLast,
                    top,
                    rm,
                    top + trackHeight);
            EditorStrings.resolveText("");
            String logText = EditorStrings.resolveText("") + rRect.toString();
            canvas.drawRect(rRect, inactiveTrackPaint);
        }
    }

    public final void drawSpeedText(Canvas canvas) {
        float thumbMiddle = (value - minValue) / getValuePerPixel() + horizontalPadding;
        float baseline = Math.abs(speedTextPaint.getFontMetrics().top);
        canvas.drawText(getSpeedText(), thumbMiddle, baseline, speedTextPaint);
    }

    // 画拖动滑块
    public final void drawThumb(Canvas canvas) {
        canvas.drawOval(getThumbRect(), activeTrackPaint);
    }

    // 画渐变值表示刻度
    public final void drawTicks(Canvas canvas) {
        float tickRange = getWidth() - horizontalPadding * 2;
        float tickGap = tickRange / (tickCount - 1);
        float baseTickLeft;
        boolean active;
        float[] activeRange = getActiveRange();
        float tickTop = getTickTop();
        // 刻度
        for (int i = 0; i < tickCount; i++) {
            baseTickLeft = i * tickGap + horizontalPadding;
            active = baseTickLeft >= activeRange[0] && baseTickLeft <= activeRange[1];
            RectF tickRect = new RectF(
                    baseTickLeft,
                    tickTop,
                    baseTickLeft + tickWidth,
                    tickTop + tickHeight
            );
            canvas.drawRect(tickRect, active ? activeTrackPaint : inactiveTrackPaint);

            // text
            canvas.drawText(speedLabels[i], baseTickLeft + tickWidth / 2f, tickTop + tickHeight + labelGap, labelPaint);
        }
    }

    public final float pixelsToValue(float pixels) {
        return pixels * getValuePerPixel();
    }

    public float getSpeedValue() {
        float stepSize = (maxValue - minValue) / (tickCount - 1);
        float tmp = (value - minValue) / stepSize;
        int i = Float.valueOf(tmp).intValue();
        float fraction = tmp - i;
        if (i == 5)
            return speedValues[i];
        float value = speedValues[i] + (speedValues[i + 1] - speedValues[i]) * fraction;
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal roundValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return roundValue.floatValue();
    }

    public float getValue() {
        return value;
    }

    public final float valueToPixels(float value) {
        return value / getValuePerPixel();
    }

    public final void init() {
        if (initialized)
            return;
        initialized = true;

        thumbWidth = getContext().getResources().getDimension(R.dimen.dp_8);
        horizontalPadding = getContext().getResources().getDimension(R.dimen.dp_16);
        thumbTouchWidth = thumbWidth;
        trackHeight = getContext().getResources().getDimension(R.dimen.dp_1);
        topPadding = getContext().getResources().getDimension(R.dimen.dp_30);
        tickWidth = getContext().getResources().getDimension(R.dimen.dp_1);
        tickHeight = getContext().getResources().getDimension(R.dimen.dp_6);
        labelGap = getContext().getResources().getDimension(R.dimen.dp_2);
        inactiveTrackPaint = new Paint();
        inactiveTrackPaint.setAntiAlias(true);
        inactiveTrackPaint.setColor(getContext().getResources().getColor(R.color.white_80));

        activeTrackPaint = new Paint();
        activeTrackPaint.setAntiAlias(true);
        activeTrackPaint.setColor(getContext().getResources().getColor(R.color.colorAccent));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getContext().getResources().getColor(R.color.white));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(getContext().getResources().getDimension(R.dimen.font_12));

        speedTextPaint = new Paint();
        speedTextPaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        speedTextPaint.setStyle(Paint.Style.FILL);
        speedTextPaint.setTypeface(FontTimeUtil.getPrimaryTypeface());
        speedTextPaint.setTextAlign(Paint.Align.CENTER);
        speedTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.font_14));
        Paint.FontMetrics fontMetrics = speedTextPaint.getFontMetrics();
        speedTextHeight = fontMetrics.bottom - fontMetrics.top;
        Paint.FontMetrics tickMetrics = labelPaint.getFontMetrics();
        tickHeight = tickMetrics.bottom - tickMetrics.top;
        measuredHeight = Float.valueOf(speedTextHeight + topPadding + thumbWidth + labelGap + tickHeight).intValue() + 1;

        speedSubject.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Float speed) {
                        if (listener != null) {
                            listener.onFloatValueChanged(speed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final boolean isTouchInside(RectF rectF, float x) {
        return x >= rectF.left - thumbTouchWidth / 2f && x <= rectF.right + thumbTouchWidth / 2f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawInactiveTracks(canvas);
        drawActiveTrack(canvas);
        drawTicks(canvas);
        drawThumb(canvas);
        drawSpeedText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width, measuredHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                if (isTouchInside(getThumbClickRect(), x)) {
                    touchState = DRAG;
                    lastTouchX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touchState = IDLE;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (touchState == DRAG) {
                    float xTo = event.getX();
                    value += pixelsToValue(xTo - lastTouchX);
                    if (value < minValue) {
                        value = minValue;
                    } else if (value > maxValue) {
                        value = maxValue;
                    }
                    lastTouchX = xTo;
                    speedSubject.onNext(getSpeedValue());
                    invalidate();
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_CANCEL:
                touchState = IDLE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setListener(FloatValueListener listener) {
        this.listener = listener;
    }

    public void setSpeedValue(float speed) {
        if (speed < speedValues[0] || speed > speedValues[speedValues.length - 1])
            return;

        int i = 0;
        // find prev index
        for (i = 0; i < speedValues.length - 2; i++) {
            if (speed < speedValues[i + 1]) {
                break;
            }
        }

        float fraction = (speed - speedValues[i]) / (speedValues[i + 1] - speedValues[i]);
        float stepSize = (maxValue - minValue) / (tickCount - 1);
        value = i * stepSize + fraction * stepSize;
        EditorStrings.resolveText("");
        String logText = EditorStrings.resolveText("") + value;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
    }
}
