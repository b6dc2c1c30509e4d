/*
 * Callbacks reporting a network task's start, its result or its error.
 */
package app.net;

public interface NetCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onError(Throwable error);
}
