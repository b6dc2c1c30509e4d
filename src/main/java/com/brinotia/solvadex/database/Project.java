package com.brinotia.solvadex.database;

import androidx.room.Entity;

/**
 * An exported project: the same columns as a draft, kept in the project table.
 */
@Entity(tableName = "project")
public class Project extends Draft {
}
