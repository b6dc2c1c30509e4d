package com.brinotia.solvadex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import solvadex.editor.EditorStrings;
import app.model.project.ClipFrame;
import app.model.project.OverlayInfo;
import app.model.project.StickerInfo;
import app.model.project.TextConfig;
import app.edit.popup.PlaybackTimeline;
import app.util.AppLog;
import app.util.FontTimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.brinotia.solvadex.repository.MediaBean;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频编辑面板
 */
public class VideoEditPanel extends View {
    private int padding = -1; // 内容区域的基础高度
    private boolean highlightEnabled = false;
    private Paint timePaint; // 绘制时间的画笔
    private float coverWidth; // 封面宽度
    private boolean initialized = false;
    private float voiceGap;
    private float editCoverGap;
    private Paint durationPaint;
    private float textLineHeight; // 文本行高
    private float textBaseline; // 文本基线
    private float cropHandleGap;
    private Paint musicBackgroundPaint; // 音乐背景画笔
    private Paint musicClipPaint; // 音乐剪辑画笔
    private Paint musicTextPaint; // 音乐文本画笔
    private Paint textBackgroundPaint; // 文本背景画笔
    private Paint textClipPaint; // 文本剪辑画笔
    private Paint textLabelPaint; // 文本标签画笔
    private float textHeightOffset;
    private float textAscent;
    private float pixelsPerSecond; // 每秒对应像素
    private int clipThumbWidth; // 剪辑缩略图宽度
    private float clipSpacing; // 视频片段间距
    private float trackHeight; // 轨道高度
    private int clipThumbHeight; // 剪辑缩略图高度
    private float scrollHandleWidth; // 裁剪滑块宽度
    private Paint scrollHandlePaint; // 裁剪滑块背景画笔
    private float scrollHandleGripWidth; // 滑块抓手宽度
    private float scrollHandleGripHeight; // 滑块抓手高度
    private Paint scrollHandleLinePaint; // 滑块抓手画笔
    private int iconWidth;
    private int iconHeight;
    private int rowSpacing = -1; // 行间距
    private int rowHeight = -1; // 行高
    private int iconOffset = -1; // 图标偏移
    private int iconSize = -1; // 图标大小
    private int textPadding = -1; // 文本左内边距
    private boolean coverVisible = true;
    private String coverCacheKey = EditorStrings.decode("");
    private Paint effectBackgroundPaint; // 特效背景画笔
    private Paint effectClipPaint; // 特效剪辑画笔
    private Paint effectTextPaint; // 特效文本画笔
    private Paint stickerBackgroundPaint; // 贴纸背景画笔
    private Paint stickerClipPaint; // 贴纸剪辑画笔
    private Paint stickerTextPaint; // 贴纸文本画笔
    private int stickerThumbWidth;
    private float stickerThumbGap;
    private volatile boolean musicDirty = false;

    private HandleState leftHandle = new HandleState();
    private HandleState rightHandle = new HandleState();
    private RectF leftHandleBounds = new RectF();
    private RectF rightHandleBounds = new RectF();

    private float leftDragAnchor;
    private float rightDragAnchor;

    private Paint selectionPaint;
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent current, float deltaX, float deltaY) {
            float scrollOffset = (float) getScrollX() + deltaX;
            if (executeHandleAdjustment(start, deltaX)) {
                return true;
            }
            if (dragClip(start, deltaX)) {
                return true;
            }
            if (scrollOffset < 0) {
                scrollTo(0, 0);
                invalidate();
                return true;
            }

            int millis = Float.valueOf(1000 * deltaX / pixelsPerSecond).intValue();
            setScrollPosition(videoState.getPosition() + millis);
            scrollBy(Float.valueOf(deltaX).intValue(), 0);
            invalidate();
            return true;
        }

        private boolean executeHandleAdjustment(MotionEvent event, float deltaX) {
            if (!rightHandleVisible) {
                return false;
            }
            MediaBean currentMedia = videoState.getCurrentMedia();
            if (currentMedia == null) {
                return false;
            }
            Float clipSpeed = currentMedia.getConfig().getScaleX();
            float speed = clipSpeed != null ? clipSpeed : 1f;

            if (isAroundPoint(event, leftDragAnchor)) {
                float t = deltaX * currentMedia.getPlayDuration() / computeClipWidth(0, currentMedia);
                int currCrop = currentMedia.getConfig().getFlipMode();
                int cropOffset = currentMedia.getConfig().getColorIndex();
                int newCropOffset = currCrop - Float.valueOf(speed * t).intValue();
                if (newCropOffset > cropOffset) {
                    newCropOffset = cropOffset;
                }
                Integer minTrimStart = currentMedia.getConfig().getCropMode();
                int minCrop = minTrimStart != null ? minTrimStart : 0;
                if (newCropOffset < minCrop) {
                    newCropOffset = minCrop;
                }
                currentMedia.getConfig().setFlipMode(newCropOffset);
                dispatchVideoChanged(currentMedia);
                invalidate();
                return true;
            } else if (isAroundPoint(event, rightDragAnchor)) {
                float t = deltaX * currentMedia.getPlayDuration() / computeClipWidth(0, currentMedia);
                int cropOffset = currentMedia.getConfig().getColorIndex();
                int currCrop = currentMedia.getConfig().getFlipMode();
                int newCropOffset = cropOffset - Float.valueOf(speed * t).intValue();
                if (newCropOffset < currCrop) {
                    newCropOffset = currCrop;
                }
                int maxCrop = currentMedia.getDuration();
                if (currentMedia.getConfig().getFilterIndex() != null) {
                    maxCrop = currentMedia.getConfig().getFilterIndex();
                }
                if (newCropOffset > maxCrop) {
                    newCropOffset = maxCrop;
                }
                currentMedia.getConfig().setColorIndex(newCropOffset);
                dispatchVideoChanged(currentMedia);
                invalidate();
                return true;
            }
            return false;
        }

        private boolean isAroundPoint(MotionEvent event, float x) {
            float viewX = event.getX() + getScrollX();
            float viewY = event.getY();
            boolean xOk = viewX >= x - scrollHandleWidth && viewX <= x + scrollHandleWidth * 2;
            boolean yOk = viewY > 0 && viewY <= trackHeight;

            return xOk && yOk;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            if (isAroundPoint(event, cropEndX) || isAroundPoint(event, cropStartX)) {
                leftDragAnchor = cropStartX;
                rightDragAnchor = cropEndX;
            } else {
                leftDragAnchor = -1;
                rightDragAnchor = -1;
            }

            // 检查左裁剪点命中
            if (checkHandleHit(event, leftHandle, leftHandle.area)) {
                leftHandleBounds.set(leftHandle.area);
                rightHandleBounds.setEmpty();
                return true;
            }
            // 检查右裁剪点命中
            if (checkHandleHit(event, rightHandle, rightHandle.area)) {
                rightHandleBounds.set(rightHandle.area);
                leftHandleBounds.setEmpty();
                return true;
            }
            leftHandleBounds.setEmpty();
            rightHandleBounds.setEmpty();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (checkSpaceTapped(event)) {
                flipHighlight();
                return true;
            }
            if (isCoverTapped(event)) {
                onCoverTapped();
                return true;
            }
            // 检查转场图标点击
            if (leftHandleVisible && handles != null && !handles.isEmpty()) {
                ArrayList<TrackHandle> copy = new ArrayList<>(handles);
                for (TrackHandle handle : copy) {
                    if (checkHandleTouch(event, handle)) {
                        notifyTransitionAt(handle.index);
                        return true;
                    }
                }
            }
            // 检查片段命中
            int index = indexOfClipAt(event);
            if (index >= 0) {
                notifyScrollEnd(index);
                return true;
            }

            // 音乐：点击未命中时，根据空白轨道区域推断行
            if (isBelowTracks(event)) {
                int row = computeRowIndex(event);
                if (row < 0) {
                    return true;
                }
                int musicCount = getMusicCount();
                if (musicCount > 0) {
                    if (selectedTrack == TYPE_MUSIC) {
                        if (row < musicCount) {
                            ClipFrame music = videoState.getProject().getClips().get(row);
                            setMusicSelection(music, row);
                            return true;
                        } else {
                            row -= musicCount;
                        }
                    } else {
                        if (row == 0) {
                            selectedTrack = TYPE_MUSIC;
                            if (musicCount == 1) {
                                ClipFrame music = videoState.getProject().getClips().get(0);
                                setMusicSelection(music, row);
                            } else {
                                requestRelayout();
                            }
                            invalidate();
                            return true;
                        }
                        row -= 1;
                    }
                }

                // 文本
                int textCount = getTextCount();
                if (textCount > 0) {
                    if (selectedTrack == TYPE_TEXT) {
                        if (row < textCount) {
                            TextConfig text = videoState.getProject().getTextOverlays().get(row);
                            setTextSelection(text, row);
                            return true;
                        } else {
                            row -= textCount;
                        }
                    } else {
                        if (row == 0) {
                            selectedTrack = TYPE_TEXT;
                            if (textCount == 1) {
                                TextConfig text = videoState.getProject().getTextOverlays().get(0);
                                setTextSelection(text, row);
                            } else {
                                requestRelayout();
                            }
                            invalidate();
                            return true;
                        }
                        row -= 1;
                    }
                }

                // 贴纸
                int stickerCount = getStickerCount();
                if (stickerCount > 0) {
                    if (selectedTrack == TYPE_STICKER) {
                        if (row < stickerCount) {
                            StickerInfo sticker = videoState.getProject().getStickers().get(row);
                            setStickerSelection(sticker, row);
                            return true;
                        } else {
                            row -= stickerCount;
                        }
                    } else {
                        if (row == 0) {
                            selectedTrack = TYPE_STICKER;
                            if (stickerCount == 1) {
                                StickerInfo sticker = videoState.getProject().getStickers().get(0);
                                setStickerSelection(sticker, row);
                            } else {
                                requestRelayout();
                            }
                            invalidate();
                            return true;
                        }
                        row -= 1;
                    }
                }

                // 特效
                int effectCount = getEffectCount();
                if (effectCount > 0) {
                    if (selectedTrack == TYPE_EFFECT) {
                        if (row < effectCount) {
                            OverlayInfo effect = videoState.getProject().getOverlays().get(row);
                            onEffectSelected(effect, row);
                            return true;
                        }
                    } else {
                        if (row == 0) {
                            selectedTrack = TYPE_EFFECT;
                            if (effectCount == 1) {
                                OverlayInfo effect = videoState.getProject().getOverlays().get(0);
                                onEffectSelected(effect, row);
                            } else {
                                requestRelayout();
                            }
                            invalidate();
                            return true;
                        }
                    }
                }
            }

            if (spaceListener != null) {
                spaceListener.onSpaceChanged();
            }
            return false;
        }
    };
    private MusicListener musicListener;
    private TextListener textListener;
    private float handleWidth;
    private int totalDuration = -1;
    public static final int MODE_NORMAL = 0x00;
    public static final int MODE_AUDIO_MANAGER_BUTTON = 0x01;
    public static final int MODE_TRANSITION_BUTTON = 0x02;
    private int mode = MODE_NORMAL;
    private float cropStartX = -1, cropEndX = -1; // 修剪起始和结束位置
    private PlaybackTimeline videoState;
    private int currentPlayTime = -1;
    public static final int TYPE_MUSIC = 0x00;
    public static final int TYPE_TEXT = 0x01;
    public static final int TYPE_EFFECT = 0x03;
    public static final int TYPE_STICKER = 0x02;
    private int selectedType = -1; // 选中的片段类型：0=音乐 1=文本 2=贴纸 3=特效
    private int selectedIndex;
    private volatile Handler handler;
    private LooperThread looperThread;
    private VideoListener videoListener;
    private boolean leftHandleVisible = true;
    private boolean rightHandleVisible = true;
    private TransitionListener transitionListener;
    private StickerListener stickerListener;
    private int selectedTrack = -1; // 展开的轨道：0=音乐 1=文本 2=贴纸 3=特效
    private ImageProvider imageProvider;
    private EffectListener effectListener;
    private ArrayList<TrackHandle> handles; // 转场图标的点击区域
    private ConcurrentHashMap<String, SoftReference<Bitmap>> thumbnailCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    private ConcurrentHashMap<String, Boolean> thumbnailPendingLoads = new ConcurrentHashMap<String, Boolean>();

    private SpaceListener spaceListener;

    public VideoEditPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ConcurrentHashMap<>();
        initResources(context); // 初始化资源文件
    }

    private float getEditCoverDrawLeft() {
        return getWidth() / 2.0F - editCoverGap - coverWidth;
    }

    private int getEffectCount() {
        return videoState.getProject().getOverlays().size();
    }

    private int getMusicCount() {
        ArrayList<ClipFrame> audios = videoState.getProject().getClips();
        if (audios == null) {
            return 0;
        }
        return audios.size();
    }

    private int getStickerCount() {
        return videoState.getProject().getStickers().size();
    }

    private int getTextCount() {
        return videoState.getProject().getTextOverlays().size();
    }

    private float getVoiceControlDrawLeft() {
        return coverVisible ? getEditCoverDrawLeft() - voiceGap - handleWidth : getWidth() / 2.0F - editCoverGap - handleWidth;
    }

    private int getContentHeight() {
        int musicCount = getMusicCount();
        int textCount = getTextCount();
        int stickerCount = getStickerCount();
        int effectCount = getEffectCount();
        int totalTracks = (musicCount > 0 ? 1 : 0) + (textCount > 0 ? 1 : 0) + (stickerCount > 0 ? 1 : 0) + (effectCount > 0 ? 1 : 0);
        if (totalTracks == 0) {
            return padding;
        }
        // 展开的轨道每个片段占一行，其余轨道各占一行
        int rows;
        if (selectedTrack == -1) {
            rows = totalTracks;
        } else if (selectedTrack == TYPE_MUSIC) {
            rows = musicCount + totalTracks - 1;
        } else if (selectedTrack == TYPE_TEXT) {
            rows = textCount + totalTracks - 1;
        } else if (selectedTrack == TYPE_EFFECT) {
            rows = effectCount + totalTracks - 1;
        } else if (selectedTrack == TYPE_STICKER) {
            rows = stickerCount + totalTracks - 1;
        } else {
            return padding;
        }
        return padding + (rowSpacing + rowHeight) * rows;
    }

    private float computeCropStartX(float left, int duration, float width, int offset) {
        return left - scrollHandleWidth;
    }

    private float computeCropEndX(float left, int duration, float width, int offset) {
        return left + width;
    }

    private float computeClipWidth(int index, MediaBean mediaBean) {
        return mediaBean.getPlayDuration() * pixelsPerSecond / 1000.0f;
    }

    private boolean isClipVisible(float width, int scrollX, float left) {
        return width + left > scrollX && scrollX + getWidth() > left;
    }

    public void setHandleMode(int newMode) {
        switch (newMode) {
            case MODE_NORMAL:
                leftHandleVisible = true;
                rightHandleVisible = false;
                coverVisible = true;
                break;
            case MODE_AUDIO_MANAGER_BUTTON:
                leftHandleVisible = false;
                rightHandleVisible = true;
                coverVisible = true;
                break;
            case MODE_TRANSITION_BUTTON:
                leftHandleVisible = true;
                rightHandleVisible = false;
                coverVisible = true;
                break;
        }
        invalidate();
    }

    // 初始化
    private void initResources(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Resources resources = context.getResources();
        padding = resources.getDimensionPixelSize(2131166911);
        handleWidth = resources.getDrawable(2131230970).getIntrinsicWidth();
        int handleHeight = resources.getDrawable(2131230970).getIntrinsicHeight();

        // 时间画笔
        timePaint = new Paint();
        timePaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        timePaint.setTextSize(resources.getDimension(2131166112));
        timePaint.setColor(resources.getColor(2131099829));
        timePaint.setTextAlign(Paint.Align.CENTER); // 水平居中

        resources.getDimension(2131166834);

        coverWidth = resources.getDimension(2131166911);
        voiceGap = resources.getDimension(2131166290);
        editCoverGap = resources.getDimension(2131166512);
        durationPaint = new Paint();
        durationPaint.setTypeface(FontTimeUtil.getPrimaryTypeface());
        durationPaint.setTextSize(resources.getDimension(2131166156));
        durationPaint.setColor(resources.getColor(2131100142));
        durationPaint.setTextAlign(Paint.Align.CENTER);
        textLineHeight = durationPaint.getFontMetrics().bottom - durationPaint.getFontMetrics().top;
        textBaseline = -durationPaint.getFontMetrics().top;
        cropHandleGap = resources.getDimension(2131165387);
        pixelsPerSecond = resources.getDimension(2131166911);
        clipThumbWidth = resources.getDimensionPixelSize(2131166911);
        clipSpacing = resources.getDimension(2131166834);
        trackHeight = resources.getDimension(2131166911);
        clipThumbHeight = resources.getDimensionPixelSize(2131166911);
        scrollHandleWidth = resources.getDimension(2131166201);
        scrollHandleGripWidth = resources.getDimension(2131166390);
        scrollHandleGripHeight = resources.getDimension(2131166201);

        scrollHandlePaint = new Paint();
        scrollHandlePaint.setColor(resources.getColor(2131100142));
        scrollHandleLinePaint = new Paint();
        scrollHandleLinePaint.setColor(resources.getColor(2131099762));

        // 转场图标尺寸
        Drawable drawable = resources.getDrawable(2131230968);
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
        rowSpacing = resources.getDimensionPixelSize(2131165509);
        rowHeight = resources.getDimensionPixelSize(2131166378);
        iconOffset = resources.getDimensionPixelSize(2131166290);
        iconSize = resources.getDimensionPixelSize(2131166201);
        textPadding = resources.getDimensionPixelSize(2131165509);
        // 音乐画笔
        musicBackgroundPaint = new Paint();
        musicBackgroundPaint.setColor(resources.getColor(2131099733));
        musicBackgroundPaint.setAntiAlias(true);
        musicClipPaint = new Paint();
        musicClipPaint.setColor(resources.getColor(2131099826));
        musicClipPaint.setAntiAlias(true);
        musicTextPaint = new Paint();
        musicTextPaint.setColor(resources.getColor(2131099895));
        musicTextPaint.setTextSize(resources.getDimension(2131166068));
        musicTextPaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        musicTextPaint.setAntiAlias(true);

        // 文本画笔
        textBackgroundPaint = new Paint();
        textBackgroundPaint.setColor(resources.getColor(2131099732));
        textBackgroundPaint.setAntiAlias(true);
        textClipPaint = new Paint();
        textClipPaint.setColor(resources.getColor(2131099825));
        textClipPaint.setAntiAlias(true);
        textLabelPaint = new Paint();
        textLabelPaint.setColor(resources.getColor(2131099894));
        textLabelPaint.setTextSize(resources.getDimension(2131166068));
        textLabelPaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        textLabelPaint.setAntiAlias(true);

        // 特效画笔
        effectBackgroundPaint = new Paint();
        effectBackgroundPaint.setColor(resources.getColor(2131099745));
        effectBackgroundPaint.setAntiAlias(true);
        effectClipPaint = new Paint();
        effectClipPaint.setColor(resources.getColor(2131099827));
        effectClipPaint.setAntiAlias(true);
        effectTextPaint = new Paint();
        effectTextPaint.setColor(resources.getColor(2131099896));
        effectTextPaint.setTextSize(resources.getDimension(2131166068));
        effectTextPaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        effectTextPaint.setAntiAlias(true);

        // 贴纸画笔
        stickerBackgroundPaint = new Paint();
        stickerBackgroundPaint.setColor(resources.getColor(2131099759));
        stickerBackgroundPaint.setAntiAlias(true);
        stickerClipPaint = new Paint();
        stickerClipPaint.setColor(resources.getColor(2131099828));
        stickerClipPaint.setAntiAlias(true);
        stickerTextPaint = new Paint();
        stickerTextPaint.setColor(resources.getColor(2131099895));
        stickerTextPaint.setTextSize(resources.getDimension(2131166068));
        stickerTextPaint.setTypeface(FontTimeUtil.getSecondaryTypeface());
        stickerTextPaint.setAntiAlias(true);
        stickerThumbGap = resources.getDimension(2131166245);
        stickerThumbWidth = resources.getDimensionPixelSize(2131166112);
        // 选择
        selectionPaint = new Paint();
        selectionPaint.setStrokeWidth(resources.getDimension(2131166168));
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(resources.getColor(2131100142)); // 边框画笔颜色

        // Initialize text position calculation fields
        textHeightOffset = musicTextPaint.getFontMetrics().bottom - durationPaint.getFontMetrics().top;
        textAscent = -musicTextPaint.getFontMetrics().top;

        setHandleMode(mode);

        //添加手势
        gestureDetector = new GestureDetector(context, gestureListener);
        //创建工作线程
        looperThread = LooperThread.startFor(this, handler -> this.handler = handler);
    }

    public void refreshCover() {
        thumbnailCache.remove(coverCacheKey);
        invalidate();
    }

    private void loadThumbnailAsync(MediaBean mediaBean, int position, int width, String key) {
        Handler h = handler;
        if (h == null || thumbnailPendingLoads.containsKey(key)) {
            return;
        }
        thumbnailPendingLoads.putIfAbsent(key, true);
        h.post(new Runnable() { // 在Handler所在的线程执行
            @Override
            public void run() {
                try {
                    // 获取或加载缩略图
                    Bitmap bitmap = imageProvider.provideBitmap(position, width, clipThumbHeight);
                    // 缩略图已加载
                    thumbnailPendingLoads.remove(key);
                    if (bitmap == null) {
                        return;
                    }

                    // 更新缓存
                    thumbnailCache.put(key, new SoftReference<Bitmap>(bitmap));
                    // 重绘
                    postInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void scrollToCurrentTime() {
        if (totalDuration < 0 || currentPlayTime < 0) {
            return;
        }

        // 计算滚动距离
        ArrayList<MediaBean> clips = new ArrayList<>(videoState.getMediaList());
        int collapsedDuration = 0;
        float offset = 0;
        MediaBean clipMiddle;
        for (int i = 0; i < clips.size(); i++) {
            clipMiddle = clips.get(i);
            int t = clipMiddle.getPlayDuration();
            float clipWidth = computeClipWidth(i, clipMiddle);
            if (collapsedDuration + t < currentPlayTime) {
                offset += clipWidth + clipSpacing;
                collapsedDuration += t;
                continue;
            }

            // 滚动段
            offset += (currentPlayTime - collapsedDuration) * clipWidth / t;
            break;
        }
        scrollTo(Float.valueOf(offset).intValue(), 0);
    }

    private void notifyEffectMoved(OverlayInfo o, int id, int newIndex) {
        if (effectListener != null) {
            effectListener.onEffectMoved(o);
        }
    }

    private void onEffectSelected(OverlayInfo o, int newIndex) {
        selectedType = TYPE_EFFECT;
        selectedIndex = newIndex;
        if (effectListener != null) {
            effectListener.onEffectSelected(o);
        }
        invalidate();
    }

    private void notifyEffectTrimmedStart(OverlayInfo effect, int oldStart, int newStart) {
        if (effectListener != null) {
            effectListener.onEffectMoved(effect);
        }
    }

    private void dispatchVideoChanged(MediaBean clip) {
        if (videoListener != null) {
            videoListener.onClipChanged(clip);
        }
    }

    private void notifyMusicTrimmed(ClipFrame music, int oldEnd, int newEnd) {
        if (musicListener != null) {
            musicListener.onMusicTrimmed(music, oldEnd, newEnd);
        }
    }

    private void setMusicSelection(ClipFrame music, int row) {
        selectedType = TYPE_MUSIC;
        selectedIndex = row;
        if (musicListener != null) {
            musicListener.onMusicSelected(music);
        }
        invalidate();
    }

    private void notifyMusicMoved(ClipFrame music, int oldStart, int newStart) {
        if (musicListener != null) {
            musicListener.onMusicMoved(music, oldStart, newStart);
        }
    }

    private void notifyStickerMoved(StickerInfo sticker, int oldEnd, int newEnd) {
        if (stickerListener != null) {
            stickerListener.onStickerTrimmed(sticker);
        }
    }

    private void setStickerSelection(StickerInfo sticker, int row) {
        selectedType = TYPE_STICKER;
        selectedIndex = row;
        if (stickerListener != null) {
            stickerListener.onTrackStickerSelected(sticker);
        }
    }

    private void notifyStickerTrimmed(StickerInfo sticker, int oldStart, int newStart) {
        if (stickerListener != null) {
            stickerListener.onStickerTrimmed(sticker);
        }
    }

    private void notifyTextTrimmed(TextConfig t, int oldEnd, int newEnd) {
        if (textListener != null) {
            textListener.onTextTrimmed(t, oldEnd, newEnd);
        }
    }

    private void setTextSelection(TextConfig font, int row) {
        selectedType = TYPE_TEXT;
        selectedIndex = row;
        if (textListener != null) {
            textListener.onTrackTextSelected(font);
        }
        invalidate();
    }

    private void notifyTextMoved(TextConfig t, int oldStart, int newStart) {
        if (textListener != null) {
            textListener.onTextMoved(t, oldStart, newStart);
        }
    }

    private void requestRelayout() {
        requestLayout();
        invalidate();
    }

    private int computeRowIndex(MotionEvent event) {
        float baseY = trackHeight + rowSpacing;
        float y = event.getY();
        int index = 0;
        float rowStep = rowSpacing + rowHeight;
        while (y >= baseY - rowSpacing) {
            if (y < baseY - rowSpacing || y > baseY + rowHeight) {
                baseY += rowStep;
                index++;
                continue;
            }
            return index;
        }
        return -1;
    }

    private void notifyTransitionAt(int clipIndex) {
        AppLog.debug(EditorStrings.decode(""),
                EditorStrings.decode("") + clipIndex + EditorStrings.decode(""));
        if (clipIndex < 0 || clipIndex >= videoState.getMediaList().size()) {
            return;
        }

        int tag = videoState.getMediaList().get(clipIndex).getClipId();
        if (transitionListener != null) {
            transitionListener.onTransitionChanged(tag);
        }
    }

    private boolean dragClip(MotionEvent event, float deltaX) {
        if (selectedType == TYPE_MUSIC) {
            ArrayList<ClipFrame> audios = videoState.getProject().getClips();
            if (audios == null) {
                return false;
            }
            int audioSize = audios.size();
            if (audioSize > selectedIndex && selectedIndex >= 0) {
                ClipFrame selectedMusic = audios.get(selectedIndex);
                // 判断处理边界剪辑
                if (checkHandleHit(event, leftHandle, leftHandleBounds)) {
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    int oldStart = selectedMusic.getOrder();
                    int end = selectedMusic.getVolume();
                    int start = oldStart - Float.valueOf(millis * selectedMusic.getAlpha().floatValue()).intValue();
                    if (start > end) {
                        start = end;
                    }
                    if (start < 0) {
                        start = 0;
                    }
                    selectedMusic.setOrder(start);
                    selectedMusic.setEndMs(selectedMusic.getEndMs().intValue() + start - oldStart);
                    notifyMusicMoved(selectedMusic, oldStart, start);
                    invalidate();
                    return true;
                }
                if (checkHandleHit(event, rightHandle, rightHandleBounds)) {
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    millis = millis * selectedMusic.getAlpha();
                    int start = selectedMusic.getOrder();
                    int oldEnd = selectedMusic.getVolume();
                    int end = oldEnd - Float.valueOf(millis).intValue();
                    if (end < start) {
                        end = start;
                    }
                    // 结束位置不能超过音频长度，也不能超过视频总时长
                    int audio_max = selectedMusic.getStartMs();
                    float diff = totalDuration - selectedMusic.getEndMs().intValue();
                    float max_volume = diff * selectedMusic.getAlpha() + selectedMusic.getOrder().intValue();
                    AppLog.debug(EditorStrings.decode(""),
                            EditorStrings.decode("") + audio_max);
                    max_volume = Math.min(audio_max, max_volume);

                    if (end > max_volume) {
                        end = Float.valueOf(max_volume).intValue();
                    }
                    selectedMusic.setVolume(end);
                    notifyMusicTrimmed(selectedMusic, oldEnd, end);
                    invalidate();
                    return true;
                }
            }
        }

        // 文本剪辑管理
        if (selectedType == TYPE_TEXT) {
            ArrayList<TextConfig> texts = videoState.getProject().getTextOverlays();
            if (texts == null) {
                return false;
            }
            int size = texts.size();
            if (size > selectedIndex && selectedIndex >= 0) {
                TextConfig selectedText = texts.get(selectedIndex);
                if (checkHandleHit(event, leftHandle, leftHandleBounds)) {
                    // 左侧修剪
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    int oldStart = selectedText.getItalic();
                    int end = selectedText.getBackgroundColor();
                    int start = oldStart - Float.valueOf(millis).intValue();
                    if (start > end) {
                        start = end;
                    }
                    if (start < 0) {
                        start = 0;
                    }
                    selectedText.setItalic(start);
                    selectedText.setWrapWidth(selectedText.getWrapWidth().intValue() + start - oldStart);
                    notifyTextMoved(selectedText, oldStart, start);
                    invalidate();
                    return true;
                }
                if (checkHandleHit(event, rightHandle, rightHandleBounds)) {
                    // 右侧修剪
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    int start = selectedText.getItalic();
                    int oldEnd = selectedText.getBackgroundColor();
                    int end = oldEnd - Float.valueOf(millis).intValue();
                    if (end < start) {
                        end = start;
                    }
                    // 结束时间不能超过总时长
                    int maxEnd = selectedText.getStrokeColor();
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                    selectedText.setBackgroundColor(end);
                    notifyTextTrimmed(selectedText, oldEnd, end);
                    invalidate();
                    return true;
                }
            }
        }

        // 特效剪辑管理
        if (selectedType == TYPE_EFFECT) {
            ArrayList<OverlayInfo> images = videoState.getProject().getOverlays();
            if (images == null) {
                return false;
            }
            int size = images.size();
            if (size > selectedIndex && selectedIndex >= 0) {
                OverlayInfo selectedImage = images.get(selectedIndex);
                if (checkHandleHit(event, leftHandle, leftHandleBounds)) {
                    // 左侧修剪
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    int oldStart = selectedImage.getEndMs();
                    int end = selectedImage.getDurationMs();
                    int start = oldStart - Float.valueOf(millis).intValue();
                    if (start > end) {
                        start = end;
                    }
                    if (start < 0) {
                        start = 0;
                    }
                    selectedImage.setEndMs(start);
                    selectedImage.setTrackIndex(selectedImage.getTrackIndex().intValue() + start - oldStart);
                    notifyEffectTrimmedStart(selectedImage, oldStart, start);
                    invalidate();
                    return true;
                }
                if (checkHandleHit(event, rightHandle, rightHandleBounds)) {
                    // 右侧修剪
                    float millis = deltaX * 1000 / pixelsPerSecond;
                    int start = selectedImage.getEndMs();
                    int oldEnd = selectedImage.getDurationMs();
                    int end = oldEnd - Float.valueOf(millis).intValue();
                    if (end < start) {
                        end = start;
                    }
                    // 结束时间不能超过总时长
                    int maxEnd = selectedImage.getStartMs();
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                    selectedImage.setDurationMs(end);
                    notifyEffectMoved(selectedImage, oldEnd, end);
                    invalidate();
                    return true;
                }
            }
        }

        // 贴纸剪辑管理
        if (selectedType == TYPE_STICKER) {
            ArrayList<StickerInfo> stickers = videoState.getProject().getStickers();
            if (stickers != null) {
                int size = stickers.size();
                if (size > selectedIndex && selectedIndex >= 0) {
                    StickerInfo selectedSticker = stickers.get(selectedIndex);
                    if (checkHandleHit(event, leftHandle, leftHandleBounds)) {
                        // 左侧修剪
                        float millis = deltaX * 1000 / pixelsPerSecond;
                        int oldStart = selectedSticker.getEndMs();
                        int end = selectedSticker.getWidth();
                        int start = oldStart - Float.valueOf(millis).intValue();
                        if (start > end) {
                            start = end;
                        }
                        if (start < 0) {
                            start = 0;
                        }
                        selectedSticker.setEndMs(start);
                        selectedSticker.setStickerIndex(selectedSticker.getStickerIndex().intValue() + start - oldStart);
                        notifyStickerTrimmed(selectedSticker, oldStart, start);
                        invalidate();
                        return true;
                    }
                    if (checkHandleHit(event, rightHandle, rightHandleBounds)) {
                        // 右侧修剪
                        float millis = deltaX * 1000 / pixelsPerSecond;
                        int start = selectedSticker.getEndMs();
                        int oldEnd = selectedSticker.getWidth();
                        int end = oldEnd - Float.valueOf(millis).intValue();
                        if (end < start) {
                            end = start;
                        }
                        // 结束时间不能超过总时长
                        int maxEnd = selectedSticker.getStartMs();
                        if (end > maxEnd) {
                            end = maxEnd;
                        }
                        selectedSticker.setWidth(end);
                        notifyStickerMoved(selectedSticker, oldEnd, end);
                        invalidate();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setScrollPosition(int pos) {
        if (videoListener != null) {
            videoListener.onScrollTo(pos);
        }
    }

    public void resetSelection() {
        selectedTrack = -1;
        selectedIndex = -1;
        invalidate();
        requestLayout();
    }

    private void notifyScrollEnd(int value) {
        if (videoListener != null) {
            videoListener.onScrollEnd(value);
        }
        invalidate();
    }

    public void drawCoverFrame(Canvas canvas, float left, int width, Resources resources, Bitmap bitmap, Rect rect) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        DashPathEffect effect = new DashPathEffect(new float[]{20.0f, 10.0f, 20f, 10f}, 1.0f);
        paint.setPathEffect(effect);
        paint.setColor(resources.getColor(2131099806));
        paint.setStrokeWidth(resources.getDimension(2131166390));
        RectF coverRF = new RectF(left, 0.0f, coverWidth + left, trackHeight);
        canvas.drawBitmap(bitmap, rect, coverRF, paint);
        canvas.drawRect(coverRF, paint);
        EditorStrings.decode("");
        EditorStrings.decode("");
    }

    private float getPixelsPerMillisecond() {
        float millisecond = pixelsPerSecond / 1000.0f;
        return millisecond;
    }

    private void drawCover(Canvas canvas) {
        if (!coverVisible) {
            return;
        }

        // 绘制最新临时调整缩略图
        MediaBean currentMedia = videoState.getCurrentMedia();
        if (currentMedia == null) {
            return;
        }
        float coverDrawLeft = getEditCoverDrawLeft();
        // 已调整缩略图，相对屏幕可绘制区域，在左侧外
        if (coverWidth + coverDrawLeft <= getScrollX()) {
            return;
        }
        int coverWidthPx = Float.valueOf(coverWidth).intValue();
        Resources resources = getContext().getResources();
        SoftReference<Bitmap> sr = thumbnailCache.get(coverCacheKey);
        if (sr == null || sr.get() == null) {
            byte[] thumbnail = videoState.getProject().getThumbnail();
            if (thumbnail != null && thumbnail.length > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length, options);
                int width = options.outWidth;
                int height = options.outHeight;
                float coverW = coverWidth;
                float coverH = trackHeight;
                int sampleSize = 1;
                // 求出不小于封面尺寸的最大采样率
                while (width >= coverW && height >= coverH) {
                    width = width >> 1;
                    height = height >> 1;
                    sampleSize <<= 1;
                }

                if (sampleSize > 1) {
                    sampleSize >>= 1;
                    width = width << 1;
                    height = height << 1;
                }

                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                int left = Float.valueOf((width - coverW) / 2.0f).intValue();
                int right = Float.valueOf((width + coverW) / 2.0f).intValue();
                int top = Float.valueOf((height - coverH) / 2.0f).intValue();
                int bottom = Float.valueOf((height + coverH) / 2.0f).intValue();
                Rect rect = new Rect(left, top, right, bottom);
                Bitmap bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length, decodeOptions);
                thumbnailCache.put(coverCacheKey, new SoftReference<>(bitmap));
                drawCoverFrame(canvas, coverDrawLeft, coverWidthPx, resources, bitmap, rect);
            } else {
                loadThumbnailAsync(currentMedia, 0, coverWidthPx, coverCacheKey);
            }
        } else {
            Bitmap cachedBitmap = sr.get();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] thumbnailBytes = baos.toByteArray();

            videoState.getProject().setThumbnail(thumbnailBytes);

            drawCoverFrame(canvas, coverDrawLeft, coverWidthPx, resources, cachedBitmap, new Rect(0, 0, coverWidthPx, clipThumbHeight));
        }
    }

    public void collapseTracks() {
        selectedTrack = -1;
        invalidate();
    }

    private void drawEffectBackground(Canvas canvas, float top) {
        float center = getWidth() / 2.0F;
        float end = getPixelsPerMillisecond() * totalDuration + center;
        float bottom = rowHeight + top;
        float scrollX = getScrollX();
        float max = Math.max(scrollX, center);
        float min = Math.min(scrollX + getWidth(), end);
        canvas.drawRect(new RectF(max, top, min, bottom), effectBackgroundPaint);
    }

    private void flipHighlight() {
        highlightEnabled ^= true;
        invalidate();
    }

    private void drawEffectClip(Canvas canvas, float top, OverlayInfo effect, boolean showHandles, boolean showLabel) {
        float center = getWidth() / 2.0F;
        float bottom = rowHeight + top;
        int startTime = effect.getTrackIndex();
        int endTime = effect.getDurationMs().intValue() + startTime - effect.getEndMs().intValue();
        float left = startTime * getPixelsPerMillisecond() + center;
        float right = center + endTime * getPixelsPerMillisecond();
        float scrollX = getScrollX();
        if (right <= scrollX) {
            return;
        }
        if (left >= getWidth() + scrollX) {
            return;
        }
        float max = Math.max(scrollX, left);
        float min = Math.min(scrollX + getWidth(), right);
        canvas.drawRect(new RectF(max, top, min, bottom), effectClipPaint);
        if (showLabel) {
            float textX = textPadding + left;
            float textY = (rowHeight - textHeightOffset) / 2.0F + top + textAscent;
            canvas.drawText(effect.getLabel() + " " + FontTimeUtil.formatDuration(effect.getDurationMs().intValue() - effect.getEndMs().intValue()), textX, textY, effectTextPaint);
        }
        if (showHandles) {
            leftHandle.active = true;
            rightHandle.active = true;
            drawTrimHandle(canvas, left - scrollHandleWidth, top, leftHandle.area);
            drawTrimHandle(canvas, right, top, rightHandle.area);
        }
    }

    private boolean checkHandleHit(MotionEvent event, HandleState handle, RectF rectF) {
        if (!handle.active) {
            return false;
        }
        return rectF.contains(event.getX() + getScrollX(), event.getY());
    }

    private float drawEffectTrack(Canvas canvas, float top) {
        ArrayList<OverlayInfo> effects = videoState.getProject().getOverlays();
        if (effects != null && !effects.isEmpty()) {
            if (selectedTrack == TYPE_EFFECT) {
                for (int i = 0; i < effects.size(); i++) {
                    OverlayInfo effect = effects.get(i);
                    drawEffectIcon(canvas, top);
                    drawEffectBackground(canvas, top);
                    drawEffectClip(canvas, top, effect, selectedType == TYPE_EFFECT && selectedIndex == i, true);
                    top = top + rowHeight + rowSpacing;
                }
            } else {
                drawEffectIcon(canvas, top);
                drawEffectBackground(canvas, top);
                for (OverlayInfo effect : effects) {
                    drawEffectClip(canvas, top, effect, false, effects.size() == 1);
                }
                top = top + rowHeight + rowSpacing;
            }
        }
        return top;
    }

    private boolean isCoverTapped(MotionEvent event) {
        if (!coverVisible) {
            return false;
        }
        float editCoverDrawLeft = getEditCoverDrawLeft();
        float right = coverWidth + editCoverDrawLeft;
        float x = event.getX() + getScrollX();
        return x >= editCoverDrawLeft && x <= right;
    }

    private void drawEffectIcon(Canvas canvas, float top) {
        float scrollX = getScrollX();
        float right = getWidth() / 2 - iconOffset;
        float left = right - iconSize;
        if (right < scrollX) {
            return;
        }
        float iconTop = top + (rowHeight - iconSize) / 2;
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), 2131230964), null,
                new RectF(left, iconTop, right, iconSize + iconTop), null);
    }

    private boolean isBelowTracks(MotionEvent event) {
        float x = event.getX() + getScrollX();
        float y = event.getY();
        float tracksTop = trackHeight + rowSpacing;
        if (y < tracksTop) {
            return false;
        }
        return x >= getWidth() / 2;
    }

    private void drawClipFrames(Canvas canvas, MediaBean clip, float left, int startTime) {
        float scrollX = getScrollX();
        if (left < scrollX) {
            // 跳过屏幕左侧不可见的帧
            int skipped = Float.valueOf((scrollX - left) / pixelsPerSecond).intValue();
            drawFrameRange(canvas, clip, skipped, startTime + skipped * 1000, startTime + clip.getPlayDuration(), left + pixelsPerSecond * skipped);
        } else {
            drawFrameRange(canvas, clip, 0, startTime, startTime + clip.getPlayDuration(), left);
        }
    }

    private boolean checkHandleTouch(MotionEvent event, TrackHandle handle) {
        float x = event.getX() + getScrollX();
        return x >= handle.bounds.left - iconWidth && x <= handle.bounds.right + iconWidth;
    }

    public EffectListener getEffectListener() {
        return effectListener;
    }

    public int getMode() {
        return mode;
    }

    private void drawClips(Canvas canvas) {
        if (!musicDirty) {
            return;
        }
        ArrayList<MediaBean> clips = new ArrayList<>(videoState.getMediaList());
        int scrollX = getScrollX();
        float left = getWidth() / 2.0F;
        int transitionIndex = 0;
        int startTime = 0;
        for (int i = 0; i < clips.size(); i++) {
            MediaBean clip = clips.get(i);
            float clipWidth = computeClipWidth(i, clip);
            if (!isClipVisible(clipWidth, scrollX, left)) {
                left = left + clipWidth + clipSpacing;
                startTime += clip.getPlayDuration();
            } else {
                drawClipFrames(canvas, clips.get(i), left, startTime);
                int playDuration = clip.getPlayDuration();
                if (clip == videoState.getCurrentMedia()) {
                    cropStartX = computeCropStartX(left, playDuration, clipWidth, clip.getCropStartOffSet());
                    cropEndX = computeCropEndX(left, playDuration, clipWidth, clip.getCropEndOffset());
                    canvas.drawRect(new RectF(left, 0.0F, left + clipWidth, trackHeight), selectionPaint);
                }
                left = left + clipWidth + clipSpacing;
                startTime += playDuration;
            }
        }
        float transitionLeft = getWidth() / 2.0F;
        ArrayList<TrackHandle> newHandles = new ArrayList<>();
        for (; transitionIndex < clips.size() - 1; transitionIndex++) {
            float clipWidth = computeClipWidth(transitionIndex, clips.get(transitionIndex));
            float clipRight;
            if (!isClipVisible(clipWidth, scrollX, transitionLeft)) {
                clipRight = transitionLeft + clipWidth;
            } else {
                clipRight = transitionLeft + clipWidth;
                drawTransition(canvas, transitionIndex, clipRight, newHandles);
            }
            transitionLeft = clipRight + clipSpacing;
        }
        handles = newHandles;
        if (!clips.isEmpty()) {
            drawCropHandle(canvas, cropStartX);
            drawCropHandle(canvas, cropEndX);
        }
    }

    private int indexOfClipAt(MotionEvent event) {
        float x = event.getX() + getScrollX();
        if (event.getY() > trackHeight) {
            return -1;
        }
        float right = getWidth() / 2;
        if (x < right) {
            return -1;
        }
        List<MediaBean> clips = new ArrayList<>(videoState.getMediaList());
        for (int i = 0; i < clips.size(); i++) {
            right = right + computeClipWidth(i, clips.get(i)) + clipSpacing;
            if (x < right) {
                return i;
            }
        }
        return -1;
    }

    private void drawFrameRange(Canvas canvas, MediaBean clip, int frameIndex, int time, int endTime, float left) {
        int visibleRight = getScrollX() + getWidth();
        do {
            String key = clip.getClipId() + EditorStrings.decode("") + frameIndex;
            SoftReference<Bitmap> reference = thumbnailCache.get(key);
            if (reference != null && reference.get() != null) {
                Bitmap bitmap = reference.get();
                if (time + 1000 <= endTime) {
                    RectF dst = new RectF(left, 0.0F, pixelsPerSecond + left, trackHeight);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, clipThumbWidth, clipThumbHeight), dst, null);
                } else {
                    // 最后一帧只绘制剩余部分
                    float partWidth = (endTime - time) * pixelsPerSecond / 1000.0F;
                    RectF dst = new RectF(left, 0.0F, left + partWidth, trackHeight);
                    int srcWidth = Float.valueOf(partWidth).intValue();
                    canvas.drawBitmap(bitmap, new Rect(0, 0, srcWidth, clipThumbHeight), dst, null);
                }
            } else {
                loadThumbnailAsync(clip, time, clipThumbWidth, key);
            }
            frameIndex++;
            time += 1000;
            left += pixelsPerSecond;
        } while (time <= endTime && !(left > visibleRight));
    }

    private void drawMusicBackground(Canvas canvas, ClipFrame music, float top) {
        float center = getWidth() / 2.0F;
        int musicEnd = music == null ? 0 : music.getEndMs().intValue() + music.getStartMs().intValue() - music.getTrackIndex().intValue();
        float end = getPixelsPerMillisecond() * Math.max(musicEnd, totalDuration) + center;
        float bottom = rowHeight + top;
        float scrollX = getScrollX();
        float max = Math.max(scrollX, center);
        float min = Math.min(scrollX + getWidth(), end);
        canvas.drawRect(new RectF(max, top, min, bottom), musicBackgroundPaint);
    }

    private void drawMusicClip(Canvas canvas, float top, ClipFrame music, boolean showHandles, boolean showLabel) {
        float center = getWidth() / 2.0F;
        float bottom = rowHeight + top;
        float startTime = music.getEndMs().intValue();
        float endTime = (music.getVolume().intValue() - music.getOrder().intValue()) / music.getAlpha() + startTime;
        float left = startTime * getPixelsPerMillisecond() + center;
        float right = center + endTime * getPixelsPerMillisecond();
        float scrollX = getScrollX();
        if (right <= scrollX) {
            return;
        }
        if (left >= getWidth() + scrollX) {
            return;
        }
        float max = Math.max(scrollX, left);
        float min = Math.min(scrollX + getWidth(), right);
        canvas.drawRect(new RectF(max, top, min, bottom), musicClipPaint);
        if (showLabel) {
            float textX = textPadding + left;
            float textY = (rowHeight - textHeightOffset) / 2.0F + top + textAscent;
            canvas.drawText(music.getLabel() + " " + FontTimeUtil.formatDuration(Float.valueOf((music.getVolume().intValue() - music.getOrder().intValue())
                    / music.getAlpha().floatValue()).intValue()), textX, textY, musicTextPaint);
        }
        if (showHandles) {
            leftHandle.active = true;
            rightHandle.active = true;
            drawTrimHandle(canvas, left - scrollHandleWidth, top, leftHandle.area);
            drawTrimHandle(canvas, right, top, rightHandle.area);
        }
    }

    private float drawMusicTrack(Canvas canvas, float top) {
        ArrayList<ClipFrame> audios = videoState.getProject().getClips();
        if (audios != null && !audios.isEmpty()) {
            if (selectedTrack == TYPE_MUSIC) {
                for (int i = 0; i < audios.size(); i++) {
                    ClipFrame music = audios.get(i);
                    drawMusicIcon(canvas, top);
                    drawMusicBackground(canvas, music, top);
                    drawMusicClip(canvas, top, music, selectedType == TYPE_MUSIC && selectedIndex == i, true);
                    top = top + rowHeight + rowSpacing;
                }
            } else {
                drawMusicIcon(canvas, top);
                drawMusicBackground(canvas, null, top);
                for (ClipFrame music : audios) {
                    drawMusicClip(canvas, top, music, false, audios.size() == 1);
                }
                top = top + rowHeight + rowSpacing;
            }
        }
        return top;
    }

    private void drawMusicIcon(Canvas canvas, float top) {
        float scrollX = getScrollX();
        float right = getWidth() / 2 - iconOffset;
        float left = right - iconSize;
        if (right < scrollX) {
            return;
        }
        float iconTop = top + (rowHeight - iconSize) / 2;
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), 2131230965), null,
                new RectF(left, iconTop, right, iconSize + iconTop), null);
    }

    private void drawCropHandle(Canvas canvas, float left) {
        if (!rightHandleVisible) {
            return;
        }
        if (left >= 0.0F) {
            float right = scrollHandleWidth + left;
            canvas.drawRect(new RectF(left, 0.0F, right, trackHeight), scrollHandlePaint);
            canvas.drawRect(left + (scrollHandleWidth - scrollHandleGripWidth) / 2.0F, (trackHeight - scrollHandleGripHeight) / 2.0F + 0.0F,
                    left + (scrollHandleWidth + scrollHandleGripWidth) / 2.0F, (trackHeight + scrollHandleGripHeight) / 2.0F + 0.0F, scrollHandleLinePaint);
        }
    }

    private void drawStickerBackground(Canvas canvas, float top) {
        float center = getWidth() / 2.0F;
        float end = getPixelsPerMillisecond() * totalDuration + center;
        float bottom = rowHeight + top;
        float scrollX = getScrollX();
        float max = Math.max(scrollX, center);
        float min = Math.min(scrollX + getWidth(), end);
        canvas.drawRect(new RectF(max, top, min, bottom), stickerBackgroundPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        drawCover(canvas);
        drawClips(canvas);
        float tracksTop = trackHeight + rowSpacing;
        leftHandle.active = false;
        rightHandle.active = false;
        drawEffectTrack(canvas, drawStickerTrack(canvas, drawTextTrack(canvas, drawMusicTrack(canvas, tracksTop))));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width, getContentHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GestureDetector detector = gestureDetector;
        if (detector != null) {
            return detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looperThread == null) {
            looperThread = LooperThread.startFor(this, handler -> this.handler = handler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (looperThread != null) {
            looperThread.quitLooper();
            looperThread = null;
        }
        handler = null;
    }

    private void drawStickerClip(Canvas canvas, float top, StickerInfo sticker, boolean showHandles, boolean showLabel) {
        float center = getWidth() / 2.0F;
        float bottom = rowHeight + top;
        int startTime = sticker.getStickerIndex();
        int endTime = sticker.getWidth().intValue() + startTime - sticker.getEndMs().intValue();
        float left = startTime * getPixelsPerMillisecond() + center;
        float right = center + endTime * getPixelsPerMillisecond();
        float scrollX = getScrollX();
        if (right <= scrollX) {
            return;
        }
        if (left >= getWidth() + scrollX) {
            return;
        }
        float max = Math.max(scrollX, left);
        float min = Math.min(scrollX + getWidth(), right);
        canvas.drawRect(new RectF(max, top, min, bottom), stickerClipPaint);
        if (showLabel) {
            float textY = (rowHeight - textHeightOffset) / 2.0F + top + textAscent;
            boolean hasThumb = false;
            SoftReference<Bitmap> reference = thumbnailCache.get(sticker.getPath());
            if (reference != null && reference.get() != null) {
                Bitmap bitmap = reference.get();
                float thumbLeft = stickerThumbGap + left;
                float thumbTop = (rowHeight - stickerThumbWidth) / 2 + top;
                float thumbBottom = (rowHeight + stickerThumbWidth) / 2 + top;
                canvas.drawBitmap(bitmap, null, new RectF(thumbLeft, thumbTop, stickerThumbWidth + thumbLeft, thumbBottom), null);
                hasThumb = true;
            } else {
                Handler h = handler;
                if (h == null || thumbnailPendingLoads.containsKey(sticker.getPath())) {
                    return;
                }
                thumbnailPendingLoads.put(sticker.getPath(), Boolean.TRUE);
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap();
                            builder.load(sticker.getPath());
                            Bitmap thumb = builder.override(stickerThumbWidth).skipMemoryCache(true).submit().get();
                            thumbnailPendingLoads.remove(sticker.getPath());
                            if (thumb != null) {
                                thumbnailCache.put(sticker.getPath(), new SoftReference<>(thumb));
                                postInvalidate();
                            }
                        } catch (Exception e) {
                            AppLog.error(EditorStrings.decode(""), e);
                        }
                    }
                });
            }
            String duration = FontTimeUtil.formatDuration(sticker.getWidth().intValue() - sticker.getEndMs().intValue());
            float textX = textPadding + left;
            canvas.drawText(duration, hasThumb ? textX + stickerThumbGap + stickerThumbWidth : textX, textY, stickerTextPaint);
        }
        if (showHandles) {
            leftHandle.active = true;
            rightHandle.active = true;
            drawTrimHandle(canvas, left - scrollHandleWidth, top, leftHandle.area);
            drawTrimHandle(canvas, right, top, rightHandle.area);
        }
    }

    private float drawStickerTrack(Canvas canvas, float top) {
        ArrayList<StickerInfo> stickers = videoState.getProject().getStickers();
        if (stickers != null && !stickers.isEmpty()) {
            if (selectedTrack == TYPE_STICKER) {
                for (int i = 0; i < stickers.size(); i++) {
                    StickerInfo sticker = stickers.get(i);
                    drawStickerIcon(canvas, top);
                    drawStickerBackground(canvas, top);
                    drawStickerClip(canvas, top, sticker, selectedType == TYPE_STICKER && selectedIndex == i, true);
                    top = top + rowHeight + rowSpacing;
                }
            } else {
                drawStickerIcon(canvas, top);
                drawStickerBackground(canvas, top);
                for (StickerInfo sticker : stickers) {
                    drawStickerClip(canvas, top, sticker, false, stickers.size() == 1);
                }
                top = top + rowHeight + rowSpacing;
            }
        }
        return top;
    }

    private void drawStickerIcon(Canvas canvas, float top) {
        float scrollX = getScrollX();
        float right = getWidth() / 2 - iconOffset;
        float left = right - iconSize;
        if (right < scrollX) {
            return;
        }
        float iconTop = top + (rowHeight - iconSize) / 2;
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), 2131230966), null,
                new RectF(left, iconTop, right, iconSize + iconTop), null);
    }

    private void drawTextBackground(Canvas canvas, float top) {
        float center = getWidth() / 2.0F;
        float end = getPixelsPerMillisecond() * totalDuration + center;
        float bottom = rowHeight + top;
        float scrollX = getScrollX();
        float max = Math.max(scrollX, center);
        float min = Math.min(scrollX + getWidth(), end);
        canvas.drawRect(new RectF(max, top, min, bottom), textBackgroundPaint);
    }

    public void setCurrentPlayTime(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        scrollToCurrentTime();
        postInvalidate();
    }

    public void setEffectListener(EffectListener effectListener) {
        this.effectListener = effectListener;
    }

    public void setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public void setMusicListener(MusicListener l_) {
        musicListener = l_;
    }

    public void setProjectState(PlaybackTimeline videoState) {
        this.videoState = videoState;
    }

    public void setSpaceListener(SpaceListener l_) {
        spaceListener = l_;
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public void setTextListener(TextListener tl) {
        textListener = tl;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
        scrollToCurrentTime();
        postInvalidate(); // 重绘
    }

    public void setTransitionListener(TransitionListener transitionListener) {
        this.transitionListener = transitionListener;
    }

    public void setVideoListener(VideoListener l_) {
        videoListener = l_;
    }

    private void drawTextClip(Canvas canvas, float top, TextConfig text, boolean showHandles, boolean showLabel) {
        float center = getWidth() / 2.0F;
        float bottom = rowHeight + top;
        int startTime = text.getWrapWidth();
        int endTime = text.getBackgroundColor().intValue() + startTime - text.getItalic().intValue();
        float left = startTime * getPixelsPerMillisecond() + center;
        float right = center + endTime * getPixelsPerMillisecond();
        float scrollX = getScrollX();
        if (right <= scrollX) {
            return;
        }
        if (left >= getWidth() + scrollX) {
            return;
        }
        float max = Math.max(scrollX, left);
        float min = Math.min(scrollX + getWidth(), right);
        canvas.drawRect(new RectF(max, top, min, bottom), textClipPaint);
        if (showLabel) {
            float textX = textPadding + left;
            float textY = (rowHeight - textHeightOffset) / 2.0F + top + textAscent;
            canvas.drawText(text.getFontName() + " " + FontTimeUtil.formatDuration(text.getBackgroundColor().intValue() - text.getItalic().intValue()), textX, textY, textLabelPaint);
        }
        if (showHandles) {
            leftHandle.active = true;
            rightHandle.active = true;
            drawTrimHandle(canvas, left - scrollHandleWidth, top, leftHandle.area);
            drawTrimHandle(canvas, right, top, rightHandle.area);
        }
    }

    private float drawTextTrack(Canvas canvas, float top) {
        ArrayList<TextConfig> texts = videoState.getProject().getTextOverlays();
        if (texts != null && !texts.isEmpty()) {
            if (selectedTrack == TYPE_TEXT) {
                for (int i = 0; i < texts.size(); i++) {
                    TextConfig text = texts.get(i);
                    drawTextIcon(canvas, top);
                    drawTextBackground(canvas, top);
                    drawTextClip(canvas, top, text, selectedType == TYPE_TEXT && selectedIndex == i, true);
                    top = top + rowHeight + rowSpacing;
                }
            } else {
                drawTextIcon(canvas, top);
                drawTextBackground(canvas, top);
                for (TextConfig text : texts) {
                    drawTextClip(canvas, top, text, false, texts.size() == 1);
                }
                top = top + rowHeight + rowSpacing;
            }
        }
        return top;
    }

    private void drawTextIcon(Canvas canvas, float top) {
        float scrollX = getScrollX();
        float right = getWidth() / 2 - iconOffset;
        float left = right - iconSize;
        if (right < scrollX) {
            return;
        }
        float iconTop = top + (rowHeight - iconSize) / 2;
        canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), 2131230967), null,
                new RectF(left, iconTop, right, iconSize + iconTop), null);
    }

    // 绘制片段两端的裁剪滑块，并记录其区域
    private void drawTrimHandle(Canvas canvas, float left, float top, RectF out) {
        float right = scrollHandleWidth + left;
        float bottom = rowHeight + top;
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRect(rect, scrollHandlePaint);
        out.left = rect.left;
        out.top = rect.top;
        out.right = rect.right;
        out.bottom = rect.bottom;
        canvas.drawRect(left + (scrollHandleWidth - scrollHandleGripWidth) / 2.0F, top + (rowHeight - scrollHandleGripHeight) / 2.0F,
                left + (scrollHandleWidth + scrollHandleGripWidth) / 2.0F, top + (rowHeight + scrollHandleGripHeight) / 2.0F, scrollHandleLinePaint);
    }

    private void drawTransition(Canvas canvas, int index, float clipRight, List<TrackHandle> list) {
        if (!leftHandleVisible) {
            return;
        }
        float left = clipRight - (iconWidth - clipSpacing) / 2.0F;
        float top = (trackHeight - iconHeight) / 2.0F;
        int icon = mode == MODE_NORMAL ? 2131230968 : 2131230969;
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), icon), left, top, null);
        TrackHandle handle = new TrackHandle();
        handle.bounds = new RectF(left, top, iconWidth + left, iconHeight + top);
        handle.index = index;
        list.add(handle);
    }

    public void markMusicDirty() {
        musicDirty = true;
    }

    private void onCoverTapped() {
    }

    private boolean checkSpaceTapped(MotionEvent event) {
        return false;
    }

    public void setEditCoverListener(EditCoverListener listener) {
    }

    public interface SpaceListener {
        void onSpaceChanged();
    }

    // 裁剪点包装类
    public class HandleState {
        public boolean active;
        public RectF area = new RectF();
    }

    public interface TextListener {
        void onTextTrimmed(TextConfig text, int oldEnd, int newEnd);

        void onTextMoved(TextConfig text, int oldStart, int newStart);

        void onTrackTextSelected(TextConfig text);
    }

    public interface MusicListener {
        void onMusicMoved(ClipFrame clip, int oldStart, int newStart);

        void onMusicTrimmed(ClipFrame clip, int oldEnd, int newEnd);

        void onMusicSelected(ClipFrame audioClip);
    }

    public interface ImageProvider {
        Bitmap provideBitmap(int position, int width, int height);
    }

    public static class TrackHandle {
        public RectF bounds; // 绘制图标的边界
        public int index; // 图标索引，对应片段
    }

    public interface EditCoverListener {
    }

    public interface TransitionListener {
        void onTransitionChanged(int clipId);
    }

    public interface StickerListener {
        void onStickerTrimmed(StickerInfo sticker);

        void onTrackStickerSelected(StickerInfo sticker);
    }

    public interface EffectListener {
        void onEffectMoved(OverlayInfo overlayInfo);

        void onEffectSelected(OverlayInfo overlayInfo);
    }

    public interface VideoListener {
        void onScrollTo(int timestamp);

        void onScrollEnd(int index);

        void onClipChanged(MediaBean newVideo);
    }
}
