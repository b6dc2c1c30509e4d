/*
 * Binds each media-select list adapter without a RecyclerView: it creates a holder on a themed
 * FrameLayout parent, binds one position and clicks the holder's views. A shared listener records
 * every pick or unpick as "<id> <checked>" in `taps`, so each test can check which rows react to a
 * tap. The grids differ in what they lock. The plain grid numbers the picks, and the add grid
 * locks media already in the project. The replace grid locks videos shorter than the clip being
 * replaced, as well as media of the project.
 */
package com.brinotia.solvadex.media.select;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.repository.AlbumBean;
import com.brinotia.solvadex.repository.MediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaSelectAdaptersTest {
    Context context;
    List<String> taps = new ArrayList<>();
    MediaListAdapter.MediaSelectListener listener = (bean, checked) -> taps.add(bean.getId() + " " + checked);

    @Before
    public void setUp() {
        AppHost.install();
        // Wrapping the application in AppTheme lets the item layouts resolve their theme
        // attributes.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static MediaBean media(MediaBean.Type type, String id, int duration) {
        MediaBean bean = new MediaBean(type, id, "/dcim/" + id, 1, id, duration, 0);
        bean.setUri("content://media/external/media/" + id);
        return bean;
    }

    /**
     * Creates a holder with view type 0 and binds it at the given position; the holder is never
     * attached to a RecyclerView.
     */
    private <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter, int position) {
        H holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void pickGridNumbersPicksInTheirOrderAndReportsEveryTap() {
        List<MediaBean> items = Arrays.asList(media(MediaBean.Type.IMAGE, "a", 3000), media(MediaBean.Type.VIDEO, "b", 9000));
        // The selection is [b, a], so a is numbered 2 and b is numbered 1, whatever the grid
        // order.
        MediaListAdapter adapter = new MediaListAdapter(context, items, Arrays.asList(items.get(1), items.get(0)), listener);

        MediaListAdapter.MediaListViewHolder photo = bind(adapter, 0);
        MediaListAdapter.MediaListViewHolder video = bind(adapter, 1);
        photo.itemView.performClick();

        assertEquals("2", photo.orderText.getText().toString());
        // The duration label is hidden for the image and shown for the video.
        assertEquals(View.GONE, photo.duration.getVisibility());
        assertEquals("1", video.orderText.getText().toString());
        assertEquals(View.VISIBLE, video.duration.getVisibility());
        assertEquals(Collections.singletonList("a true"), taps);
    }

    @Test
    public void addGridLocksMediaAlreadyInTheProject() {
        List<MediaBean> items = Arrays.asList(media(MediaBean.Type.IMAGE, "a", 3000), media(MediaBean.Type.IMAGE, "b", 3000));
        // The project holds a separately built bean with id "a", and the grid still locks the row
        // for it.
        AppendMediaListAdapter adapter = new AppendMediaListAdapter(context, items, Collections.singletonList(media(MediaBean.Type.IMAGE, "a", 3000)), listener);

        AppendMediaListAdapter.MediaListViewHolder inProject = bind(adapter, 0);
        bind(adapter, 1).itemView.performClick();

        assertEquals(View.VISIBLE, inProject.checkMark.getVisibility());
        // The locked row shows a check mark and has no click listener, so only b's tap is
        // reported.
        assertFalse(inProject.itemView.hasOnClickListeners());
        assertEquals(Collections.singletonList("b true"), taps);
    }

    @Test
    public void replaceGridLocksVideosShorterThanTheClipAndMediaOfTheProject() {
        MediaBean clip = media(MediaBean.Type.VIDEO, "clip", 5000);
        List<MediaBean> items = Arrays.asList(media(MediaBean.Type.VIDEO, "short", 4000), media(MediaBean.Type.VIDEO, "clip", 5000),
                media(MediaBean.Type.VIDEO, "long", 6000), media(MediaBean.Type.IMAGE, "photo", 3000));
        // The clip lasts 5000 ms: "short" (4000) and "clip", which is in the project, stay locked,
        // while "long" and the photo accept taps.
        ReplaceMediaListAdapter adapter = new ReplaceMediaListAdapter(context, items, Collections.singletonList(clip), clip, listener);

        for (int i = 0; i < items.size(); i++) {
            bind(adapter, i).itemView.performClick();
        }

        assertEquals(Arrays.asList("long true", "photo true"), taps);
    }

    @Test
    public void albumListEndsWithAFillerRowAndATapChoosesTheAlbum() {
        AlbumBean album = new AlbumBean();
        album.setName("Camera");
        album.setCount(4);
        album.setCoverUri("content://media/external/images/media/1");
        List<AlbumBean> chosen = new ArrayList<>();
        AlbumListAdapter adapter = new AlbumListAdapter(context, Collections.singletonList(album), chosen::add);

        AlbumListAdapter.AlbumListViewHolder row = bind(adapter, 0);
        row.itemView.performClick();

        // The count is the one album plus the filler row.
        assertEquals(2, adapter.getItemCount());
        assertEquals("4", row.count.getText().toString());
        assertEquals(View.INVISIBLE, bind(adapter, 1).name.getVisibility());
        assertEquals(Collections.singletonList(album), chosen);
    }

    @Test
    public void aPickIsTakenBackFromTheSelectedStrip() {
        SelectedMediaListAdapter adapter = new SelectedMediaListAdapter(context, Collections.singletonList(media(MediaBean.Type.IMAGE, "a", 3000)), listener);

        // The strip's remove button reports the pick as unchecked.
        bind(adapter, 0).removeButton.performClick();

        assertEquals(Collections.singletonList("a false"), taps);
    }
}
