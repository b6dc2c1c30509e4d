/*
 * Tests the home view model directly against an in-memory draft store. The store's getAllDraft and
 * getAllProject return the `drafts` and `projects` lists each test fills, and its add, delete and
 * update calls append to `calls`. IO work runs inline through trampoline, and idling the main
 * looper delivers the LiveData posts, so loads and operations are finished before the assertions.
 * delete fails for a draft with a null id, which exercises the error path of operationResult and
 * message.
 */
package com.brinotia.solvadex.home;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.DraftDao;
import com.brinotia.solvadex.repository.MediaBean;

import org.junit.After;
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

import app.draft.DraftHolder;
import app.model.project.ClipConfig;
import app.model.project.Project;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainViewModelTest {
    List<String> calls = new ArrayList<>();
    /**
     * The fake store hands back these same lists, so rows added before a load are exactly what the
     * load sees.
     */
    List<Draft> drafts = new ArrayList<>();
    List<Draft> projects = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppHost.install()._draftDao = new DraftDao() {
            public Single<Long> add(Draft draft) {
                calls.add("add " + draft.getId() + " " + draft.getName());
                return Single.just(9L);
            }

            public Single<List<Draft>> getAllDraft() {
                return Single.just(drafts);
            }

            public Single<List<Draft>> getAllProject() {
                return Single.just(projects);
            }

            public Completable delete(Draft draft) {
                calls.add("delete " + draft.getId());
                // A null id makes delete fail with "no row"; any other id completes.
                return draft.getId() == null ? Completable.error(new IllegalStateException("no row")) : Completable.complete();
            }

            public Single<Integer> update(String name, Long id) {
                calls.add("update " + id + " " + name);
                return Single.just(1);
            }
        };
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The update time is 1000 times the id, so draft 3 has 3000; no media config is set here.
     */
    private static Draft draft(long id, String name) {
        Draft draft = new Draft();
        draft.setId(id);
        draft.setName(name);
        draft.setConfig("{}");
        draft.setUpdateTime(1000L * id);
        return draft;
    }

    @Test
    public void draftsAndProjectsListWithTheirRestoredProjects() {
        Draft stored = draft(3, "trip");
        stored.setCoverImg(new byte[]{1, 2});
        ClipConfig picture = new ClipConfig();
        picture.setBlendMode(1);
        picture.setDelayMs(2500);
        // No provider answers this content URI, so the clip cannot be resolved to real media when
        // it is restored.
        picture.setPath("content://removed.provider/images/7");
        // The media config is the fastjson list of clip configs, which the view model restores
        // into the project's media list.
        stored.setMediaConfig(JSON.toJSONString(Collections.singletonList(picture)));
        drafts.add(stored);
        projects.add(draft(4, "exported"));
        MainViewModel model = new MainViewModel();

        model.loadDrafts(RuntimeEnvironment.getApplication());
        model.loadProjects(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        DraftHolder row = model.drafts.getValue().get(0);
        Project project = row.getInfo();
        assertEquals("trip", row.getDraft().getName());
        // createTimeMs 3000 comes from the update time of draft(3, ...), which is 1000 × 3.
        assertEquals(Long.valueOf(3000), project.createTimeMs);
        assertArrayEquals(new byte[]{1, 2}, project.getThumbnail());
        MediaBean missing = project.getMediaList().get(0);
        // The unresolvable picture returns as PLACEHOLDER media that keeps the clip's path as its
        // URI and the clip's 2500 ms delay as its duration.
        assertEquals(MediaBean.Type.PLACEHOLDER, missing.getType());
        assertEquals(picture.getPath(), missing.getUri());
        assertEquals(2500, missing.getDuration());
        assertEquals("exported", model.projects.getValue().get(0).getDraft().getName());
        assertEquals(1, model.drafts.getValue().size());
    }

    @Test
    public void aDraftThatCannotBeReadFailsTheLoadWithItsMessage() {
        Draft broken = draft(6, "broken");
        // "{" is not valid JSON, so restoring this draft throws.
        broken.setConfig("{");
        drafts.add(broken);
        MainViewModel model = new MainViewModel();

        model.loadDrafts(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // The failed load posts no list at all, only a message.
        assertNull(model.drafts.getValue());
        assertNotNull(model.message.getValue());
    }

    @Test
    public void renameCopyAndDeleteReportTheirOutcome() {
        MainViewModel model = new MainViewModel();
        List<Boolean> outcomes = new ArrayList<>();
        // observeForever collects every emitted outcome, in order, without a lifecycle owner.
        model.operationResult.observeForever(outcomes::add);
        Draft copy = draft(5, "trip");
        // The null id gives the expected "add null trip" and makes the second delete fail.
        copy.setId(null);

        model.renameDraft(draft(5, "trip"), "beach");
        model.addDraft(null, copy);
        model.deleteDraft(draft(5, "trip"));
        model.deleteDraft(copy);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("update 5 beach", "add null trip", "delete 5", "delete null"), calls);
        // The rename, the add and the first delete succeed; deleting the copy fails, which gives
        // false and the message "no row".
        assertEquals(Arrays.asList(true, true, true, false), outcomes);
        assertEquals("no row", model.message.getValue());
    }
}
