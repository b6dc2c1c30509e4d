package com.brinotia.solvadex.repository;

import androidx.room.Room;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.SolvaDexDatabase;
import com.brinotia.solvadex.database.SolvaDexDatabase_Impl;

import org.robolectric.RuntimeEnvironment;

/**
 * The application instance the repositories read their database from, with an in-memory database
 * (its hidden schema never opens, so tests put their own DAOs in it).
 */
final class AppDatabase {
    static SolvaDexDatabase_Impl install() {
        SolvaDexApplication application = new SolvaDexApplication();
        application.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SolvaDexDatabase.class).build();
        SolvaDexApplication.instance = application;
        return (SolvaDexDatabase_Impl) application.database;
    }
}
