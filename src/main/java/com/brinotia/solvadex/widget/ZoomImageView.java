package com.brinotia.solvadex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {
    public Matrix matrix = new Matrix();              //照片缩放，旋转，移动操作用的矩阵

    public float scale;                               //当前照片的显示比例

    public float minScale;                            //最小显示比例

    public float scaleRatio;                          //相邻两次双指触摸后照片显示比例的变化值

    public double lastSpacing;                        //上一次双指触摸时按下的手指的距离

    public Bitmap bitmap;                             //需要显示的照片

    public float imageDisplayHeight;                  //当前照片的显示高度

    public float imageDisplayWidth;                   //当前照片的显示宽度

    public float translateX;                          //照片水平方向位移

    public float translateY;                          //照片垂直方向位移

    public float focusX;                              //双指触摸时按下的手指的中点的横坐标

    public float focusY;                              //双指触摸时按下的手指的中点的纵坐标

    public float lastTouchX = -1;                     //上一次单指触摸点的横坐标，-1表示尚未记录

    public float lastTouchY = -1;                     //上一次单指触摸点的纵坐标，-1表示尚未记录

    public float dragDeltaX;                          //从上次移动到这次移动之间手指或者鼠标滑过的水平长度

    public float dragDeltaY;                          //从上次移动到这次移动之间手指或者鼠标滑过的垂直长度

    public int viewWidth;                             //ImageView容器的宽

    public int viewHeight;                            //ImageView容器的高

    public int displayMode = 1;                       //显示模式：1表示适应窗口的大小，2表示放大，3表示缩小，4表示拖动

    public int targetWidth;                           //裁剪区域的宽

    public int targetHeight;                          //裁剪区域的高

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float getHorizontalOffsetLimit() {
        return (getWidth() - targetWidth) / 2;
    }

    private float getVerticalOffsetLimit() {
        return (getHeight() - targetHeight) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (minScale == scale)
            getParent().requestDisallowInterceptTouchEvent(false);
        else
            getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                //当手指或者鼠标离开时，重置lastTouchX与lastTouchY
                lastTouchX = -1;
                lastTouchY = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //当触点个数为2的时候，初始化lastSpacing来存放本次双指按下的距离;
                if (event.getPointerCount() == 2) {
                    lastSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                //当手指离开，由双指触屏变为单指触屏时，重置lastTouchX，lastTouchY
                if (event.getPointerCount() == 2) {
                    lastTouchX = -1;
                    lastTouchY = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                //单指触屏状态下，拖动图片
                if (event.getPointerCount() == 1) {
                    float currentTouchX = event.getX();
                    float currentTouchY = event.getY();
                    //修正单指触屏时手指在屏幕上的滑动距离
                    if (lastTouchX == -1 && lastTouchY == -1) {
                        lastTouchX = currentTouchX;
                        lastTouchY = currentTouchY;
                    }
                    displayMode = 4;
                    dragDeltaX = currentTouchX - lastTouchX;
                    dragDeltaY = currentTouchY - lastTouchY;

                    if (translateX + dragDeltaX > getHorizontalOffsetLimit()) {
                        dragDeltaX = 0;
                    } else if (viewWidth - (translateX + dragDeltaX) > imageDisplayWidth + getHorizontalOffsetLimit()) {
                        dragDeltaX = 0;
                    }

                    if (translateY + dragDeltaY > getVerticalOffsetLimit()) {
                        dragDeltaY = 0;
                    } else if (viewHeight - (translateY + dragDeltaY) > imageDisplayHeight + getVerticalOffsetLimit()) {
                        dragDeltaY = 0;
                    }
                    invalidate();
                    lastTouchX = currentTouchX;
                    lastTouchY = currentTouchY;
                }
                //双指触屏状态下，放大或缩小图片
                else if (event.getPointerCount() == 2) {
                    updateMidpoint(event);
                    double spacing = spacing(event);
                    if (spacing > lastSpacing) {
                        displayMode = 2;
                    } else {
                        displayMode = 3;
                    }
                    //放大时当前显示比例需小于初始比例的4倍; 或者缩小时当前显示比例大于初始比例
                    if ((displayMode == 2 && scale < minScale * 4) || (displayMode == 3 && scale > minScale)) {
                        scaleRatio = (float) (spacing / lastSpacing);
                        scale = scale * scaleRatio;
                        if (scale > minScale * 4) {
                            scale = minScale * 4;
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        invalidate();
                        lastSpacing = spacing;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 通过矩阵设置的方式调整图片位置和大小使图片适应窗口
     *
     * @param canvas 画布
     */
    public final void drawFit(Canvas canvas) {
        if (bitmap != null) {
            matrix.reset();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float x;
            float y;

            if (w > targetWidth && h > targetHeight) {
                float r = 1f * targetWidth / w;
                float hh = h * r;
                if (hh >= targetHeight) {
                    x = (getWidth() - targetWidth) / 2;
                    y = (getHeight() - hh) / 2.0f;
                } else {
                    r = 1f * targetHeight / h;
                    y = (getHeight() - targetHeight) / 2;
                    x = (getWidth() - w * r) / 2.0f;
                }

                matrix.postScale(r, r);
                matrix.postTranslate(x, y);

                translateX = x;
                translateY = y;
                minScale = r;
                scale = r;
                imageDisplayWidth = w * r;
                imageDisplayHeight = h * r;
            } else {
                x = (viewWidth - bitmap.getWidth()) / 2.0f;
                y = (viewHeight - bitmap.getHeight()) / 2.0f;

                matrix.postTranslate(x, y);

                translateX = x;
                translateY = y;
                minScale = 1.0f;
                scale = 1.0f;
                imageDisplayWidth = w;
                imageDisplayHeight = h;
            }

            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public void setCropSize(int width, int height) {
        targetHeight = height;
        targetWidth = width;
    }

    /**
     * 通过矩阵设置的方式放大或者缩小图片
     *
     * @param canvas 画布
     */
    public final void drawZoomed(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        matrix.postScale(scale, scale);

        float scaledW = bitmap.getWidth() * scale;
        float scaledH = bitmap.getHeight() * scale;
        float x, y;

        if (imageDisplayWidth < viewWidth) {
            x = (viewWidth - scaledW) / 2.0f;
        } else {
            x = (focusX * (1.0f - scaleRatio)) + (translateX * scaleRatio);

           /* 限定缩放时x的范围 */
            if (x > 0) {
                x = 0;
            } else if (viewWidth - x > scaledW) {
                x = viewWidth - scaledW;
            }
        }

        if (imageDisplayHeight < viewHeight) {
            y = (viewHeight - scaledH) / 2.0f;
        } else {
            y = (focusY * (1.0f - scaleRatio)) + (translateY * scaleRatio);

          /* 限定缩放时y的范围 */
            if (y > 0) {
                y = 0;
            } else if (viewHeight - y > scaledH) {
                y = viewHeight - scaledH;
            }
        }

        matrix.postTranslate(x, y);
        translateX = x;
        translateY = y;
        imageDisplayWidth = scaledW;
        imageDisplayHeight = scaledH;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public Bitmap getCropBitmap() {
        float rectLeft = (getWidth() - targetWidth) * 1.0f / 2 - translateX;
        float rectRight = (getHeight() - targetHeight) * 1.0f / 2 - translateY;

        float resultLeft = rectLeft / scale;
        float resultRight = rectRight / scale;

        int left = Math.max(0, Float.valueOf(resultLeft).intValue());
        int right = Math.max(0, Float.valueOf(resultRight).intValue());
        int cw = Float.valueOf(targetWidth / scale).intValue();
        int ch = Float.valueOf(targetHeight / scale).intValue();

        if (left + cw > bitmap.getWidth()) {
            cw = bitmap.getWidth() - left;
        }
        if (right + ch > bitmap.getHeight()) {
            ch = bitmap.getHeight() - right;
        }
        return Bitmap.createBitmap(bitmap, left, right, cw, ch, matrix, false);
    }

    /**
     * 通过矩阵设置的方式移动图片
     *
     * @param canvas 画布
     */
    public final void drawDragged(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        float x = translateX + dragDeltaX;
        float y = translateY + dragDeltaY;
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
        translateX = x;
        translateY = y;
        canvas.drawBitmap(bitmap, matrix, null);

    }

    /**
     * 根据当前的显示内容选择调用相应的绘制方法
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (displayMode) {
            /*适应窗口*/
            case 1: {
                drawFit(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, matrix, null);
                }
            }
            break;
            /*放大或者缩小*/
            case 3:
            case 2: {
                drawZoomed(canvas);
            }
            break;
            /*单指触屏移动*/
            case 4: {
                drawDragged(canvas);
            }
            break;
            default:
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, matrix, null);
                }
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * 获取双指触屏时的本次两指间距
     *
     * @param event 本次触摸事件
     * @return two-finger distance
     */
    public final double spacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }


    /**
     * 取双指触屏时两个手指的中点，把它设置为图片缩放的中心
     *
     * @param event 手势触摸事件
     */
    public final void updateMidpoint(MotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x + x1) / 2;
        focusY = (y + y1) / 2;
    }
}
