/*
 * Declares access to the music table. Inserts replace a row with a clashing id, lookups and
 * deletes go by musicId, and only the lookup runs synchronously rather than through a Single.
 */
package com.brinotia.solvadex.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MusicDao {

    @Insert(onConflict = 1)
    Single<Long> add(Music music);

    @Query("select * from music")
    Single<List<Music>> getAll();

    @Query("select * from music where music_id=:musicId")
    List<Music> getMusicById(Long musicId);

    @Query("delete from music where music_id=:musicId")
    Single<Integer> deleteMusicById(Long musicId);

}
