package app.net;

import e.a.n;

/**
 * Builds the observable stream for one request configuration.
 */
public interface ObservableFactory {
    n createObservable(RequestConfig requestConfig);
}
