/*
 * Carries out the extract_music table operations on the given Room database, turning entities into
 * SQL parameters and cursor rows back into entities. Inserts and deletes are wrapped in a Single
 * or Completable that does nothing until subscribed, and then runs inside a transaction. The
 * listing runs a prepared query through RxRoom on each subscription and maps every row using
 * column positions looked up by name.
 */
package com.brinotia.solvadex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExtractMusicDao_Impl implements ExtractMusicDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<ExtractMusic> __deletionAdapterOfExtractMusic;
    public final EntityInsertionAdapter<ExtractMusic> __insertionAdapterOfExtractMusic;

    public ExtractMusicDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The insert SQL is compiled once and reused; INSERT OR REPLACE overwrites a row whose id
        // is already stored instead of failing.
        this.__insertionAdapterOfExtractMusic = new EntityInsertionAdapter<ExtractMusic>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `extract_music` (`id`,`name`,`path`,`video_path`,`duration`,`update_time`) VALUES (?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ExtractMusic extractMusic) {
                // Nullable fields bind SQL NULL instead of being unboxed, so a null id or null
                // text never throws here; positions 1 to 6 follow the column list above.
                if (extractMusic.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, extractMusic.getId());
                }
                if (extractMusic.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, extractMusic.getName());
                }
                if (extractMusic.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, extractMusic.getPath());
                }
                if (extractMusic.getVideoPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, extractMusic.getVideoPath());
                }
                // Duration is a primitive int, so it is always bound as a number and has no NULL
                // case.
                statement.bindLong(5, extractMusic.getDuration());
                if (extractMusic.getUpdateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, extractMusic.getUpdateTime());
                }
            }
        };
        // Deletion matches on id only and ignores the other fields; a null id binds NULL, and id =
        // NULL matches no row in SQL.
        this.__deletionAdapterOfExtractMusic = new EntityDeletionOrUpdateAdapter<ExtractMusic>(database) {
            public String createQuery() {
                return "DELETE FROM `extract_music` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, ExtractMusic extractMusic) {
                if (extractMusic.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, extractMusic.getId());
                }
            }
        };
    }

    /**
     * Emits the SQLite row id of the stored row once subscribed; nothing touches the database
     * before that.
     */
    public Single<Long> add(final ExtractMusic extractMusic) {
        return Single.fromCallable(new Callable<Long>() {
            public Long call() throws Exception {
                ExtractMusicDao_Impl.this.__db.beginTransaction();
                try {
                    long _result = ExtractMusicDao_Impl.this.__insertionAdapterOfExtractMusic.insertAndReturnId(extractMusic);
                    // Marking success is what makes endTransaction commit; if the insert throws,
                    // this is skipped, the transaction rolls back and the subscriber gets the
                    // error.
                    ExtractMusicDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    ExtractMusicDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Completes normally even when no stored row has that id, because the count of deleted rows is
     * discarded.
     */
    public Completable delete(final ExtractMusic extractMusic) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                ExtractMusicDao_Impl.this.__db.beginTransaction();
                try {
                    ExtractMusicDao_Impl.this.__deletionAdapterOfExtractMusic.handle(extractMusic);
                    ExtractMusicDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExtractMusicDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    public Single<List<ExtractMusic>> getAll() {
        // The zero is the query's parameter count; rows come newest update_time first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from extract_music order by update_time desc", 0);
        return RxRoom.createSingle(new Callable<List<ExtractMusic>>() {
            // The pooled query goes back to Room only when this callable is garbage-collected,
            // because each later subscription runs call with it again.
            public void finalize() {
                _statement.release();
            }

            public List<ExtractMusic> call() throws Exception {
                Cursor _cursor = DBUtil.query(ExtractMusicDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws IllegalArgumentException rather than reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "video_path");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    // An empty table gives an empty list, not null.
                    List<ExtractMusic> list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ExtractMusic extractMusic = new ExtractMusic();
                        // The isNull checks keep SQL NULL as Java null; getLong alone could only
                        // return a number.
                        extractMusic.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
                        extractMusic.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        extractMusic.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
                        extractMusic.setVideoPath(_cursor.isNull(_cursorIndexOfVideoPath) ? null : _cursor.getString(_cursorIndexOfVideoPath));
                        extractMusic.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                        extractMusic.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime));
                        list.add(extractMusic);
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
     * No type converters are needed, since every column maps to a Long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
