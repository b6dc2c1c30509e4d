/*
 * Binds one category to a CategoryListAdapter row and checks the title, the track-count subtitle
 * and the click that opens it. The listener is a method reference that appends each category it
 * gets to a list, so the final assertion proves the click delivered exactly that category, once.
 */
package com.brinotia.solvadex.music.main;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.repository.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoryListAdapterTest {

    @Test
    public void aCategoryRowShowsItsTrackCountAndOpensTheCategory() {
        AppHost.install();
        CategoryBean category = new CategoryBean();
        category.setCategories_name("Calm");
        category.setTrack_count(12);
        List<CategoryBean> opened = new ArrayList<>();
        CategoryListAdapter adapter = new CategoryListAdapter(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Collections.singletonList(category), opened::add);

        // The parent is built on the adapter's own context, the themed wrapper passed in above.
        CategoryListAdapter.CategoryViewHolder row = adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        adapter.onBindViewHolder(row, 0);
        row.actionView.performClick();

        assertEquals("Calm", row.title.getText().toString());
        // The count 12 is formatted into the subtitle as "12 tracks".
        assertEquals("12 tracks", row.subtitle.getText().toString());
        assertEquals(Collections.singletonList(category), opened);
    }
}
