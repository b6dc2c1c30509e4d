/*
 * Records microphone audio to a new AAC file under the app's external music directory, using one
 * shared MediaRecorder. startRecording builds the output path, creates the file, then prepares and
 * starts the recorder and returns the path. On any failure it releases the recorder and returns
 * null instead. stopRecording then stops and releases the recorder, so the two calls must
 * alternate.
 */
package app.edit.popup2;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import solvadex.editor.EditorStrings;
import app.util.AppLog;

import java.io.File;
import java.util.Calendar;

public class AudioRecorder {
    public static AudioRecorder instance = new AudioRecorder();
    /**
     * Null while idle. startRecording creates it, and every stop or failure releases it and sets
     * it back to null, so each recording gets a fresh recorder.
     */
    public MediaRecorder recorder;
    public String outputPath;
    public String timestamp;

    public static AudioRecorder getInstance() {
        return instance;
    }

    public String startRecording(Context context) {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            // MediaRecorder needs the source, then the format, then the encoder, and the output
            // file before prepare and start. Any other order throws IllegalStateException, which
            // the catch turns into a null result.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // getExternalFilesDir returns null when shared storage is unavailable; the resulting
            // NullPointerException lands in the catch and gives a null result.
            final File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            StringBuilder path = new StringBuilder(dir.getAbsolutePath());
            if (!path.toString().endsWith(File.separator)) {
                path.append(File.separator);
            }
            path.append(EditorStrings.decode("EQwHLjYv"));
            path.append(File.separator);
            final File fileBack = new File(path.toString());
            if (!fileBack.exists()) {
                if (!fileBack.mkdirs()) {
                    AppLog.info(EditorStrings.decode("JQgNLSEvSh0ZTyUfDAUHI0YXNCcIMytDDwstIC4Y"));
                    recorder.release();
                    recorder = null;
                    return null;
                }
            }

            // file name: formatted date plus extension
            timestamp = DateFormat.format(EditorStrings.decode("GhAdOAkGDg0pJw4ABBcA"),
                    Calendar.getInstance()) + EditorStrings.decode("TQRQIA==");
            path.append(timestamp);
            outputPath = path.toString();

            File file = new File(outputPath);
            // createNewFile returns false when the name already exists, so a second recording
            // whose formatted time matches an existing file fails with null.
            if (!file.createNewFile()) {
                AppLog.info(EditorStrings.decode("BQgNLSEvSh0ZTyUfDAUHI0YXNCcIMytDDw0tIQ=="));
                recorder.release();
                recorder = null;
                return null;
            }
            recorder.setOutputFile(outputPath);

            recorder.prepare();
            recorder.start();

            return outputPath;
        } catch (Exception e) {
            AppLog.error(EditorStrings.decode("BQgNLSEvSh0ZTzUZCBYHZhQAMisVJQ=="), e);
            recorder.release();
            recorder = null;
            return null;
        }
    }

    public void stopRecording() {
        try {
            // Pauses first on API 24 and later. stop throws a RuntimeException when nothing usable
            // was recorded, and the catch still resets and releases the recorder. Needs a prior
            // successful startRecording, since recorder is null otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder.pause();
            }
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }
}
