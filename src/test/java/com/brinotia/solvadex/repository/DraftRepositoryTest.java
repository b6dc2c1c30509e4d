/*
 * Checks that DraftRepository and ProjectRepository refuse to change rows that were never stored.
 * Each update or delete gets a freshly constructed Draft or Project and must throw
 * IllegalArgumentException.
 */
package com.brinotia.solvadex.repository;

import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftRepositoryTest {

    @Before
    public void setUp() {
        AppHost.install();
    }

    @Test
    public void changesNeedAStoredRow() {
        assertThrows(IllegalArgumentException.class, () -> DraftRepository.getInstance().updateDraft(new Draft(), "cover"));
        // ProjectRepository is built directly, while drafts go through the DraftRepository
        // instance from getInstance.
        ProjectRepository projects = new ProjectRepository();
        assertThrows(IllegalArgumentException.class, () -> projects.updateProject(new Project(), "name"));
        assertThrows(IllegalArgumentException.class, () -> projects.deleteProject(new Project()));
    }
}
