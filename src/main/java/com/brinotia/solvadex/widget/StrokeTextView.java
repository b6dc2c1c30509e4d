/*
 * Outlines text by pairing this view with a second TextView that draws the same text in stroke
 * style underneath it. The helper is built from the same attributes in the constructor and is not
 * added to any parent, so this view forwards text, letter and line spacing, layout params,
 * measuring and layout to it by hand. Each draw first copies the stroke width, stroke color and
 * gravity onto the helper, draws the helper, and then draws the normal text over it. Subclasses
 * change the outline by overriding getStrokeColor and getStrokeWidth.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import solvadex.editor.EditorStrings;

public class StrokeTextView extends AppCompatTextView {

    public TextView strokeView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void syncStrokeView() {
        TextPaint paint = strokeView.getPaint();
        paint.setStrokeWidth(getStrokeWidth());
        // FILL_AND_STROKE widens each glyph by the stroke width, so the helper's text, in the
        // stroke color, shows as a border around the fill drawn afterwards.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeView.setTextColor(getStrokeColor());
        strokeView.setGravity(getGravity());
    }

    public int getStrokeColor() {
        // Color.parseColor throws IllegalArgumentException if the resolved string is not a color
        // it accepts.
        return Color.parseColor(EditorStrings.resolveText("QFgheHQNLA=="));
    }

    public int getStrokeWidth() {
        // Paint stroke widths are in pixels, so this outline is 2 pixels wide at any density.
        return 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        syncStrokeView();
        // The helper is drawn first so that the normal text ends up on top of its outline.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The helper gets the same bounds, so its text wraps and aligns exactly like the text
        // above it.
        strokeView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = this.strokeView.getText();
        // The text is synced again before measuring in case it changed without going through the
        // setText override, and postInvalidate schedules a redraw.
        if (txt == null || !txt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        strokeView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // called from the super constructor before the stroke view exists
        if (strokeView != null) strokeView.setLetterSpacing(letterSpacing);
        super.setLetterSpacing(letterSpacing);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        strokeView.setLineSpacing(add, mult);
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // called from the super constructor before the stroke view exists
        if (strokeView != null) strokeView.setText(text);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is built from the same attributes and default style, so it starts with the
        // same text size, typeface and padding as this view.
        strokeView = new TextView(context, attrs, defStyle);
    }
}
