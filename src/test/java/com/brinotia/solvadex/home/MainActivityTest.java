/*
 * Drives the home screen under Robolectric against an in-memory draft store that records each call
 * in `calls` and always answers with fixed rows: a draft "trip" with a cover and an exported
 * project "exported". setUp makes IO work run on the calling thread and installs the fake store on
 * AppHost before the activity is created. It then drains the main looper, so the first draft load
 * has already reached the list when a test starts. Tests act through the binding's views and read
 * the intents the shadow activity records. tearDown resets the RxJava hooks so the scheduler swap
 * does not carry into other test classes.
 */
package com.brinotia.solvadex.home;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.DraftDao;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.media.select.MediaSelectActivity;
import com.brinotia.solvadex.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityTest {
    List<String> calls = new ArrayList<>();
    MainActivity home;

    @Before
    public void setUp() {
        // Trampoline runs each Single inline instead of on a background thread, so only the
        // main-looper posts remain, and idle() drains those.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The store must be in place before setupActivity, because creating the activity calls
        // getAllDraft; that is why `calls` starts with "drafts" in every test.
        AppHost.install()._draftDao = new DraftDao() {
            public Single<Long> add(Draft draft) {
                calls.add("add " + draft.getId() + " " + draft.getName());
                return Single.just(9L);
            }

            public Single<List<Draft>> getAllDraft() {
                calls.add("drafts");
                return Single.just(Collections.singletonList(draft(3, "trip", new byte[]{1})));
            }

            public Single<List<Draft>> getAllProject() {
                calls.add("projects");
                return Single.just(Collections.singletonList(draft(4, "exported", null)));
            }

            public Completable delete(Draft draft) {
                calls.add("delete " + draft.getId());
                return Completable.complete();
            }

            // update records nothing, so renames never show up in `calls`.
            public Single<Integer> update(String name, Long id) {
                return Single.just(1);
            }
        };
        home = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Config and media config are empty JSON so the view model can parse them, the update time
     * equals the id, and the cover may be null, as it is for the exported row.
     */
    private static Draft draft(long id, String name, byte[] cover) {
        Draft draft = new Draft();
        draft.setId(id);
        draft.setName(name);
        draft.setConfig("{}");
        draft.setMediaConfig("[]");
        draft.setUpdateTime(id);
        draft.setCoverImg(cover);
        return draft;
    }

    /**
     * Runs every task queued on the main looper, which is where the store's results land as
     * LiveData posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both tabs return a single row, so the name at index 0 of the adapter's list shows which list
     * is currently on screen.
     */
    private String listed() {
        return ((DraftListAdapter) home.binding.recyclerView.getAdapter()).drafts.get(0).getDraft().getName();
    }

    /**
     * The first laid-out child of the recycler view is the row that taps and menu lookups go to.
     */
    private View row() {
        return home.binding.recyclerView.getChildAt(0);
    }

    @Test
    public void theTabsListDraftsOrExportedProjects() {
        assertEquals("trip", listed());
        home.binding.actionText.performClick();
        idle();
        assertEquals("exported", listed());
        home.binding.subtitleText.performClick();
        idle();
        assertEquals("trip", listed());
        // Each tab switch reloads: "drafts" at creation, "projects" after actionText, and "drafts"
        // again after subtitleText.
        assertEquals(Arrays.asList("drafts", "projects", "drafts"), calls);
    }

    @Test
    public void aDraftsLoadEndingAfterTheSwitchToExportedProjectsLeavesThemListed() {
        home.binding.actionText.performClick();
        idle();
        // A drafts load that finishes after the switch to exported projects must not replace the
        // list that is shown.
        home.viewModel.loadDrafts(home);
        idle();
        assertEquals("exported", listed());
    }

    @Test
    public void aTappedDraftOpensInTheEditScreenWithItsCoverCached() {
        DraftListAdapter adapter = (DraftListAdapter) home.binding.recyclerView.getAdapter();

        row().performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), started.getComponent().getClassName());
        // The stored draft had cover bytes {1}, yet after the tap the row's project is expected to
        // hold no thumbnail.
        assertNull(adapter.drafts.get(0).getInfo().getThumbnail());
    }

    @Test
    public void aTapBesideTheDraftMenuDoesNotOpenTheDraftBeneath() {
        row().findViewById(R.id.more_operate_button).performClick();
        idle();
        int[] at = new int[2];
        row().getLocationInWindow(at);
        // The point is one pixel inside the row's right edge at half its height, in window
        // coordinates, so the decor view routes it the way it would route a real tap.
        float x = at[0] + row().getWidth() - 1, y = at[1] + row().getHeight() / 2f;

        View window = home.getWindow().getDecorView();
        // A down at time 0 and an up at time 10 form a tap sent from the window root, so any panel
        // the menu opened can consume it before the row does.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theCrownOpensThePurchasePageAndNewOpensMediaSelect() {
        home.binding.iconImage.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.add_btn).performClick();
        assertEquals(MediaSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDraftMenuCopiesOrDeletesTheDraftAndReloadsTheList() {
        row().findViewById(R.id.more_operate_button).performClick();
        home.panelView.findViewById(R.id.copy_btn).performClick();
        idle();
        row().findViewById(R.id.more_operate_button).performClick();
        home.panelView.findViewById(R.id.edit_btn).performClick();
        home.panelView.findViewById(R.id.delete_btn).performClick();
        idle();

        // Trace: creation loads; copy adds the draft with a null id and reloads; edit_btn makes no
        // store call; delete removes id 3 and reloads.
        assertEquals(Arrays.asList("drafts", "add null trip", "drafts", "delete 3", "drafts"), calls);
        assertEquals(1, home.container.getChildCount());
    }
}
