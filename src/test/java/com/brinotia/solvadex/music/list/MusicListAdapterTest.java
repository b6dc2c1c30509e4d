/*
 * Checks MusicListAdapter's play, download and confirm paths on one reused row, with a listener
 * that logs each callback and the track id. The row is bound first to a track not yet downloaded
 * and then to a downloaded one. The first test follows the taps through to the ClipFrame that
 * confirming writes. The second shows that the selection highlight is dropped when the same row is
 * bound to another track. track builds each bean with an 8000 ms duration and an empty ClipFrame,
 * so the confirm path has one to fill.
 */
package com.brinotia.solvadex.music.list;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.repository.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.project.ClipFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicListAdapterTest {

    private static MusicBean track(long id, int status) {
        MusicBean bean = new MusicBean();
        bean.setMusic_id(id);
        bean.setMusic_name("song " + id);
        bean.setDuration(8000);
        bean.setDownloadStatus(status);
        // Each bean gets its own ClipFrame, which the confirm step fills and the first test reads
        // back.
        bean.setConfig(new ClipFrame());
        return bean;
    }

    @Test
    public void aTrackIsDownloadedOrPlayedAndItsTrimmedRangeIsUsed() {
        AppHost.install();
        List<String> actions = new ArrayList<>();
        MusicBean remote = track(1, MusicBean.DOWNLOAD_STATUS_NOT_DOWNLOAD);
        MusicBean saved = track(2, MusicBean.DOWNLOAD_STATUS_DOWNLOADED);
        MusicListAdapter adapter = new MusicListAdapter(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Arrays.asList(remote, saved), new MusicListAdapter.OnMusicActionListener() {
            public void onMusicPlay(MusicBean bean) {
                actions.add("play " + bean.getMusic_id());
            }

            public void onMusicConfirm(MusicBean bean) {
                actions.add("use " + bean.getMusic_id());
            }

            public void onMusicDownload(MusicBean bean) {
                actions.add("download " + bean.getMusic_id());
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MusicListAdapter.MusicViewHolder row = adapter.onCreateViewHolder(parent, 0);

        adapter.onBindViewHolder(row, 0);
        // For the track not yet downloaded, the play button asks for a download instead of
        // playback, so the log gets "download 1".
        row.playButton.performClick();
        adapter.onBindViewHolder(row, 1);
        // The downloaded track goes to onMusicPlay instead, logging "play 2".
        row.playButton.performClick();
        // Rebinding after the tap must show the use text and the play icon for that track.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.actionText.getVisibility());
        assertEquals(View.VISIBLE, row.playIcon.getVisibility());
        // A range of 1000 to 6000 ms is set directly on the waveform fields that confirming reads.
        row.waveformView.recordStartTime = 1000;
        row.waveformView.recordEndTime = 6000;
        row.actionText.performClick();

        assertEquals(Arrays.asList("download 1", "play 2", "use 2"), actions);
        ClipFrame used = saved.getConfig();
        // Confirming fills the ClipFrame with the track's name, the range start 1000 under
        // getTrackIndex and the end 6000 under getStartMs.
        assertEquals("song 2", used.getLabel());
        assertEquals(Integer.valueOf(1000), used.getTrackIndex());
        assertEquals(Integer.valueOf(6000), used.getStartMs());
    }

    @Test
    public void aRowOnceSelectedLosesItsHighlightWhenBoundToAnotherTrack() {
        AppHost.install();
        // The listener is null, and the play tap below must still go through without one.
        MusicListAdapter adapter = new MusicListAdapter(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Arrays.asList(track(1, MusicBean.DOWNLOAD_STATUS_DOWNLOADED), track(2, MusicBean.DOWNLOAD_STATUS_DOWNLOADED)), null);
        MusicListAdapter.MusicViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        row.playButton.performClick();
        // Rebinding position 0 lets the row take on the selection the tap made.
        adapter.onBindViewHolder(row, 0);

        // Reusing the row for position 1 must clear the background the selection set.
        adapter.onBindViewHolder(row, 1);

        assertNull(row.itemView.getBackground());
    }
}
