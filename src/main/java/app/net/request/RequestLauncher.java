/*
 * Hands a request to the application's shared loader, which turns it into an Observable of the
 * wrapped result.
 */
package app.net.request;

import com.brinotia.solvadex.application.SolvaDexApplication;

import io.reactivex.Observable;

public class RequestLauncher {
    public static <T> Observable<ApiResult<T>> launch(ApiRequest<T> request) {
        return SolvaDexApplication.getInstance().getImageLoader().createObservable(request);
    }
}
