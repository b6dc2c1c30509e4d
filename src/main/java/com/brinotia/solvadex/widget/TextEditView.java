/*
 * Renders an outlined text view into a Bitmap and reuses one bitmap kept in a view tag. The
 * outline color and thickness come from resources in the constructor and replace the
 * StrokeTextView stroke settings through overrides. renderBitmap lays the view out at a given size
 * if it has none yet, then redraws into the cached bitmap only when the bitmap is new, marked
 * dirty, or caching is off.
 */
package com.brinotia.solvadex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brinotia.solvadex.R;

public class TextEditView extends StrokeTextView {

    public int borderColor;
    public int borderThickness;
    /**
     * These resource ids serve as setTag keys for the cached bitmap and its dirty flag.
     */
    public int cacheKeyTag;
    public int dirtyTag;
    public boolean initialized = false;

    public boolean cacheEnabled = true;

    public TextEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBorderStyle(context);
    }

    /**
     * widthSpec and heightSpec are plain pixel sizes that become EXACTLY specs only when the view
     * has no size yet; a view that is already laid out keeps its size and ignores them.
     */
    public Bitmap renderBitmap(int widthSpec, int heightSpec) {
        Bitmap cached = (Bitmap) getTag(cacheKeyTag);
        Boolean dirty = (Boolean) getTag(dirtyTag);
        // lay the view out with the given size if it has never been laid out
        if (getWidth() + getHeight() == 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY);
            measure(widthSpec, heightSpec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        int width = getWidth();
        int height = getHeight();
        // A size mismatch recycles the old bitmap and allocates a new ARGB_8888 one at the view's
        // size, which is then always drawn into.
        if (cached == null || cached.getWidth() != width || cached.getHeight() != height) {
            if (cached != null && !cached.isRecycled()) {
                cached.recycle();
            }
            cached = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            setTag(cacheKeyTag, cached);
            dirty = true;
        }
        // The view is drawn when the bitmap is new, when the dirty tag holds true, or when caching
        // is off; the tag is then set to false, so the next call returns the same bitmap
        // unchanged.
        if (dirty || !cacheEnabled) {
            Canvas bitmapCanvas = new Canvas(cached);
            draw(bitmapCanvas);
            bitmapCanvas.save();
            setTag(dirtyTag, false);
        }
        return cached;
    }

    public final void initBorderStyle(Context context) {
        // The flag makes the resource lookups run only once.
        if (initialized) {
            return;
        }
        initialized = true;
        Resources resources = context.getResources();
        borderColor = resources.getColor(R.color.layer2_black_color);
        borderThickness = resources.getDimensionPixelSize(R.dimen.thickness_medium);
        cacheKeyTag = R.id.text_edit_cache_key;
        dirtyTag = R.id.text_edit_dirty_tag;
    }

    @Override public int getStrokeColor() {
        return borderColor;
    }

    @Override public int getStrokeWidth() {
        return borderThickness;
    }

    public void setBorderColor(int borderColor) {
        // invalidate redraws the view on screen but does not touch the dirty tag, so renderBitmap
        // keeps returning the old bitmap until the tag is set or caching is off.
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
        invalidate();
    }
}
