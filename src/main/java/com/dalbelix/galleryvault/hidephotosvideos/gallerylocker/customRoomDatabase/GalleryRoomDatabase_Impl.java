/*
 * Supplies the concrete GalleryRoomDatabase: it creates and checks the schema of gallery_table and
 * folder_table, tracks changes to both, and hands out one GalleryDaoImpl. createOpenHelper() gives
 * Room a callback whose methods create, drop, validate and open the database, each forwarding to
 * any registered mCallbacks. createInvalidationTracker() names the tables that GalleryDaoImpl's
 * LiveData queries can observe. clearAllTables() empties both tables in one transaction and then
 * compacts the file.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryRoomDatabase_Impl extends GalleryRoomDatabase {
  // Built lazily by galleryDao() and kept for the life of this database; volatile so a thread that
  // skips the lock sees a fully built object.
  private volatile GalleryDao _galleryDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Delegate(1) gives schema version 1; the two strings after the delegate are the identity hash
    // Room compares with room_master_table and a second hash it also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The CREATE statements and the expected column maps in onValidateSchema() describe the
        // same schema, so they must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_table` (`galleryDataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `old_Path` TEXT, `new_Path` TEXT, `newFolderName` TEXT, `fileExtension` TEXT, `fileType` TEXT)");
        // folder_Lock is NOT NULL with no default, so every folder insert must bind a value, as
        // the DAO's adapter does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folder_table` (`galleryFolderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_Name` TEXT, `folder_Lock` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same string passed as the first hash argument at the end of the
        // RoomOpenHelper constructor call; the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3afbc4b3845c78851bd1e924a7e8e1ca')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Both tables are dropped without copying rows, so all gallery and folder records are
        // lost; the callbacks learn of it through onDestructiveMigration().
        _db.execSQL("DROP TABLE IF EXISTS `gallery_table`");
        _db.execSQL("DROP TABLE IF EXISTS `folder_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs only for a new database file, after createAllTables(), so the callbacks see the
        // fresh tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so it already holds this connection when
        // internalInitInvalidationTracker(_db) and the mCallbacks loop run.
        GalleryRoomDatabase_Impl.this.mDatabase = _db;
        GalleryRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers after a migration; both tables here are plain tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Expected gallery_table layout: each Column gives name, type, NOT NULL flag, primary-key
        // position (1 for the id, 0 otherwise) and default, and the whole must equal what
        // TableInfo.read() finds in the file.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGalleryTable = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsGalleryTable.put("galleryDataId", new androidx.room.util.TableInfo.Column("galleryDataId", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryTable.put("old_Path", new androidx.room.util.TableInfo.Column("old_Path", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryTable.put("new_Path", new androidx.room.util.TableInfo.Column("new_Path", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryTable.put("newFolderName", new androidx.room.util.TableInfo.Column("newFolderName", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryTable.put("fileExtension", new androidx.room.util.TableInfo.Column("fileExtension", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsGalleryTable.put("fileType", new androidx.room.util.TableInfo.Column("fileType", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGalleryTable = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGalleryTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGalleryTable = new androidx.room.util.TableInfo("gallery_table", _columnsGalleryTable, _foreignKeysGalleryTable, _indicesGalleryTable);
        final androidx.room.util.TableInfo _existingGalleryTable = androidx.room.util.TableInfo.read(_db, "gallery_table");
        // Any difference, such as a missing column or a changed NOT NULL flag, fails validation
        // with both layouts in the message, and Room then refuses to open the database.
        if (! _infoGalleryTable.equals(_existingGalleryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "gallery_table(com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomModel).\n"
                  + " Expected:\n" + _infoGalleryTable + "\n"
                  + " Found:\n" + _existingGalleryTable);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFolderTable = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsFolderTable.put("galleryFolderId", new androidx.room.util.TableInfo.Column("galleryFolderId", "INTEGER", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderTable.put("folder_Name", new androidx.room.util.TableInfo.Column("folder_Name", "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        // folder_Lock is expected to be NOT NULL while folder_Name is nullable, matching the
        // CREATE statement.
        _columnsFolderTable.put("folder_Lock", new androidx.room.util.TableInfo.Column("folder_Lock", "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFolderTable = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFolderTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFolderTable = new androidx.room.util.TableInfo("folder_table", _columnsFolderTable, _foreignKeysFolderTable, _indicesFolderTable);
        final androidx.room.util.TableInfo _existingFolderTable = androidx.room.util.TableInfo.read(_db, "folder_table");
        if (! _infoFolderTable.equals(_existingFolderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "folder_table(com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel).\n"
                  + " Expected:\n" + _infoFolderTable + "\n"
                  + " Found:\n" + _existingFolderTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3afbc4b3845c78851bd1e924a7e8e1ca", "b86dcb01a093cd702d746ccd617a0f29");
    // The helper takes the file name from the configuration, which GalleryRoomDatabase's builder
    // sets to gallery_Database, and the callback above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // The factory in the configuration supplies the SQLite implementation; the file is opened only
    // when a database is first requested.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two names can be observed; the LiveData queries in GalleryDaoImpl pass
    // gallery_table or folder_table, which must appear here.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "gallery_table","folder_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, before any transaction starts.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence, so ids keep rising after a
      // clear: if the last gallery id was 40, the next insert gets 41.
      _db.execSQL("DELETE FROM `gallery_table`");
      _db.execSQL("DELETE FROM `folder_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, so they also follow a failed delete; VACUUM is
      // skipped while an outer transaction is open because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GalleryDao galleryDao() {
    // Fast path without locking once the DAO exists; the synchronized block checks again so two
    // first callers still share one GalleryDaoImpl.
    if (_galleryDao != null) {
      return _galleryDao;
    } else {
      synchronized(this) {
        if(_galleryDao == null) {
          _galleryDao = new GalleryDaoImpl(this);
        }
        return _galleryDao;
      }
    }
  }
}
