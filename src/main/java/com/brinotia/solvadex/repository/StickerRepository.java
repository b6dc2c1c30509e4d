package com.brinotia.solvadex.repository;

import android.content.Context;

import app.net.request.ApiResult;
import app.net.request.ApiRequest;
import app.net.request.RequestLauncher;
import app.net.request.ResourceService;
import app.net.NetRequest;
import app.net.ProgressCallback;
import app.util.MediaFiles;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 加载贴纸资源，数据结构为CategoryBean和StickerBean
 */

public class StickerRepository {
    public HashMap<String, List<StickerBean>> stickers = new HashMap<>();
    public List<CategoryBean> categories;

    public final static StickerRepository instance = new StickerRepository();

    public static StickerRepository getInstance() {
        return instance;
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    public HashMap<String, List<StickerBean>> getStickers() {
        return stickers;
    }

    public void setStickers(HashMap<String, List<StickerBean>> stickers) {
        this.stickers = stickers;
    }

    public Observable<ApiResult<List<CategoryBean>>> requestStickerCategoryList() {
        if (categories == null) {
            return RequestLauncher.launch(new StickerCategoryRequest());
        } else {
            ApiResult<List<CategoryBean>> result = new ApiResult<>();
            result.setData(categories);
            return Observable.<ApiResult<List<CategoryBean>>>just(result);
        }
    }

    public Observable<ApiResult<List<StickerBean>>> requestStickerList(final Context context, String path) {
        final List<StickerBean> beans = stickers.get(path);
        if (beans == null) {
            return RequestLauncher.launch(new StickerListRequest(path))
                    .map(new Function<ApiResult<List<StickerBean>>, ApiResult<List<StickerBean>>>() {
                        @Override
                        public ApiResult<List<StickerBean>> apply(ApiResult<List<StickerBean>> result) throws Exception {
                            if (result.getExtra() != null) {
                                for (StickerBean sticker : result.getExtra()) {
                                    File file = new File(MediaFiles.getStickerPath(context, sticker));
                                    if (file.exists()) {
                                        sticker.setExist(true);
                                    } else {
                                        sticker.setExist(false);
                                    }
                                }
                            }
                            return result;
                        }
                    });
        } else {
            ApiResult<List<StickerBean>> result = new ApiResult<>();
            result.setExtra(stickers.get(path));
            return Observable.<ApiResult<List<StickerBean>>>just(result);
        }
    }

    public void downloadStickerFile(Context context, StickerBean sticker, ProgressCallback callback) {
        NetRequest
                .create(context, sticker.getZip_url(), MediaFiles.getStickerPath(context, sticker))
                .enqueue(callback);
    }

    public static class StickerCategoryRequest extends ApiRequest<List<CategoryBean>> {
        @Override
        public Observable<ApiResult<List<CategoryBean>>> callServiceApi(ResourceService service) {
            return service.fetchStickerCategories();
        }
    }

    public static class StickerListRequest extends ApiRequest<List<StickerBean>> {
        public String path;

        public StickerListRequest(String path) {
            this.path = path;
        }

        @Override
        public Observable<ApiResult<List<StickerBean>>> callServiceApi(ResourceService service) {
            return service.fetchStickers(path);
        }
    }
}
