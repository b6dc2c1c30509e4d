package com.brinotia.solvadex.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DraftDao {

    @Insert(onConflict = 1)
    Single<Long> add(Draft draft);

    @Query("select * from draft where type=0 order by update_time desc")
    Single<List<Draft>> getAllDraft();

    @Query("select * from draft where type=1 order by update_time desc")
    Single<List<Draft>> getAllProject();

    @Delete
    Completable delete(Draft draft);

    @Query("update draft set name=:name where id=:id")
    Single<Integer> update(String name, Long id);

}
