/*
 * Carries out the music table operations on the given Room database. Inserts and deletes by
 * musicId are deferred into Singles that run inside a transaction when subscribed. The full
 * listing is deferred through RxRoom, while the lookup by musicId runs at once on the calling
 * thread. Both reads share query, which maps each cursor row to a Music.
 */
package com.brinotia.solvadex.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MusicDao_Impl implements MusicDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Music> __insertionAdapterOfMusic;

    /**
     * A precompiled delete shared across calls; each use must pair acquire with release, as
     * deleteMusicById does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMusicById;

    public MusicDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE overwrites a row whose id already exists; a matching musicId alone
        // causes no clash, because only id is the key.
        this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `music` (`id`,`music_id`,`music_name`,`path`,`duration`,`image_url`) VALUES (?,?,?,?,?,?)";
            }

            // Nullable fields bind SQL NULL instead of being unboxed; duration is a primitive and
            // always binds as a number.
            public void bind(SupportSQLiteStatement statement, Music music) {
                if (music.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, music.getId());
                }
                if (music.getMusicId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, music.getMusicId());
                }
                if (music.getMusicName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, music.getMusicName());
                }
                if (music.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, music.getPath());
                }
                statement.bindLong(5, music.getDuration());
                if (music.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, music.getImageUrl());
                }
            }
        };
        this.__preparedStmtOfDeleteMusicById = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "delete from music where music_id=?";
            }
        };
    }

    /**
     * Emits the row id of the stored row once subscribed; if the insert fails, the transaction
     * rolls back and the subscriber gets the error.
     */
    public Single<Long> add(final Music music) {
        return Single.fromCallable(new Callable<Long>() {
            public Long call() throws Exception {
                MusicDao_Impl.this.__db.beginTransaction();
                try {
                    long _result = MusicDao_Impl.this.__insertionAdapterOfMusic.insertAndReturnId(music);
                    MusicDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    MusicDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    public Single<List<Music>> getAll() {
        // This listing has no ORDER BY, so SQLite chooses the row order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from music", 0);
        return RxRoom.createSingle(new Callable<List<Music>>() {
            // The pooled query goes back to Room only when the callable is garbage-collected,
            // because every subscription reruns call with it.
            public void finalize() {
                _statement.release();
            }

            public List<Music> call() throws Exception {
                return query(_statement);
            }
        });
    }

    /**
     * Returns the rows straight away on the calling thread; the list is empty, not null, when no
     * row has that musicId. A null musicId binds NULL, and music_id = NULL matches no row in SQL.
     */
    public List<Music> getMusicById(Long musicId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from music where music_id=?", 1);
        if (musicId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, musicId);
        }
        try {
            return query(_statement);
        } finally {
            // Releasing in finally returns the query to Room's pool even when reading throws.
            _statement.release();
        }
    }

    /**
     * Emits how many rows were removed: 0 when no row had that musicId, and more than 1 when
     * several rows shared it.
     */
    public Single<Integer> deleteMusicById(final Long musicId) {
        return Single.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = MusicDao_Impl.this.__preparedStmtOfDeleteMusicById.acquire();
                if (musicId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, musicId);
                }
                MusicDao_Impl.this.__db.beginTransaction();
                try {
                    Integer _result = _stmt.executeUpdateDelete();
                    MusicDao_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    MusicDao_Impl.this.__db.endTransaction();
                    // The statement is released after the transaction ends, whether or not it
                    // succeeded, so the next acquire can reuse it.
                    MusicDao_Impl.this.__preparedStmtOfDeleteMusicById.release(_stmt);
                }
            }
        });
    }

    /**
     * Maps every row of an already bound query to a Music, looking up column positions by name
     * once. A missing column throws IllegalArgumentException, and the cursor is closed whatever
     * happens.
     */
    public List<Music> query(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
            int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            List<Music> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Music music = new Music();
                // The isNull guards keep NULL columns as Java null instead of a numeric default.
                music.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
                music.setMusicId(_cursor.isNull(_cursorIndexOfMusicId) ? null : _cursor.getLong(_cursorIndexOfMusicId));
                music.setMusicName(_cursor.isNull(_cursorIndexOfMusicName) ? null : _cursor.getString(_cursorIndexOfMusicName));
                music.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
                music.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                music.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
                list.add(music);
            }
            return list;
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
