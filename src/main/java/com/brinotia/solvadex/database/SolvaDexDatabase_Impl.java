package com.brinotia.solvadex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import solvadex.editor.EditorStrings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SolvaDexDatabase_Impl extends SolvaDexDatabase {
  public volatile ProjectDao _projectDao;

  public volatile MusicDao _musicDao;

  public volatile ExtractMusicDao _extractMusicDao;

  public volatile DraftDao _draftDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        _db.execSQL(EditorStrings.resolveText(""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPROJECT = new HashMap<String, TableInfo.Column>(13);
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROJECT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPROJECT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPROJECT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPROJECT = new TableInfo(EditorStrings.resolveText(""), _columnsPROJECT, _foreignKeysPROJECT, _indicesPROJECT);
        final TableInfo _existingPROJECT = TableInfo.read(_db, EditorStrings.resolveText(""));
        if (! _infoPROJECT.equals(_existingPROJECT)) {
          return new RoomOpenHelper.ValidationResult(false, EditorStrings.resolveText("") + _infoPROJECT + EditorStrings.resolveText("") + _existingPROJECT);
        }
        final HashMap<String, TableInfo.Column> _columnsMUSIC = new HashMap<String, TableInfo.Column>(6);
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUSIC = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUSIC = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUSIC = new TableInfo(EditorStrings.resolveText(""), _columnsMUSIC, _foreignKeysMUSIC, _indicesMUSIC);
        final TableInfo _existingMUSIC = TableInfo.read(_db, EditorStrings.resolveText(""));
        if (! _infoMUSIC.equals(_existingMUSIC)) {
          return new RoomOpenHelper.ValidationResult(false, EditorStrings.resolveText("") + _infoMUSIC + EditorStrings.resolveText("") + _existingMUSIC);
        }
        final HashMap<String, TableInfo.Column> _columnsEXTRACTMUSIC = new HashMap<String, TableInfo.Column>(6);
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXTRACTMUSIC.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEXTRACTMUSIC = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEXTRACTMUSIC = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEXTRACTMUSIC = new TableInfo(EditorStrings.resolveText(""), _columnsEXTRACTMUSIC, _foreignKeysEXTRACTMUSIC, _indicesEXTRACTMUSIC);
        final TableInfo _existingEXTRACTMUSIC = TableInfo.read(_db, EditorStrings.resolveText(""));
        if (! _infoEXTRACTMUSIC.equals(_existingEXTRACTMUSIC)) {
          return new RoomOpenHelper.ValidationResult(false, EditorStrings.resolveText("") + _infoEXTRACTMUSIC + EditorStrings.resolveText("") + _existingEXTRACTMUSIC);
        }
        final HashMap<String, TableInfo.Column> _columnsDRAFT = new HashMap<String, TableInfo.Column>(13);
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDRAFT.put(EditorStrings.resolveText(""), new TableInfo.Column(EditorStrings.resolveText(""), EditorStrings.resolveText(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDRAFT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDRAFT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDRAFT = new TableInfo(EditorStrings.resolveText(""), _columnsDRAFT, _foreignKeysDRAFT, _indicesDRAFT);
        final TableInfo _existingDRAFT = TableInfo.read(_db, EditorStrings.resolveText(""));
        if (! _infoDRAFT.equals(_existingDRAFT)) {
          return new RoomOpenHelper.ValidationResult(false, EditorStrings.resolveText("") + _infoDRAFT + EditorStrings.resolveText("") + _existingDRAFT);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, EditorStrings.resolveText(""), EditorStrings.resolveText(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, EditorStrings.resolveText(""),EditorStrings.resolveText(""),EditorStrings.resolveText(""),EditorStrings.resolveText(""));
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(EditorStrings.resolveText(""));
      _db.execSQL(EditorStrings.resolveText(""));
      _db.execSQL(EditorStrings.resolveText(""));
      _db.execSQL(EditorStrings.resolveText(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query(EditorStrings.resolveText("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(EditorStrings.resolveText(""));
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public MusicDao musicDao() {
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new MusicDao_Impl(this);
        }
        return _musicDao;
      }
    }
  }

  @Override
  public ExtractMusicDao extractMusicDao() {
    if (_extractMusicDao != null) {
      return _extractMusicDao;
    } else {
      synchronized(this) {
        if(_extractMusicDao == null) {
          _extractMusicDao = new ExtractMusicDao_Impl(this);
        }
        return _extractMusicDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          _draftDao = new DraftDao_Impl(this);
        }
        return _draftDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MusicDao.class, MusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExtractMusicDao.class, ExtractMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftDao.class, DraftDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
