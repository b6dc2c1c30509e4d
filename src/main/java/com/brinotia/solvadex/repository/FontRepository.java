/*
 * Wraps the font-list API and font file downloads behind a shared instance. requestFontList hands
 * a new FontRequest to RequestLauncher, and that request's callServiceApi asks ResourceService for
 * the font list stream. downloadFontFile fetches a font's URL into the local path that MediaFiles
 * picks for that font and reports progress through the given callback.
 */
package com.brinotia.solvadex.repository;

import android.content.Context;

import app.net.request.ApiRequest;
import app.net.request.ApiResult;
import app.net.request.RequestLauncher;
import app.net.request.ResourceService;
import app.net.NetRequest;
import app.net.ProgressCallback;
import app.util.MediaFiles;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能/目的：封装字体列表接口和字体文件下载。
 */
public class FontRepository {
    public static FontRepository instance = new FontRepository();

    public static FontRepository getInstance() {
        return instance;
    }

    public static class FontRequest extends ApiRequest<List<FontBean>> {

        /**
         * 功能/目的：调用资源服务获取字体列表。
         *
         * @param service 外部资源服务接口实例。
         * @return 字体列表请求结果流，可供调用方订阅。
         */
        @Override
        public Observable<ApiResult<List<FontBean>>> callServiceApi(ResourceService service) {
            return service.fetchFonts();
        }
    }

    /**
     * 功能/目的：请求字体列表。
     *
     * @return 字体列表请求结果流，可供调用方订阅。
     */
    public Observable<ApiResult<List<FontBean>>> requestFontList() {
        // Each call creates a new request object, so no request state is shared between calls.
        return RequestLauncher.launch(new FontRequest());
    }

    /**
     * 功能/目的：下载字体文件到本地字体路径。
     *
     * @param context 用于操作应用资源与界面的上下文。
     * @param font 被处理的字体条目。
     * @param callback 网络下载进度回调。
     */
    public void downloadFontFile(Context context, FontBean font, ProgressCallback callback){
        // The target path comes from MediaFiles for this font, so the file lands where that helper
        // expects to find it later.
        NetRequest.create(context, font.getFont_url(), MediaFiles.getFontPath(context, font))
                .enqueue(callback);
    }
}
