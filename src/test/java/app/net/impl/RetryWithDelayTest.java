/*
 * Checks the retry policy RetryWithDelay through Observable.retryWhen. The helper counts how many
 * times a failing source is subscribed before its error reaches the observer.
 */
package app.net.impl;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

public class RetryWithDelayTest {

    private static int attempts(Throwable error) {
        AtomicInteger attempts = new AtomicInteger();
        TestObserver<Object> observer = Observable.defer(() -> {
            attempts.incrementAndGet();
            return Observable.error(error);
        }).retryWhen(new RetryWithDelay<>(2, 1, 1)).test();
        // Blocks until the stream ends, because the retries may be delayed.
        observer.awaitTerminalEvent();
        observer.assertError(error);
        return attempts.get();
    }

    @Test
    public void ioErrorsAreRetriedUpToTheCountThenPassedOn() {
        assertEquals(3, attempts(new IOException("offline")));
    }

    @Test
    public void otherErrorsEndTheStreamAtOnce() {
        // Any other error goes straight to the observer after the single first attempt.
        assertEquals(1, attempts(new IllegalStateException("bad json")));
    }
}
