package app.edit.popup;

import static solvadex.editor.EditorStrings.resolveText;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.player.video.MediaClip;
import app.player.video.Renderer;
import app.player.video.ExportCallback;
import app.player.video.Region;

import app.util.AppLog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 追踪版 Renderer 委托代理：包装任意 {@link Renderer} 实现，在部分方法调用时打印参数与结果日志，
 * 其余方法直接委托。
 */
public class TracingVideoProxy implements Renderer {

    public static final String TAG = resolveText("");

    public final Renderer delegate;

    public TracingVideoProxy(Context context, Renderer delegate) {
        context.getApplicationContext();
        this.delegate = delegate;
    }

    public static String toJson(Region region) {
        return JSON.toJSONString(region);
    }

    @Override
    public void setVolume(int id, float value) {
        this.delegate.setVolume(id, value);
    }

    @Override
    public int addClip(Uri uri) {
        AppLog.warn(TAG, resolveText("") + uri.toString() + resolveText(""));
        return this.delegate.addClip(uri);
    }

    @Override
    public void setFilterIntensity(int id, float value) {
        this.delegate.setFilterIntensity(id, value);
    }

    @Override
    public void updateSticker(int id, Region region, int start, int end, int rotation) {
        AppLog.warn(TAG, resolveText("") + id + resolveText("") + toJson(region) + resolveText("") + start + resolveText("") + end + resolveText("") + rotation + resolveText(""));
        this.delegate.updateSticker(id, region, start, end, rotation);
    }

    @Override
    public void removeBitmapOverlay(int id) {
        AppLog.warn(TAG, resolveText("") + id + resolveText(""));
        this.delegate.removeBitmapOverlay(id);
    }

    @Override
    public void setClipOrder(ArrayList<String> clipIds) {
        this.delegate.setClipOrder(clipIds);
    }

    @Override
    public int addAudio(Uri uri, int startTime) {
        return this.delegate.addAudio(uri, startTime);
    }

    @Override
    public int addSticker(String folderPath, int start, int end, Region region, Region frameRegion) {
        int id = this.delegate.addSticker(folderPath, start, end, region, frameRegion);
        AppLog.warn(TAG, id + resolveText("") + folderPath + resolveText("") + start + resolveText("") + end + resolveText("") + toJson(region) + resolveText("") + toJson(frameRegion) + resolveText(""));
        return id;
    }

    @Override
    public void setCanvasSize(Renderer.AspectRatio canvasSize) {
        this.delegate.setCanvasSize(canvasSize);
    }

    @Override
    public int addImageClip(Uri uri, int durationMs) {
        return this.delegate.addImageClip(uri, durationMs);
    }

    @Override
    public void setClipRotation(int id, int rotation) {
        this.delegate.setClipRotation(id, rotation);
    }

    @Override
    public void setAudioVolume(int id, float value) {
        this.delegate.setAudioVolume(id, value);
    }

    @Override
    public void seekTo(int position) {
        this.delegate.seekTo(position);
    }

    @Override
    public void updateImage(int id, Bitmap bitmap) {
        AppLog.warn(TAG, resolveText("") + id + resolveText(""));
        this.delegate.updateImage(id, bitmap);
    }

    @Override
    public void exportAudio(Uri uri, String outputPath, double start, double end) {
        this.delegate.exportAudio(uri, outputPath, start, end);
    }

    @Override
    public void setTint(int id, float value) {
        this.delegate.setTint(id, value);
    }

    @Override
    public void setExposure(int id, float value) {
        this.delegate.setExposure(id, value);
    }

    @Override
    public void setClipRange(int id, int startTime, int endTime) {
        this.delegate.setClipRange(id, startTime, endTime);
    }

    @Override
    public void setBrightness(int id, float value) {
        this.delegate.setBrightness(id, value);
    }

    @Override
    public void removeImage(int id) {
        AppLog.warn(TAG, resolveText("") + id + resolveText(""));
        this.delegate.removeImage(id);
    }

    @Override
    public void setContrast(int id, float value) {
        this.delegate.setContrast(id, value);
    }

    @Override
    public int addImage(Bitmap bitmap, int start, int end, Region region, Region frameRegion) {
        AppLog.warn(TAG, resolveText("") + start + resolveText("") + end + resolveText("") + toJson(region) + resolveText("") + toJson(frameRegion) + resolveText(""));
        return this.delegate.addImage(bitmap, start, end, region, frameRegion);
    }

    @Override
    public void setFilter(int id, int filter) {
        this.delegate.setFilter(id, filter);
    }

    @Override
    public void setAudioClipRange(int clipId, int start, int trimStart, int trimEnd) {
        this.delegate.setAudioClipRange(clipId, start, trimStart, trimEnd);
    }

    @Override
    public void removeSticker(int id) {
        this.delegate.removeSticker(id);
    }

    @Override
    public Bitmap getFrame(int width, int height, int position) {
        if (this.delegate == null) {
            return null;
        }
        AppLog.warn(TAG, resolveText("") + width + resolveText("") + height + resolveText("") + position + resolveText(""));
        Bitmap bitmap = this.delegate.getFrame(width, height, position);
        AppLog.warn(TAG, resolveText("") + bitmap);
        return bitmap;
    }

    @Override
    public void removeTransition(int id) {
        AppLog.warn(TAG, resolveText("") + id + resolveText(""));
        this.delegate.removeTransition(id);
    }

    @Override
    public void setSaturation(int id, float value) {
        this.delegate.setSaturation(id, value);
    }

    @Override
    public void setMirrored(int id, boolean mirrored) {
        this.delegate.setMirrored(id, mirrored);
    }

    @Override
    public void start() {
        this.delegate.start();
    }

    @Override
    public void removeClip(int id) {
        AppLog.warn(TAG, resolveText("") + id + resolveText(""));
        this.delegate.removeClip(id);
    }

    @Override
    public void pause() {
        this.delegate.pause();
    }

    @Override
    public int addEffect(MediaClip.TransitionType transitionType, int start, int end) {
        return this.delegate.addEffect(transitionType, start, end);
    }

    @Override
    public void setListener(ExportCallback playerListener) {
        this.delegate.setListener(playerListener);
    }

    @Override
    public void setTemperature(int id, float value) {
        this.delegate.setTemperature(id, value);
    }

    @Override
    public void stop() {
        this.delegate.stop();
    }

    @Override
    public int addTransition(int clipId, int duration, MediaClip.Kind kind) {
        AppLog.warn(TAG, resolveText("") + clipId + resolveText("") + duration + resolveText("") + kind.name() + resolveText(""));
        return this.delegate.addTransition(clipId, duration, kind);
    }

    @Override
    public void updateEffectRange(int id, int start, int end) {
        AppLog.warn(TAG, resolveText("") + id + resolveText("") + start + resolveText("") + end + resolveText(""));
        this.delegate.updateEffectRange(id, start, end);
    }

    @Override
    public void removeEffect(int id) {
        this.delegate.removeEffect(id);
    }

    @Override
    public void updateImageLayout(int id, Region region, int start, int end, int rotation) {
        AppLog.warn(TAG, resolveText("") + id + resolveText("") + toJson(region) + resolveText("") + start + resolveText("") + end + resolveText("") + rotation + resolveText(""));
        this.delegate.updateImageLayout(id, region, start, end, rotation);
    }

    @Override
    public void export(String outputPath, Renderer.EffectSelectListener exportQuality, int frameRate) {
        this.delegate.export(outputPath, exportQuality, frameRate);
    }

    @Override
    public void setClipSpeed(int id, float value) {
        this.delegate.setClipSpeed(id, value);
    }

    @Override
    public void removeAudio(int clipId) {
        this.delegate.removeAudio(clipId);
    }
}
