/*
 * Pairs a Draft with its Project so both travel as one value; the public fields can also be
 * reassigned directly.
 */
package app.draft;

import app.model.project.Project;

import com.brinotia.solvadex.database.Draft;

public class DraftHolder {
    public Draft draft;
    public Project info;

    public DraftHolder(Draft draft, Project project) {
        this.draft = draft;
        this.info = project;
    }

    public Draft getDraft() {
        return this.draft;
    }

    public Project getInfo() {
        return this.info;
    }
}
