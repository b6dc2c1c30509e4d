/*
 * Robolectric test. startRecording creates its output file at once, inside the app's external
 * Music folder, and returns the path. stopRecording then sets the recorder field to null.
 */
package app.edit.popup2;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {

    @Test
    public void aVoiceOverIsRecordedToANewFileInTheMusicFolder() {
        Application app = RuntimeEnvironment.getApplication();
        AudioRecorder recorder = new AudioRecorder();

        String path = recorder.startRecording(app);

        // The file must exist straight after startRecording, before any audio is stopped.
        assertTrue(new File(path).isFile());
        assertTrue(path.startsWith(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath()));
        recorder.stopRecording();
        assertNull(recorder.recorder);
    }
}
