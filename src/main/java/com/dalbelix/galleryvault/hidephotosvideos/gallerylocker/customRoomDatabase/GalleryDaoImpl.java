/*
 * Runs every GalleryDao operation against the RoomDatabase passed to the constructor, which
 * supplies connections, transactions and the invalidation tracker. Inserts go through two
 * insertion adapters that bind an entity's getters to an INSERT. Each delete or update reuses one
 * shared prepared statement: acquire it, bind arguments, execute inside a transaction, then
 * release it. Reads bind their argument into a pooled query at call time and wrap a cursor-to-list
 * mapping in LiveData, which the tracker reruns whenever the named table changes.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryDaoImpl implements GalleryDao {
  // Provides the connection and transactions for every method here, and through
  // getInvalidationTracker() the refresh of each LiveData read.
  private final RoomDatabase __db;

  // Binds a GalleryFile's six values, in column order, to the gallery_table INSERT and is reused
  // by every insertGallery call.
  private final androidx.room.EntityInsertionAdapter<GalleryFile> __insertionAdapterOfGalleryFile;

  // Binds a GalleryFolderModel's id, name and lock flag to the folder_table INSERT.
  private final androidx.room.EntityInsertionAdapter<GalleryFolderModel> __insertionAdapterOfGalleryFolderModel;

  // Each SharedSQLiteStatement below hands out its compiled statement from acquire() and takes it
  // back on release(), so every write method must release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGalleryByNewPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGalleryFolderName;

  private final SharedSQLiteStatement __preparedStmtOfRenameFolder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderLock;

  // Only builds the adapters and statements; no SQL runs until a method first uses one of them.
  public GalleryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGalleryFile = new androidx.room.EntityInsertionAdapter<GalleryFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next AUTOINCREMENT id. A
        // nonzero id is stored as given, and OR ABORT fails the insert if that id already exists.
        // Example: id 0 gets a fresh id, while id 7 becomes row 7 or aborts if 7 is
        // taken.
        return "INSERT OR ABORT INTO `gallery_table` (`galleryDataId`,`old_Path`,`new_Path`,`newFolderName`,`fileExtension`,`fileType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Positions 1 to 6 follow the column list in createQuery(), and any null String getter is
      // bound as SQL NULL, which the nullable TEXT columns accept.
      @Override
      public void bind(SupportSQLiteStatement stmt, GalleryFile value) {
        stmt.bindLong(1, value.getId());
        if (value.getOldPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOldPath());
        }
        if (value.getNewPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNewPath());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolderName());
        }
        if (value.getFileExtension() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileExtension());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileType());
        }
      }
    };
    this.__insertionAdapterOfGalleryFolderModel = new androidx.room.EntityInsertionAdapter<GalleryFolderModel>(__db) {
      @Override
      public String createQuery() {
        // Uses the same id rule as the gallery insert; folder_Name has no UNIQUE constraint, so
        // two folders with one name can both be inserted.
        return "INSERT OR ABORT INTO `folder_table` (`galleryFolderId`,`folder_Name`,`folder_Lock`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GalleryFolderModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        // folder_Lock is INTEGER NOT NULL, so the flag is stored as 1 or 0, and getAllFolders()
        // turns any nonzero value back into true.
        stmt.bindLong(3, value.isLocked() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteGalleryByNewPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE ignores ASCII case and treats % and _ in the argument as wildcards, so '/a_b' would
        // also match '/axb'.
        final String _query = "DELETE FROM gallery_table where new_Path like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same LIKE matching as the path delete: ASCII case is ignored, and % or _ in the name act
        // as wildcards.
        final String _query = "DELETE FROM folder_table where folder_Name like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGalleryFolderName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new name and 2 the old one because SET comes before WHERE; the =
        // test is exact and case-sensitive, unlike the LIKE deletes.
        final String _query = "UPDATE gallery_table SET newFolderName = ? WHERE newFolderName =?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only folder_table; no foreign key ties it to gallery_table, so a folder's files
        // keep their newFolderName unless that table is updated too.
        final String _query = "UPDATE folder_table SET folder_Name = ? WHERE folder_Name =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFolderLock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 takes the lock flag as 1 or 0, and position 2 the exact folder name.
        final String _query = "UPDATE folder_table SET folder_Lock = ? WHERE folder_Name =?";
        return _query;
      }
    };
  }

  // Deletes folder_table rows whose name matches folderName under LIKE and returns how many were
  // removed; gallery rows naming that folder stay.
  @Override
  public int deleteFolder(String folderName) {
    // Throws if a suspending Room transaction is active, and does so before the shared statement
    // is acquired, so nothing needs releasing on that path.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolder.acquire();
    // A null name binds NULL, and LIKE NULL is never true, so the delete removes nothing and
    // returns 0.
    if (folderName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, folderName);
    }
    // Binding happens before beginTransaction(). setTransactionSuccessful() is reached only if
    // executeUpdateDelete() returns. The finally block always runs endTransaction() and then
    // passes _stmt to release().
    __db.beginTransaction();
    try {
      // Returns the count of removed rows; for example, folders named 'Trip' and 'trip' both match
      // 'Trip' and give 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFolder.release(_stmt);
    }
  }

  // Moves every gallery row from oldFolderName to newFolderName by exact match and returns the
  // count; three files in 'Old' give 3, and a name with no files gives 0.
  @Override
  public int updateGalleryFolderName(String oldFolderName, String newFolderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGalleryFolderName.acquire();
    // newFolderName is bound first because it fills the SET placeholder; swapping the two binds
    // would rename in the opposite direction.
    if (newFolderName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newFolderName);
    }
    // A null oldFolderName binds NULL, and = NULL is never true, so no rows change, not even rows
    // whose newFolderName is NULL.
    if (oldFolderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldFolderName);
    }
    // Same transaction and release order as deleteFolder().
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGalleryFolderName.release(_stmt);
    }
  }

  // Sets folder_Lock on every folder named exactly folderName and returns how many rows changed; 0
  // means no folder has that name, and duplicate names are all updated.
  @Override
  public int updateFolderLock(String folderName, boolean folderLock) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolderLock.acquire();
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding the folder insert adapter writes.
    _tmp = folderLock ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null name matches no row under =, so nothing is updated and 0 is returned.
    if (folderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, folderName);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolderLock.release(_stmt);
    }
  }

  // Returns all folder rows; there is no ORDER BY, so rows come in whatever order SQLite yields
  // them.
  @Override
  public LiveData<List<GalleryFolderModel>> getAllFolders() {
    final String _sql = "SELECT * FROM folder_table";
    // The query has 0 arguments and is acquired once per getAllFolders() call, then reused by
    // every rerun of call() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call() whenever folder_table is written while the LiveData is observed;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"folder_table"}, false, new Callable<List<GalleryFolderModel>>() {
      @Override
      public List<GalleryFolderModel> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // fails if a column is absent, so renaming a column breaks this read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "galleryFolderId");
          final int _cursorIndexOfFolderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "folder_Name");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "folder_Lock");
          final List<GalleryFolderModel> _result = new ArrayList<GalleryFolderModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryFolderModel _item;
            final String _tmpFolderName;
            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            // The constructor takes only name and lock, so the id is set afterwards from
            // galleryFolderId.
            _item = new GalleryFolderModel(_tmpFolderName,_tmpLocked);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query when this callable is garbage-collected, because every rerun
      // needs the same statement while the LiveData lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one folder inside its own transaction; a model with id 0 gets a new AUTOINCREMENT id,
  // but that id is not written back to the object.
  @Override
  public void insertFolder(GalleryFolderModel galleryFolderModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An insert that throws, for example a duplicate id under OR ABORT, skips
      // setTransactionSuccessful(). endTransaction() still runs in finally.
      __insertionAdapterOfGalleryFolderModel.insert(galleryFolderModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction shape as insertFolder(); a GalleryFile whose nonzero id is already taken
  // makes the insert throw, and the exception reaches the caller after endTransaction().
  @Override
  public void insertGallery(GalleryFile galleryFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGalleryFile.insert(galleryFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Renames folder rows by exact match and returns the count; gallery_table is not touched.
  @Override
  public int renameFolder(String oldFolderName, String newFolderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameFolder.acquire();
    // The new name fills the SET placeholder first, as in updateGalleryFolderName().
    if (newFolderName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newFolderName);
    }
    if (oldFolderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldFolderName);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameFolder.release(_stmt);
    }
  }

  // Same LiveData and cursor mapping as getAllFolders(), over the six gallery_table columns, rerun
  // whenever gallery_table is written.
  @Override
  public LiveData<List<GalleryFile>> getAllGalleries() {
    final String _sql = "SELECT * FROM gallery_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"gallery_table"}, false, new Callable<List<GalleryFile>>() {
      @Override
      public List<GalleryFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDataId");
          final int _cursorIndexOfOldPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_Path");
          final int _cursorIndexOfNewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "new_Path");
          final int _cursorIndexOfNewFolderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newFolderName");
          final int _cursorIndexOfFileExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
          final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final List<GalleryFile> _result = new ArrayList<GalleryFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryFile _item;
            final String _tmpOldPath;
            _tmpOldPath = _cursor.getString(_cursorIndexOfOldPath);
            final String _tmpNewPath;
            _tmpNewPath = _cursor.getString(_cursorIndexOfNewPath);
            final String _tmpNewFolderName;
            _tmpNewFolderName = _cursor.getString(_cursorIndexOfNewFolderName);
            final String _tmpFileExtension;
            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            // The constructor takes the five text columns in this order, old path first; the id is
            // set afterwards.
            _item = new GalleryFile(_tmpOldPath,_tmpNewPath,_tmpNewFolderName,_tmpFileExtension,_tmpFileType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Binds fileType unchanged as the LIKE pattern, so without % it matches only that exact type
  // ignoring ASCII case: 'image' matches 'Image' but not 'image/jpeg', while 'image%' matches
  // both.
  @Override
  public LiveData<List<GalleryFile>> getGalleriesByFileType(String fileType) {
    final String _sql = "SELECT * FROM gallery_table where fileType LIKE ?";
    // One argument slot, bound now, so the pattern stays fixed for the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileType binds NULL, and the LiveData then emits an empty list.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"gallery_table"}, false, new Callable<List<GalleryFile>>() {
      @Override
      public List<GalleryFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDataId");
          final int _cursorIndexOfOldPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_Path");
          final int _cursorIndexOfNewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "new_Path");
          final int _cursorIndexOfNewFolderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newFolderName");
          final int _cursorIndexOfFileExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
          final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final List<GalleryFile> _result = new ArrayList<GalleryFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryFile _item;
            final String _tmpOldPath;
            _tmpOldPath = _cursor.getString(_cursorIndexOfOldPath);
            final String _tmpNewPath;
            _tmpNewPath = _cursor.getString(_cursorIndexOfNewPath);
            final String _tmpNewFolderName;
            _tmpNewFolderName = _cursor.getString(_cursorIndexOfNewFolderName);
            final String _tmpFileExtension;
            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item = new GalleryFile(_tmpOldPath,_tmpNewPath,_tmpNewFolderName,_tmpFileExtension,_tmpFileType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes gallery rows whose new_Path matches galleryDataPath under LIKE and returns how many
  // were removed; a null path removes nothing.
  @Override
  public int deleteGalleryByNewPath(String galleryDataPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGalleryByNewPath.acquire();
    if (galleryDataPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, galleryDataPath);
    }
    __db.beginTransaction();
    try {
      // Returns the count of deleted rows, for example 1 for a unique path without wildcard
      // characters.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGalleryByNewPath.release(_stmt);
    }
  }

  // Runs the same SQL and mapping as getGalleriesByFileType(), so both return the same rows for
  // the same argument.
  @Override
  public LiveData<List<GalleryFile>> getGalleriesMatchingFileType(String fileType) {
    final String _sql = "SELECT * FROM gallery_table where fileType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"gallery_table"}, false, new Callable<List<GalleryFile>>() {
      @Override
      public List<GalleryFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDataId");
          final int _cursorIndexOfOldPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_Path");
          final int _cursorIndexOfNewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "new_Path");
          final int _cursorIndexOfNewFolderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newFolderName");
          final int _cursorIndexOfFileExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
          final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final List<GalleryFile> _result = new ArrayList<GalleryFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryFile _item;
            final String _tmpOldPath;
            _tmpOldPath = _cursor.getString(_cursorIndexOfOldPath);
            final String _tmpNewPath;
            _tmpNewPath = _cursor.getString(_cursorIndexOfNewPath);
            final String _tmpNewFolderName;
            _tmpNewFolderName = _cursor.getString(_cursorIndexOfNewFolderName);
            final String _tmpFileExtension;
            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item = new GalleryFile(_tmpOldPath,_tmpNewPath,_tmpNewFolderName,_tmpFileExtension,_tmpFileType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL adds no % around fileType, so rows whose type only contains the argument are returned
  // only if the caller supplies wildcards, as in '%video%'.
  @Override
  public LiveData<List<GalleryFile>> getGalleriesContainingFileType(String fileType) {
    final String _sql = "SELECT * FROM gallery_table where fileType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"gallery_table"}, false, new Callable<List<GalleryFile>>() {
      @Override
      public List<GalleryFile> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDataId");
          final int _cursorIndexOfOldPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_Path");
          final int _cursorIndexOfNewPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "new_Path");
          final int _cursorIndexOfNewFolderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "newFolderName");
          final int _cursorIndexOfFileExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
          final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final List<GalleryFile> _result = new ArrayList<GalleryFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryFile _item;
            final String _tmpOldPath;
            _tmpOldPath = _cursor.getString(_cursorIndexOfOldPath);
            final String _tmpNewPath;
            _tmpNewPath = _cursor.getString(_cursorIndexOfNewPath);
            final String _tmpNewFolderName;
            _tmpNewFolderName = _cursor.getString(_cursorIndexOfNewFolderName);
            final String _tmpFileExtension;
            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item = new GalleryFile(_tmpOldPath,_tmpNewPath,_tmpNewFolderName,_tmpFileExtension,_tmpFileType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
