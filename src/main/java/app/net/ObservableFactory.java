/*
 * Builds an RxJava Observable for the request a RequestConfig describes.
 */
package app.net;

import io.reactivex.Observable;

public interface ObservableFactory {
    Observable createObservable(RequestConfig requestConfig);
}
