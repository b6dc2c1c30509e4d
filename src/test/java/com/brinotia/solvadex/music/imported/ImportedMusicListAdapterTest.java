/*
 * Drives one imported-track row through the adapter's bind and click handlers under Robolectric,
 * with a listener that records each call it receives. The row is bound while idle, its dot is
 * tapped to start playback, and it is bound again. After the waveform's record range is set by
 * hand, its select button is tapped. The recorded actions show the order of the callbacks, and the
 * track's ClipFrame shows what the pick wrote back.
 */
package com.brinotia.solvadex.music.imported;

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
import java.util.Collections;
import java.util.List;

import app.model.project.ClipFrame;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImportedMusicListAdapterTest {

    @Test
    public void aDownloadedTrackIsPlayedThenPickedWithItsTrimmedRange() {
        AppHost.install();
        MusicBean sound = new MusicBean();
        sound.setMusic_name("song");
        sound.setDuration(9000);
        sound.setConfig(new ClipFrame());
        List<String> actions = new ArrayList<>();
        ImportedMusicListAdapter adapter = new ImportedMusicListAdapter(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Collections.singletonList(sound), new ImportedMusicListAdapter.ImportedMusicListener() {
            public void onPlayToggle(MusicBean music) {
                // The listener, not the adapter, flips the playing flag here, so the second bind
                // sees a playing track.
                music.setPlaying(!music.isPlaying());
                actions.add("toggle");
            }

            public void onMusicPicked(MusicBean music) {
                actions.add("pick");
            }
        });
        ImportedMusicListAdapter.MusicViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        // A track that is not playing has no select button.
        assertEquals(View.GONE, row.selectButton.getVisibility());
        row.unplayedDot.performClick();
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.playButton.getVisibility());
        assertEquals(View.VISIBLE, row.selectButton.getVisibility());
        // The range of 2000 ms to 5000 ms of the 9000 ms track is written straight into the fields
        // the select click reads, with no dragging.
        row.trackView.recordStartTime = 2000;
        row.trackView.recordEndTime = 5000;
        row.selectButton.performClick();

        assertEquals(Arrays.asList("toggle", "pick"), actions);
        // The start, 2000, lands under getTrackIndex and the end, 5000, under getStartMs.
        assertEquals(Integer.valueOf(2000), sound.getConfig().getTrackIndex());
        assertEquals(Integer.valueOf(5000), sound.getConfig().getStartMs());
    }
}
