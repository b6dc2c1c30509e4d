package com.brinotia.solvadex.repository;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.SolvaDexDatabase;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 功能/目的：草稿持久化仓库。
 */
public class DraftRepository {
    /**
     * Created eagerly when the class loads; every call reads the database from the application
     * again.
     */
    public static DraftRepository instance = new DraftRepository();

    public static DraftRepository getInstance() {
        return instance;
    }

    /**
     * 功能/目的：查询全部草稿列表。
     *
     * @return 草稿列表读取结果，可供调用方订阅。
     */
    public Single<List<Draft>> getAllDrafts() {
        SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
        // Returns the DAO stream as it is; nothing runs until the caller subscribes.
        return database.draftDao().getAllDraft();
    }

    /**
     * 功能/目的：查询全部项目列表。
     *
     * @return 项目列表读取结果，可供调用方订阅。
     */
    public Single<List<Draft>> getAllProjects() {
        SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
        // Uses the same DAO as getAllDrafts, and the DAO query decides which rows count as
        // projects.
        return database.draftDao().getAllProject();
    }

    /**
     * 功能/目的：新增draft。
     *
     * @param draft 草稿实体对象。
     * @return 数据库写入结果，可供调用方订阅。
     */
    public Single<Long> addDraft(Draft draft) {
        SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
        return database.draftDao().add(draft);
    }

    /**
     * 功能/目的：删除draft。
     *
     * @param draft 草稿实体对象。
     * @return 数据库删除结果，可供调用方订阅。
     */
    public Completable deleteDraft(Draft draft) {
        SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
        return database.draftDao().delete(draft);
    }

    /**
     * 功能/目的：更新draft。
     *
     * @param draft 草稿实体对象，必须已有id。
     * @param name 写入数据库的新值。
     * @return 数据库写入结果，可供调用方订阅。
     */
    public Single<Integer> updateDraft(Draft draft, String name){
        SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
        // Throws at once, before any stream is built, because the update matches rows by id.
        if(draft.getId() == null){
            throw new IllegalArgumentException(EditorStrings.resolveText("NwEBYS0vSgYQTzIFDEQDNAkPNCcTYTsMSRExICoeDFYGNU0HER8q"));
        }
        // Only the name column is written by id; other changes on draft are not saved.
        return database.draftDao().update(name, draft.getId());
    }
}
