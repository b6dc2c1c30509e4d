package com.brinotia.solvadex.repository;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.Project;
import com.brinotia.solvadex.database.SolvaDexDatabase;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class ProjectRepository {
    public SolvaDexDatabase db;

    public ProjectRepository() {
        db = SolvaDexApplication.getInstance().getDatabase();
    }

    public static ProjectRepository getInstance() {
        return instance;
    }

    public Single<List<Project>> loadProjects() {
        return db.projectDao().getAll();
    }


    public Single<Long> addProject(Project project) {
        return db.projectDao().add(project);
    }

    public Single<Integer> updateProject(Project project, String name) {
        if (project.getId() == null) {
            throw new IllegalArgumentException(EditorStrings.resolveText(""));
        }
        return db.projectDao().update(name, project.getId());
    }

    public Completable deleteProject(Project project) {
        if (project.getId() == null) {
            throw new IllegalArgumentException(EditorStrings.resolveText(""));
        }
        return db.projectDao().delete(project);
    }

    public static ProjectRepository instance = new ProjectRepository();
}
