/*
 * Checks that a recycled row of the music edit list is re-enabled when it is bound to a new
 * position. The same view holder is bound at position 0, where its label is disabled, and then at
 * position 2, where the label must be enabled again.
 */
package com.brinotia.solvadex.edit.music;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.project.ClipFrame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoMusicEditListAdapterTest {

    @Test
    public void aRowRecycledFromTheDisabledFirstActionIsEnabledForItsNewAction() {
        AppHost.install();
        ClipFrame music = new ClipFrame();
        music.setEndMs(1000);
        music.setVolume(2000);
        music.setOrder(0);
        VideoMusicEditListAdapter adapter = new VideoMusicEditListAdapter(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), music, null);
        // The parent layout is only needed to inflate the row. The holder is bound directly,
        // without a RecyclerView.
        VideoMusicEditListAdapter.MusicEditViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        assertFalse(row.label.isEnabled());
        // Binding the same holder again is what happens when a RecyclerView recycles a row.
        // Binding must set the enabled state every time, not only turn it off.
        adapter.onBindViewHolder(row, 2);

        assertTrue(row.label.isEnabled());
    }
}
