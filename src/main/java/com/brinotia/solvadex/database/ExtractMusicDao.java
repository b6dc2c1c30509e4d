package com.brinotia.solvadex.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ExtractMusicDao {

    @Insert(onConflict = 1)
    Single<Long> add(ExtractMusic extractMusic);

    @Query("select * from extract_music order by update_time desc")
    Single<List<ExtractMusic>> getAll();

    @Delete
    Completable delete(ExtractMusic extractMusic);

}
