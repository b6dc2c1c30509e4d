/*
 * Retrofit interface for the resource endpoints. Four methods fetch fixed JSON files: music, sound
 * and sticker categories, and fonts. Two take a caller-supplied path for sticker or music lists.
 * Each returns an RxJava Observable of an ApiResult wrapping a list of beans.
 */
package app.net.request;

import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.repository.MusicBean;
import com.brinotia.solvadex.repository.StickerBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ResourceService {
   @GET("/musicCategory.json")
    Observable<ApiResult<List<CategoryBean>>> fetchMusicCategories();
    @GET("/soundCategory.json")
    Observable<ApiResult<List<CategoryBean>>> fetchSoundCategories();
    @GET("/stickerCategory.json")
    Observable<ApiResult<List<CategoryBean>>> fetchStickerCategories();

    /**
     * With encoded set to true, Retrofit inserts the url text without escaping it, so a caller can
     * pass a multi-segment path with slashes, such as one taken from a category entry.
     */
    @GET("{url}")
    Observable<ApiResult<List<StickerBean>>> fetchStickers(@Path(value = "url", encoded = true) String url);
    @GET("{url}")
    Observable<ApiResult<List<MusicBean>>> fetchMusic(@Path(value = "url", encoded = true) String url);
    @GET("/font.json")
    Observable<ApiResult<List<FontBean>>> fetchFonts();
}
