/*
 * Carries out the project table operations on the given Room database, binding a Project's
 * thirteen columns into SQL parameters and reading them back from cursor rows. Every operation is
 * deferred into an RxJava Single or Completable, so nothing reaches the database until something
 * subscribes. Insert, delete and rename each run inside a transaction that commits only when the
 * statement returns without throwing. The listing runs through RxRoom with the newest update_time
 * first. Project takes its fields from Draft, so these columns follow Draft's getters and setters.
 */
package com.brinotia.solvadex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectDao_Impl implements ProjectDao {
    public final RoomDatabase __db;
    /**
     * Both adapters and the shared rename statement compile their SQL once in the constructor and
     * reuse it across calls.
     */
    public final EntityDeletionOrUpdateAdapter<Project> __deletionAdapterOfProject;
    public final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public ProjectDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE: saving a Project whose id is already stored overwrites that whole
        // row, every column included, instead of failing.
        this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `project` (`id`,`name`,`config`,`media_config`,`text_config`,`music_config`,`sticker_config`,`effect_config`,`update_time`,`cover`,`type`,`size`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 13 follow the column list above; changing one without the other would
            // write values into the wrong columns.
            public void bind(SupportSQLiteStatement statement, Project project) {
                if (project.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, project.getId());
                }
                if (project.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, project.getName());
                }
                if (project.getConfig() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, project.getConfig());
                }
                if (project.getMediaConfig() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, project.getMediaConfig());
                }
                if (project.getTextConfig() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, project.getTextConfig());
                }
                if (project.getMusicConfig() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, project.getMusicConfig());
                }
                if (project.getStickerConfig() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, project.getStickerConfig());
                }
                if (project.getEffectConfig() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, project.getEffectConfig());
                }
                if (project.getUpdateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, project.getUpdateTime());
                }
                // The cover is stored as raw bytes, and a null array is stored as NULL.
                if (project.getCoverImg() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, project.getCoverImg());
                }
                // type is a primitive int, so it always binds as a number; size and duration are
                // bound as text.
                statement.bindLong(11, project.getType());
                if (project.getSize() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, project.getSize());
                }
                if (project.getDuration() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, project.getDuration());
                }
            }
        };
        // Deletion looks only at id; a null id binds NULL, which matches no row in SQL, so nothing
        // is removed.
        this.__deletionAdapterOfProject = new EntityDeletionOrUpdateAdapter<Project>(database) {
            public String createQuery() {
                return "DELETE FROM `project` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Project project) {
                if (project.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, project.getId());
                }
            }
        };
        // A rename statement shared across calls; update acquires it, binds name then id, and
        // releases it when done.
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "update project set name=? where id=?";
            }
        };
    }

    /**
     * Emits the SQLite row id of the stored row after subscription; if the insert fails,
     * endTransaction rolls back and the subscriber gets the error.
     */
    public Single<Long> add(final Project project) {
        return Single.fromCallable(new Callable<Long>() {
            public Long call() throws Exception {
                ProjectDao_Impl.this.__db.beginTransaction();
                try {
                    long _result = ProjectDao_Impl.this.__insertionAdapterOfProject.insertAndReturnId(project);
                    // Without this mark, endTransaction would roll the insert back.
                    ProjectDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    ProjectDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Completes normally even when no row has the project's id, since the count of deleted rows is
     * discarded.
     */
    public Completable delete(final Project project) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                ProjectDao_Impl.this.__db.beginTransaction();
                try {
                    ProjectDao_Impl.this.__deletionAdapterOfProject.handle(project);
                    ProjectDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProjectDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * The zero is the query's parameter count; rows come newest update_time first.
     */
    public Single<List<Project>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from project order by update_time desc", 0);
        return RxRoom.createSingle(new Callable<List<Project>>() {
            // Each subscription runs call again on the same query object.
            public void finalize() {
                // The pooled query goes back to Room only when the callable is garbage-collected,
                // because later subscriptions still use it.
                _statement.release();
            }

            public List<Project> call() throws Exception {
                // Reads without copying the cursor and without a cancellation signal, as the false
                // and null arguments select.
                Cursor _cursor = DBUtil.query(ProjectDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are found by name once, before the loop; a missing column
                    // throws IllegalArgumentException instead of giving a wrong reading.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
                    int _cursorIndexOfMediaConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "media_config");
                    int _cursorIndexOfTextConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "text_config");
                    int _cursorIndexOfMusicConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "music_config");
                    int _cursorIndexOfStickerConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_config");
                    int _cursorIndexOfEffectConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_config");
                    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    // The cover bytes are kept in a column named cover, while the entity's
                    // accessors call them coverImg.
                    int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    // Sized to the row count; an empty table gives an empty list.
                    List<Project> list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Project project = new Project();
                        // Boxed and object fields stay null when their column is NULL, because
                        // getLong could only return a number.
                        project.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
                        project.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        project.setConfig(_cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig));
                        project.setMediaConfig(_cursor.isNull(_cursorIndexOfMediaConfig) ? null : _cursor.getString(_cursorIndexOfMediaConfig));
                        project.setTextConfig(_cursor.isNull(_cursorIndexOfTextConfig) ? null : _cursor.getString(_cursorIndexOfTextConfig));
                        project.setMusicConfig(_cursor.isNull(_cursorIndexOfMusicConfig) ? null : _cursor.getString(_cursorIndexOfMusicConfig));
                        project.setStickerConfig(_cursor.isNull(_cursorIndexOfStickerConfig) ? null : _cursor.getString(_cursorIndexOfStickerConfig));
                        project.setEffectConfig(_cursor.isNull(_cursorIndexOfEffectConfig) ? null : _cursor.getString(_cursorIndexOfEffectConfig));
                        project.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime));
                        project.setCoverImg(_cursor.isNull(_cursorIndexOfCoverImg) ? null : _cursor.getBlob(_cursorIndexOfCoverImg));
                        // type has no NULL check because the field is a primitive int.
                        project.setType(_cursor.getInt(_cursorIndexOfType));
                        project.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        project.setDuration(_cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration));
                        list.add(project);
                    }
                    return list;
                } finally {
                    // Closed in finally so the cursor is freed even when a lookup or read throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Renames the project with the given id and emits the number of rows changed: 1 when the id is
     * stored, and 0 when it is not or is null.
     */
    public Single<Integer> update(final String name, final Long id) {
        return Single.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = ProjectDao_Impl.this.__preparedStmtOfUpdate.acquire();
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, name);
                }
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindLong(2, id);
                }
                ProjectDao_Impl.this.__db.beginTransaction();
                try {
                    Integer _result = _stmt.executeUpdateDelete();
                    ProjectDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    ProjectDao_Impl.this.__db.endTransaction();
                    // Released after the transaction ends, even after an error, so the shared
                    // statement can be acquired again.
                    ProjectDao_Impl.this.__preparedStmtOfUpdate.release(_stmt);
                }
            }
        });
    }

    /**
     * No type converters are needed: each column is a Long, int, String or byte array.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
