package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryRoomDatabase_Impl extends GalleryRoomDatabase {
  private volatile GalleryDao _galleryDao;

  @Override
  protected b.p.a.c_2 a(androidx.room.a_2 configuration) {
    final k _openCallback = new k(configuration, new k.a_2(1) {
      @Override
      public void a(b.p.a.b_2 _db) {
        // The CREATE statements and the expected column maps in g() describe the same schema, so
        // they must change together.
        _db.a("CREATE TABLE IF NOT EXISTS `gallery_table` (`galleryDataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `old_Path` TEXT, `new_Path` TEXT, `newFolderName` TEXT, `fileExtension` TEXT, `fileType` TEXT)");
        _db.a("CREATE TABLE IF NOT EXISTS `folder_table` (`galleryFolderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_Name` TEXT, `folder_Lock` INTEGER NOT NULL)");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same string passed as the first hash argument at the end of the k
        // constructor call; the two must stay equal.
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3afbc4b3845c78851bd1e924a7e8e1ca')");
      }

      @Override
      public void b(b.p.a.b_2 _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.a("DROP TABLE IF EXISTS `gallery_table`");
        _db.a("DROP TABLE IF EXISTS `folder_table`");
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.p.a.b_2 _db) {
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.p.a.b_2 _db) {
        // Field a is assigned first so it already holds this connection when a(_db) and the h_3
        // loop run.
        GalleryRoomDatabase_Impl.this.a = _db;
        GalleryRoomDatabase_Impl.this.a(_db);
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.p.a.b_2 _db) {
      }

      @Override
      public void f(b.p.a.b_2 _db) {
        androidx.room.s.c_2.a(_db);
      }

      @Override
      protected k.b_2 g(b.p.a.b_2 _db) {
        // In these entries the third argument is true exactly for the columns declared NOT NULL in
        // the CREATE statement, and the fourth is 1 only on the primary key. Capacity 6 matches
        // the column count.
        final HashMap<String, androidx.room.s.e_2.a_2> _columnsGalleryTable = new HashMap<String, androidx.room.s.e_2.a_2>(6);
        _columnsGalleryTable.put("galleryDataId", new androidx.room.s.e_2.a_2("galleryDataId", "INTEGER", true, 1, null, 1));
        _columnsGalleryTable.put("old_Path", new androidx.room.s.e_2.a_2("old_Path", "TEXT", false, 0, null, 1));
        _columnsGalleryTable.put("new_Path", new androidx.room.s.e_2.a_2("new_Path", "TEXT", false, 0, null, 1));
        _columnsGalleryTable.put("newFolderName", new androidx.room.s.e_2.a_2("newFolderName", "TEXT", false, 0, null, 1));
        _columnsGalleryTable.put("fileExtension", new androidx.room.s.e_2.a_2("fileExtension", "TEXT", false, 0, null, 1));
        _columnsGalleryTable.put("fileType", new androidx.room.s.e_2.a_2("fileType", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.s.e_2.b_2> _foreignKeysGalleryTable = new HashSet<androidx.room.s.e_2.b_2>(0);
        final HashSet<androidx.room.s.e_2.d_2> _indicesGalleryTable = new HashSet<androidx.room.s.e_2.d_2>(0);
        final androidx.room.s.e_2 _infoGalleryTable = new androidx.room.s.e_2("gallery_table", _columnsGalleryTable, _foreignKeysGalleryTable, _indicesGalleryTable);
        final androidx.room.s.e_2 _existingGalleryTable = androidx.room.s.e_2.a(_db, "gallery_table");
        // Returns at the first mismatch, so folder_table is checked only when gallery_table
        // matches. The message lists both the expected layout and the one found.
        if (! _infoGalleryTable.equals(_existingGalleryTable)) {
          return new k.b_2(false, "gallery_table(com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomModel).\n"
                  + " Expected:\n" + _infoGalleryTable + "\n"
                  + " Found:\n" + _existingGalleryTable);
        }
        final HashMap<String, androidx.room.s.e_2.a_2> _columnsFolderTable = new HashMap<String, androidx.room.s.e_2.a_2>(3);
        _columnsFolderTable.put("galleryFolderId", new androidx.room.s.e_2.a_2("galleryFolderId", "INTEGER", true, 1, null, 1));
        _columnsFolderTable.put("folder_Name", new androidx.room.s.e_2.a_2("folder_Name", "TEXT", false, 0, null, 1));
        _columnsFolderTable.put("folder_Lock", new androidx.room.s.e_2.a_2("folder_Lock", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.s.e_2.b_2> _foreignKeysFolderTable = new HashSet<androidx.room.s.e_2.b_2>(0);
        final HashSet<androidx.room.s.e_2.d_2> _indicesFolderTable = new HashSet<androidx.room.s.e_2.d_2>(0);
        final androidx.room.s.e_2 _infoFolderTable = new androidx.room.s.e_2("folder_table", _columnsFolderTable, _foreignKeysFolderTable, _indicesFolderTable);
        final androidx.room.s.e_2 _existingFolderTable = androidx.room.s.e_2.a(_db, "folder_table");
        if (! _infoFolderTable.equals(_existingFolderTable)) {
          return new k.b_2(false, "folder_table(com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryFolderModel).\n"
                  + " Expected:\n" + _infoFolderTable + "\n"
                  + " Found:\n" + _existingFolderTable);
        }
        return new k.b_2(true, null);
      }
    }, "3afbc4b3845c78851bd1e924a7e8e1ca", "b86dcb01a093cd702d746ccd617a0f29");
    final b.p.a.c_2.b_2.a_2 _configBuilder = b.p.a.c_2.b_2.a(configuration.b);
    _configBuilder.a(configuration.c);
    _configBuilder.a(_openCallback);
    final b.p.a.c_2.b_2 _sqliteConfig = _configBuilder.a();
    final b.p.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.f d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The LiveData queries in GalleryDaoImpl pass these same table names.
    return new androidx.room.f(this, _shadowTablesMap, _viewTables, "gallery_table","folder_table");
  }

  @Override
  public GalleryDao galleryDao() {
    // Same double-checked pattern as getInstance: one GalleryDaoImpl per database object, built
    // lazily under this object's lock.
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
