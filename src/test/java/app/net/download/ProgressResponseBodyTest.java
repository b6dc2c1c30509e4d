/*
 * Checks that ProgressResponseBody reports bytes read through a ProgressNotifier. The reports are
 * posted to the main looper, which the test idles before each check. A body of 2500 bytes is read
 * first in part and then to its end, so the test can check which reports appear and when the
 * notifier counts as done.
 */
package app.net.download;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.net.ProgressCallback;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgressResponseBodyTest {

    @Test
    public void reportsEveryKilobyteOnTheMainThreadAndMarksTheEnd() throws Exception {
        List<String> reports = new ArrayList<>();
        // The callback only records each progress report as "current/total". Start, success and
        // error are ignored.
        ProgressNotifier notifier = new ProgressNotifier(new Handler(Looper.getMainLooper()), new ProgressCallback() {
            public void onProgress(long current, long total) {
                reports.add(current + "/" + total);
            }

            public void onStart() {
            }

            public void onSuccess(String result) {
            }

            public void onError(Throwable error) {
            }
        });
        // the server's body arrives 600 bytes at a time
        Buffer data = new Buffer().write(new byte[2500]);
        // Each read is limited to 600 bytes, so the count rises in steps of 600: 600, 1200, 1800,
        // 2400, then 2500.
        ResponseBody served = ResponseBody.create(null, 2500, Okio.buffer(new ForwardingSource(data) {
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                return super.read(sink, Math.min(byteCount, 600));
            }
        }));
        ResponseBody body = new ProgressResponseBody(served, notifier);

        // 2400 of the 2500 bytes are read. The body is not used up yet, so the notifier must not
        // be done.
        body.source().readByteArray(2400);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notifier.isDone());

        body.source().readByteArray();
        shadowOf(Looper.getMainLooper()).idle();
        // Reports come at 1200 and 2400 and then at 2500 when the last 100 bytes arrive. The 600
        // and 1800 steps produce no report.
        assertEquals("[1200/2500, 2400/2500, 2500/2500]", reports.toString());
        assertTrue(notifier.isDone());
    }
}
