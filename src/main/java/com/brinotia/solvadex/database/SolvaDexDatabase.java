/*
 * A Room database at schema version 1 over four entity tables, handing out one DAO for each table
 * through its abstract getters.
 */
package com.brinotia.solvadex.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Project.class, Music.class, ExtractMusic.class, Draft.class}, version = 1)
public abstract class SolvaDexDatabase extends RoomDatabase {

    public abstract ProjectDao projectDao();

    public abstract MusicDao musicDao();

    public abstract ExtractMusicDao extractMusicDao();

    public abstract DraftDao draftDao();
}
