/*
 * Per-request settings: base URL, Retrofit call, retry count and delays, grouping tag and response
 * decryptor.
 */
package app.net;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public interface RequestConfig {
    String getBaseURL();
    Observable getObservable(Retrofit retrofit);
    int getRetryCount();
    long getRetryDelay();
    long getRetryIncreaseDelay();
    Object getTag();
    Decryptor responseDecryptHandler();
}
