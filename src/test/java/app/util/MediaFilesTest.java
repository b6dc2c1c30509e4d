/*
 * Checks MediaFiles. Download paths use the font name, or the font id when there is no name.
 * Generated names count up by one. Creating a draft moves an exported video into the media store
 * and saves the project and the media configs as JSON in the draft. A small content provider under
 * the media authority gives the exported video its target row.
 */
package app.util;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.SolvaDexPreference;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.repository.MediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.edit.popup.PlaybackTimeline;
import app.model.project.ClipConfig;
import app.model.project.OverlayInfo;
import app.model.project.Project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaFilesTest {
    Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The preference store is set up before every test, ahead of any MediaFiles call.
        SolvaDexPreference.init(context);
    }

    /**
     * The device's media store, which gives the exported video a place of its own.
     */
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns row 1 under the given uri. That is the uri whose output stream
            // the export test registers.
            return Uri.withAppendedPath(uri, "1");
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No query finds anything.
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void downloadsAreNamedByFontOrIdAndNewNamesCountUp() {
        String downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
        FontBean font = new FontBean();
        font.setFont_id(12);
        // With no font name set, the path ends in the font id.
        assertEquals(downloads + "12", MediaFiles.getFontPath(context, font));
        font.setFont_name("Serif.ttf");
        // Once a name is set, it is used in place of the id.
        assertEquals(downloads + "Serif.ttf", MediaFiles.getFontPath(context, font));

        // Generated names are numbers in text form, and each call gives one more than the previous
        // call.
        int first = Integer.parseInt(MediaFiles.generateName());
        assertEquals(String.valueOf(first + 1), MediaFiles.generateName());
    }

    @Test
    public void anExportedVideoMovesToTheMediaStoreAndItsDraftReadsBack() throws Exception {
        // Registers the provider under the media authority, so media store inserts reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes written to row 1 of the video collection end up in saved.
        shadowOf(context.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        // A 3000-byte file plays the exported video that createDraft should move.
        File video = new File(context.getCacheDir(), "export.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3000]);
        }
        Project project = new Project();
        OverlayInfo overlay = new OverlayInfo();
        overlay.setLabel("snow");
        project.getOverlays().add(overlay);
        MediaBean media = new MediaBean(MediaBean.Type.VIDEO, "1", "/video.mp4", 3, "video", 2500, 0);
        media.setConfig(new ClipConfig());
        media.getConfig().setDelayMs(2500);
        // The delay and speed are set so the saved media config shows that they were kept.
        media.getConfig().speed = 2f;
        project.setMediaList(new ArrayList<>());
        project.getMediaList().add(media);

        Draft draft = MediaFiles.createDraft(context, new PlaybackTimeline(project), video.getPath());

        // After its 3000 bytes are copied into the media store, the source file must be deleted.
        assertFalse(video.exists());
        assertEquals(3000, saved.size());
        // The draft's size is the formatted form of the 3000 bytes copied.
        assertEquals(MediaFiles.formatSize(3000), draft.getSize());
        assertEquals(Draft.TYPE_PROJECT, draft.getType());
        // The draft config is the project's JSON, so the overlay label can be read back from it.
        assertEquals("snow", JSON.parseObject(draft.getConfig(), Project.class).getOverlays().get(0).getLabel());
        // The media configs are saved as a JSON array of ClipConfig, one entry per media item, and
        // keep a speed of 2.
        assertEquals(Float.valueOf(2f), JSON.parseArray(draft.getMediaConfig(), ClipConfig.class).get(0).speed);
    }
}
