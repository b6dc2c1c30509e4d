/*
 * Declares access to the project table through RxJava types. Inserts replace a row with a clashing
 * id, the listing comes newest first, deletion goes by the entity's id, and a rename returns the
 * number of rows changed.
 */
package com.brinotia.solvadex.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ProjectDao {

    @Insert(onConflict = 1)
    Single<Long> add(Project project);

    @Query("select * from project order by update_time desc")
    Single<List<Project>> getAll();

    @Delete
    Completable delete(Project project);

    @Query("update project set name=:name where id=:id")
    Single<Integer> update(String name, Long id);

}
