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

import solvadex.editor.EditorStrings;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DraftDao_Impl implements DraftDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<Draft> __deletionAdapterOfDraft;
    public final EntityInsertionAdapter<Draft> __insertionAdapterOfDraft;

    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public DraftDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDraft = new EntityInsertionAdapter<Draft>(database) {
            public String createQuery() {
                return EditorStrings.resolveText("");
            }

            public void bind(SupportSQLiteStatement statment, Draft draft) {
                if (draft.getId() == null) {
                    statment.bindNull(1);
                } else {
                    statment.bindLong(1, draft.getId());
                }
                if (draft.getName() == null) {
                    statment.bindNull(2);
                } else {
                    statment.bindString(2, draft.getName());
                }
                if (draft.getConfig() == null) {
                    statment.bindNull(3);
                } else {
                    statment.bindString(3, draft.getConfig());
                }
                if (draft.getMediaConfig() == null) {
                    statment.bindNull(4);
                } else {
                    statment.bindString(4, draft.getMediaConfig());
                }
                if (draft.getTextConfig() == null) {
                    statment.bindNull(5);
                } else {
                    statment.bindString(5, draft.getTextConfig());
                }
                if (draft.getMusicConfig() == null) {
                    statment.bindNull(6);
                } else {
                    statment.bindString(6, draft.getMusicConfig());
                }
                if (draft.getStickerConfig() == null) {
                    statment.bindNull(7);
                } else {
                    statment.bindString(7, draft.getStickerConfig());
                }
                if (draft.getEffectConfig() == null) {
                    statment.bindNull(8);
                } else {
                    statment.bindString(8, draft.getEffectConfig());
                }
                if (draft.getUpdateTime() == null) {
                    statment.bindNull(9);
                } else {
                    statment.bindLong(9, draft.getUpdateTime());
                }
                if (draft.getCoverImg() == null) {
                    statment.bindNull(10);
                } else {
                    statment.bindBlob(10, draft.getCoverImg());
                }
                statment.bindLong(11, draft.getType());
                if (draft.getSize() == null) {
                    statment.bindNull(12);
                } else {
                    statment.bindString(12, draft.getSize());
                }
                if (draft.getDuration() == null) {
                    statment.bindNull(13);
                } else {
                    statment.bindString(13, draft.getDuration());
                }
            }
        };
        this.__deletionAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(database) {
            public String createQuery() {
                return EditorStrings.resolveText("");
            }

            public void bind(SupportSQLiteStatement statement, Draft draft) {
                if (draft.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, draft.getId());
                }
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(database) {
            public String createQuery() {
                EditorStrings.resolveText("");
                return EditorStrings.resolveText("");
            }
        };
    }

    public Single<Long> add(final Draft draft) {
        return Single.fromCallable(new Callable<Long>() {
            public Long call() throws Exception {
                DraftDao_Impl.this.__db.beginTransaction();
                try {
                    long _result = DraftDao_Impl.this.__insertionAdapterOfDraft.insertAndReturnId(draft);
                    DraftDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    DraftDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    public Completable delete(final Draft project) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                DraftDao_Impl.this.__db.beginTransaction();
                try {
                    DraftDao_Impl.this.__deletionAdapterOfDraft.handle(project);
                    DraftDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    DraftDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    public Single<List<Draft>> getAllDraft() {
        EditorStrings.resolveText("");

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(EditorStrings.resolveText(""), 0);
        return RxRoom.createSingle(new Callable<List<Draft>>() {
            public void finalize() {
                _statement.release();
            }

            public List<Draft> call() throws Exception {
                Cursor _cursor = DBUtil.query(DraftDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfMediaConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfTextConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfMusicConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfStickerConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfEffectConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    List<Draft> list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {

                        Draft draft = new Draft();
                        Long l = null;
                        draft.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                        draft.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        draft.setConfig(_cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig));
                        draft.setMediaConfig(_cursor.isNull(_cursorIndexOfMediaConfig) ? null : _cursor.getString(_cursorIndexOfMediaConfig));
                        draft.setTextConfig(_cursor.isNull(_cursorIndexOfTextConfig) ? null : _cursor.getString(_cursorIndexOfTextConfig));
                        draft.setMusicConfig(_cursor.isNull(_cursorIndexOfMusicConfig) ? null : _cursor.getString(_cursorIndexOfMusicConfig));
                        draft.setStickerConfig(_cursor.isNull(_cursorIndexOfStickerConfig) ? null : _cursor.getString(_cursorIndexOfStickerConfig));
                        draft.setEffectConfig(_cursor.isNull(_cursorIndexOfEffectConfig) ? null : _cursor.getString(_cursorIndexOfEffectConfig));
                        if (!_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            l = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdateTime));
                        }
                        draft.setUpdateTime(l);
                        draft.setCoverImg(_cursor.isNull(_cursorIndexOfCoverImg) ? null : _cursor.getBlob(_cursorIndexOfCoverImg));
                        draft.setType(_cursor.getInt(_cursorIndexOfType));
                        draft.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        draft.setDuration(_cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration));
                        list.add(draft);
                    }
                    return list;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    public Single<List<Draft>> getAllProject() {
        EditorStrings.resolveText("");

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(EditorStrings.resolveText(""), 0);
        return RxRoom.createSingle(new Callable<List<Draft>>() {
            public void finalize() {
                _statement.release();
            }

            public List<Draft> call() throws Exception {
                Cursor _cursor = DBUtil.query(DraftDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfMediaConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfTextConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfMusicConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfStickerConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfEffectConfig = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, EditorStrings.resolveText(""));
                    List<Draft> list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {

                        Draft draft = new Draft();
                        Long l = null;
                        draft.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                        draft.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        draft.setConfig(_cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig));
                        draft.setMediaConfig(_cursor.isNull(_cursorIndexOfMediaConfig) ? null : _cursor.getString(_cursorIndexOfMediaConfig));
                        draft.setTextConfig(_cursor.isNull(_cursorIndexOfTextConfig) ? null : _cursor.getString(_cursorIndexOfTextConfig));
                        draft.setMusicConfig(_cursor.isNull(_cursorIndexOfMusicConfig) ? null : _cursor.getString(_cursorIndexOfMusicConfig));
                        draft.setStickerConfig(_cursor.isNull(_cursorIndexOfStickerConfig) ? null : _cursor.getString(_cursorIndexOfStickerConfig));
                        draft.setEffectConfig(_cursor.isNull(_cursorIndexOfEffectConfig) ? null : _cursor.getString(_cursorIndexOfEffectConfig));
                        if (!_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            l = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdateTime));
                        }
                        draft.setUpdateTime(l);
                        draft.setCoverImg(_cursor.isNull(_cursorIndexOfCoverImg) ? null : _cursor.getBlob(_cursorIndexOfCoverImg));
                        draft.setType(_cursor.getInt(_cursorIndexOfType));
                        draft.setSize(_cursor.isNull(_cursorIndexOfSize) ? null : _cursor.getString(_cursorIndexOfSize));
                        draft.setDuration(_cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration));
                        list.add(draft);
                    }
                    return list;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    public Single<Integer> update(final String name, final Long id) {
        return Single.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = DraftDao_Impl.this.__preparedStmtOfUpdate.acquire();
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
                DraftDao_Impl.this.__db.beginTransaction();
                try {
                    Integer _result = _stmt.executeUpdateDelete();
                    DraftDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    DraftDao_Impl.this.__db.endTransaction();
                    DraftDao_Impl.this.__preparedStmtOfUpdate.release(_stmt);
                }
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
