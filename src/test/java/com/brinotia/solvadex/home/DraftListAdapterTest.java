/*
 * Checks one row of the draft list: its name, its hidden size and cover, and the two listener
 * callbacks. The adapter gets one holder pairing a named draft with a project that has no media.
 * The row is created and bound by hand, and the row and its more button are clicked. The picked
 * list records callbacks in the order they happen, so index 0 is the row click and index 1 is the
 * menu click.
 */
package com.brinotia.solvadex.home;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Draft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.draft.DraftHolder;
import app.model.project.Project;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftListAdapterTest {

    @Test
    public void aRowShowsItsDraftAndOpensItOrItsMenu() {
        AppHost.install();
        Draft draft = new Draft();
        draft.setName("trip");
        Project project = new Project();
        // The creation time and the empty media list are set so the row can be bound without any
        // clips.
        project.setCreateTimeMs(0L);
        project.setMediaList(new ArrayList<>());
        List<Object> picked = new ArrayList<>();
        DraftListAdapter adapter = new DraftListAdapter(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Collections.singletonList(new DraftHolder(draft, project)), new DraftListAdapter.DraftActionListener() {
            public void onDraftClick(Project clicked) {
                picked.add(clicked);
            }

            public void onDraftMenu(Draft menu) {
                picked.add(menu);
            }
        });

        DraftListAdapter.DraftViewHolder row = adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        adapter.onBindViewHolder(row, 0);
        // The row click hands the listener the project, and the more button hands it the draft.
        row.itemView.performClick();
        row.moreButton.performClick();

        assertEquals("trip", row.nameView.getText().toString());
        // With no media, the size view is gone and the cover is invisible but still takes up its
        // space.
        assertEquals(View.GONE, row.sizeView.getVisibility());
        assertEquals(View.INVISIBLE, row.coverView.getVisibility());
        assertEquals(project, picked.get(0));
        assertEquals(draft, picked.get(1));
    }
}
