/*
 * Retry handler for Observable.retryWhen. Each upstream error is paired with a 1-based attempt
 * number. I/O-type errors on attempts up to maxRetries are answered with a timer, and its emission
 * makes retryWhen resubscribe after a delay that grows linearly. Any other error, or an error on
 * attempt maxRetries + 1, is re-emitted and ends the stream. With maxRetries 0 the first error
 * passes straight through.
 */
package app.net.impl;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class RetryWithDelay<T> implements Function<Observable<Throwable>, Observable<T>> {
    public long increaseDelayMillis;
    public int maxRetries;
    public long delayMillis;

    public RetryWithDelay(int maxRetries, long delayMillis, long increaseDelayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.increaseDelayMillis = increaseDelayMillis;
    }

    public static boolean canRetry(RetryWithDelay retryWithDelay, RetryInfo retryInfo) {
        return retryWithDelay.shouldRetry(retryInfo);
    }

    public static long getDelay(RetryWithDelay retryWithDelay) {
        return retryWithDelay.delayMillis;
    }

    public static long getIncreaseDelay(RetryWithDelay retryWithDelay) {
        return retryWithDelay.increaseDelayMillis;
    }

    @Override
    public Observable apply(Observable<Throwable> errors) {
        // The range supplies attempt numbers 1 to maxRetries + 1, and zip pairs the n-th error
        // with n.
        return errors.zipWith(Observable.range(1, this.maxRetries + 1), new BiFunction<Throwable, Integer, RetryInfo>() {
            @Override
            public RetryInfo apply(Throwable error, Integer attempt) throws Exception {
                return new RetryInfo(error, attempt.intValue());
            }
        }).flatMap(new Function<RetryInfo, Observable<Long>>() {
            @Override
            public Observable<Long> apply(RetryInfo info) {
                // Example with delayMillis 1000 and increaseDelayMillis 500: attempts 1, 2 and 3
                // wait 1000, 1500 and 2000 ms.
                if (canRetry(RetryWithDelay.this, info)) {
                    // Delay grows linearly with each further attempt
                    return Observable.timer(getDelay(RetryWithDelay.this) + ((RetryInfo.getRetryCount(info) - 1) * getIncreaseDelay(RetryWithDelay.this)), TimeUnit.MILLISECONDS);
                }
                // Emitting the error here makes retryWhen terminate downstream with it.
                return Observable.error(RetryInfo.getError(info));
            }
        });
    }

    /**
     * ConnectException, SocketTimeoutException, SSLHandshakeException and ProtocolException are
     * all IOException subclasses, so the IOException test alone admits them; TimeoutException is
     * the only extra type. With maxRetries 3, attempts 1 to 3 pass and attempt 4 fails.
     */
    public final boolean shouldRetry(RetryInfo retryInfo) {
        return (RetryInfo.getError(retryInfo) instanceof ConnectException ||
                RetryInfo.getError(retryInfo) instanceof SocketTimeoutException ||
                RetryInfo.getError(retryInfo) instanceof TimeoutException ||
                RetryInfo.getError(retryInfo) instanceof SSLHandshakeException ||
                RetryInfo.getError(retryInfo) instanceof ProtocolException ||
                RetryInfo.getError(retryInfo) instanceof IOException)
                && RetryInfo.getRetryCount(retryInfo) < this.maxRetries + 1;
    }

    /**
     * Pairs one upstream error with its 1-based attempt number.
     */
    public static class RetryInfo {
        public Throwable error;
        public int retryCount;

        public RetryInfo(Throwable error, int retryCount) {
            this.retryCount = retryCount;
            this.error = error;
        }

        public static int getRetryCount(RetryInfo info) {
            return info.retryCount;
        }

        public static Throwable getError(RetryInfo info) {
            return info.error;
        }
    }
}
