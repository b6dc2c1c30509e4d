/*
 * Draws a playback progress line along the top edge and, over the view, a row of bars that
 * alternate between tall and short, all sized from dimension resources read once in the
 * constructor. setDuration and setCurrent update the two values and redraw. The played part of the
 * line runs from the left in proportion to current over duration.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brinotia.solvadex.R;

public class PlayProgressView extends View {

    /**
     * A default of 10000 units lets progress be drawn before setDuration is called.
     */
    public int duration = 10 * 1000;
    public int current = 0;

    public int blockWidth = -1;
    public int blockSpacing = -1;
    public int blockHeight = -1;
    public int gapHeight = -1;

    public PlayProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public final void drawProgress(Canvas canvas) {
        // Example: width 1000, duration 10000 and current 2500 give a played length of 250. The
        // line runs along y 0, so half of the stroke width lies above the view's top edge.
        float right = getWidth() * 1.0f / duration * current;
        Paint playedPaint = new Paint();
        playedPaint.setColor(getContext().getResources().getColor(R.color.translate_30p_white));
        playedPaint.setAntiAlias(true);
        playedPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.thickness_huge));
        canvas.drawLine(0f, 0f, right, 0f, playedPaint);

        Paint fistHalfPaint = new Paint();
        fistHalfPaint.setColor(getContext().getResources().getColor(R.color.layer3_black_color));
        fistHalfPaint.setAntiAlias(true);
        fistHalfPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.thickness_huge));
        // The unplayed remainder, from the played end to the full width, is drawn in the darker
        // color.
        canvas.drawLine(right, 0f, getWidth(), 0f, fistHalfPaint);
    }

    public final void drawBlock(Canvas canvas, float l, Paint blockPaint) {
        // The block is centered vertically; the offsets use integer division because the height
        // and blockHeight are ints.
        RectF rect = new RectF(l, (getHeight() - blockHeight) / 2, l + blockWidth,
            (getHeight() + blockHeight) / 2);
        canvas.drawRect(rect, blockPaint);
    }

    public final void drawBlocks(Canvas canvas) {
        int width = getWidth();
        float left = 0;
        // One step is a bar width plus the spacing. Blocks and gap marks take turns at each step,
        // so two blocks sit two steps apart. Example: width 100, bar width 4 and spacing 10 give a
        // step of 14; blocks go at 0, 28, 56 and 84, gaps at 14, 42 and 70, and the loop stops at
        // 98 because 102 would pass the right edge.
        int step = blockWidth + blockSpacing;
        Paint blockPaint = new Paint();
        blockPaint.setColor(getContext().getResources().getColor(R.color.white_transparent));
        blockPaint.setAntiAlias(true);
        Paint gapPaint = new Paint();
        gapPaint.setColor(getContext().getResources().getColor(R.color.translate_20p_white));
        gapPaint.setAntiAlias(true);
        // alternate tall blocks and short gap marks across the width
        while (left + blockWidth < width) {
            drawBlock(canvas, left, blockPaint);
            left = left + step;
            if (left + blockWidth >= width) {
                break;
            }
            drawGap(canvas, left, gapPaint);
            left = left + step;
        }
    }

    public final void drawGap(Canvas canvas, float l, Paint blockPaint) {
        // The gap mark has the same width as a block but is only gapHeight tall, centered the same
        // way.
        RectF rect = new RectF(l, (getHeight() - gapHeight) / 2, l + blockWidth,
            (getHeight() + gapHeight) / 2);
        canvas.drawRect(rect, blockPaint);
    }

    public final void initDimens() {
        // A negative blockWidth marks the sizes as unread, so they are loaded only once.
        if (blockWidth < 0) {
            blockWidth = getContext().getResources().getDimensionPixelSize(R.dimen.thickness_huge);
            blockSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.front_size_s);
            blockHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.filter_220);
            gapHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.filter_6);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawProgress(canvas);
        drawBlocks(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.filter_160);
        // Under AT_MOST the height becomes filter_160; other modes keep the measurement from
        // super.
        if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        }
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }
}
