/*
 * Base class for requests against one fixed resource service. It supplies the base URL, no tag and
 * no response decryptor, and fixed retry settings of 2 retries, 1000 ms delay and 200 ms increase.
 * getObservable builds a ResourceService from the Retrofit instance passed in and hands it to
 * callServiceApi. Each subclass only picks which endpoint to call.
 */
package app.net.request;

import app.net.Decryptor;
import app.net.RequestConfig;

import solvadex.editor.EditorStrings;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public abstract class ApiRequest<T> implements RequestConfig {
    @Override
    public String getBaseURL() {
        return EditorStrings.resolveText("Cx0QMTdxRUYABiIIBgcGMkgKIjdKNDxOHgEyMGZbRxcDLxQcChA1SAY+KQ==");
    }

    /**
     * retrofit.create returns a proxy implementing ResourceService, whose annotated methods become
     * HTTP calls on the configured base URL.
     */
    @Override
    public Observable<ApiResult<T>> getObservable(Retrofit retrofit) {
        return callServiceApi(retrofit.create(ResourceService.class));
    }

    /**
     * Subclasses call one ResourceService method and return its Observable unchanged in type.
     */
    public abstract Observable<ApiResult<T>> callServiceApi(ResourceService service);


    @Override
    public Decryptor responseDecryptHandler() {
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public long getRetryIncreaseDelay() {
        return 200;
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public long getRetryDelay() {
        return 1000;
    }
}
