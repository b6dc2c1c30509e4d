package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;
import app.util.AppLog;

public class VideoStickerWidget extends RelativeLayout
        implements View.OnClickListener {

    public interface StickerListener {
        void onMove(int x, int y);
        void onScale(int width, int height);
        void onRotate(int degrees);
    }

    public ImageView stickerImage;
    public ImageView deleteButton;
    public ImageView resizeButton;

    public float lastX, lastY;
    // 1 = delete handle, 2 = resize handle pressed, 3 = move, 4 = rotate, 5 = scale
    public int touchMode = 0;

    public StickerListener listener;

    public boolean initialized = false;
    public int strokeWidth;
    public int strokeColor;

    public VideoStickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public final boolean isTouchingResizeButton(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        View c = resizeButton;
        int left = c.getLeft(), top = c.getTop(),
                right = c.getRight(), bottom = c.getBottom();
        boolean xb = (x < right + c.getWidth() / 2
                && x > left - c.getWidth() / 2);
        boolean yb = (y < bottom + c.getHeight() / 2
                && y > top - c.getHeight() / 2);
        return xb && yb;
    }

    public final boolean isTouchingDeleteButton(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        View c = deleteButton;
        int left = c.getLeft(), top = c.getTop(),
                right = c.getRight(), bottom = c.getBottom();
        boolean xb = (x < right + c.getWidth() / 2
                && x > left - c.getWidth() / 2);
        boolean yb = (y < bottom + c.getHeight() / 2
                && y > top - c.getHeight() / 2);
        return xb && yb;
    }

    public final void initViews(Context context) {
        if(initialized) {
            return;
        }
        initialized = true;
        View v =
                LayoutInflater.from(context)
                        .inflate(R.layout.video_sticker_widget, this, true);

        deleteButton = v.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        resizeButton = v.findViewById(R.id.btn_resize);
        stickerImage = v.findViewById(R.id.sticker_image);
        strokeWidth = this.getResources()
                .getDimensionPixelSize(R.dimen.sticker_stroke_width);
        strokeColor = this.getResources().getColor(R.color.sticker_color);
    }

    public final void layoutHandles(LayoutParams params, double rads) {
        double theta = Math.atan((double) params.height /
                (double) params.width);
        double diag = Math.sqrt(
                params.width * params.width +
                        params.height * params.height) / 2.0;

        double deleteTheta = theta + rads;
        double xoff = diag * Math.cos(deleteTheta);
        double yoff = diag * Math.sin(deleteTheta);

        double deleteX = params.leftMargin + params.width / 2 - xoff;
        double deleteY = params.topMargin + params.height / 2 - yoff;
        double resizeX = params.leftMargin + params.width / 2 + xoff;
        double resizeY = params.topMargin + params.height / 2 + yoff;

        deleteX = deleteX - deleteButton.getWidth() / 2;
        deleteY = deleteY - deleteButton.getHeight() / 2;
        LayoutParams dParams = new LayoutParams(
                deleteButton.getWidth(), deleteButton.getHeight());
        dParams.leftMargin = Double.valueOf(deleteX).intValue();
        dParams.topMargin = Double.valueOf(deleteY).intValue();

        deleteButton.setLayoutParams(dParams);
        deleteButton.requestLayout();


        int resizeW = resizeButton.getDrawable().getIntrinsicWidth();
        int resizeH = resizeButton.getDrawable().getIntrinsicHeight();
        resizeX = resizeX - resizeW / 2;
        resizeY = resizeY - resizeH / 2;
        LayoutParams rParams = new LayoutParams(resizeW, resizeH);
        rParams.leftMargin = Double.valueOf(resizeX).intValue();
        rParams.topMargin = Double.valueOf(resizeY).intValue();

        resizeButton.setLayoutParams(rParams);
        resizeButton.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                float evX = event.getX(), evY = event.getY();
                if(isTouchingDeleteButton(event)) {
                    touchMode = 1;
                    return false;
                } else if(isTouchingResizeButton(event)) {
                    touchMode = 2;
                    return true;
                } else {
                    touchMode = 3;
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float lx = lastX, ly = lastY;
                lastX = x;
                lastY = y;
                if(touchMode == 2) {
                    float dx = x - lx, dy = y - ly;

                    // just in case
                    if(dx == 0 && dy == 0) {
                        return true;
                    }

                    if(Math.abs(dy) > Math.abs(dx)) {
                        touchMode = 4;
                        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
                    } else {
                        touchMode = 5;
                        AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
                    }
                }
                if(touchMode == 5) {
                    LayoutParams param =
                            (LayoutParams) stickerImage.getLayoutParams();
                    param.width = stickerImage.getWidth()
                            + Float.valueOf(x - lx).intValue();
                    param.height = stickerImage.getHeight()
                            + Float.valueOf(y - ly).intValue();

                    stickerImage.setLayoutParams(param);
                    layoutHandles(param,
                            Math.toRadians(stickerImage.getRotation()));
                    if(listener != null) {
                        listener.onScale(param.width, param.height);
                    }
                    return true;
                } else if(touchMode == 4) {
                    float cx = stickerImage.getLeft() +
                            stickerImage.getWidth() / 2;
                    float cy = stickerImage.getTop() +
                            stickerImage.getHeight() / 2;
                    float px = lx - cx;
                    float py = ly - cy;

                    float npx = x - cx;
                    float npy = y - cy;
                    float microLen = (x - lx) * (x - lx)
                            + (y - ly) * (y - ly);
                    float oldLen = px*px + py*py;
                    float newLen = npx*npx + npy*npy;
                    boolean sign = (px*npy - py*npx) > 0;

                    // Law of Cosines = arc cos((A^2 + B^2 - C^2) / 2AB)
                    double ang = (oldLen + newLen - microLen)
                            / (2.0 * Math.sqrt(oldLen) * Math.sqrt(newLen));
                    if(ang > 1) {
                        ang = 1;
                    }
                    if(ang < -1) {
                        ang = -1;
                    }

                    float rotate = (float) Math.toDegrees(Math.acos(ang));
                    rotate = sign ? rotate : -rotate;
                    rotate = stickerImage.getRotation() + rotate;
                    while(rotate > 360) {
                        rotate -= 360;
                    }
                    while(rotate < -360) {
                        rotate += 360;
                    }

                    stickerImage.setRotation((float) rotate);
                    layoutHandles((LayoutParams)
                                    stickerImage.getLayoutParams(),
                            Math.toRadians(rotate));

                    if(listener != null) {
                        listener.onRotate((int) rotate);
                    }

                    return true;
                } else if(touchMode == 3) {
                    LayoutParams param =
                            (LayoutParams) stickerImage.getLayoutParams();
                    param.leftMargin = stickerImage.getLeft()
                            + Float.valueOf(x - lx).intValue();
                    param.topMargin = stickerImage.getTop()
                            + Float.valueOf(y - ly).intValue();

                    stickerImage.setLayoutParams(param);
                    layoutHandles(param,
                            Math.toRadians(stickerImage.getRotation()));
                    if(listener != null) {
                        listener.onMove(param.leftMargin, param.topMargin);
                    }
                    return true;
                }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public ImageView getStickerImage() {
        return stickerImage;
    }

    public void setSelect(boolean b) {
        deleteButton.setVisibility(b ? VISIBLE : GONE);
        resizeButton.setVisibility(b ? VISIBLE : GONE);
        GradientDrawable background =
                (GradientDrawable) stickerImage.getBackground();
        background.setStroke(b ? strokeWidth : 0, strokeColor);
    }
}
