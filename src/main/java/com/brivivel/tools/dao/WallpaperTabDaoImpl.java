/*
 * The constructor builds one insertion adapter and one shared DELETE statement over the given
 * database; insert and deleteAll run them inside a transaction. getAll runs its SELECT through a
 * pooled RoomSQLiteQuery and copies each cursor row into a new bean.
 */
package com.brivivel.tools.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivivel.tools.bean.WallpaperTabItemInfo;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the wallTab table, as Room generates it for WallpaperTabDao. Each write runs in its
 * own transaction, and getAll returns an array, possibly empty.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperTabDaoImpl implements WallpaperTabDao {
  // Every query and both prepared helpers go through this one database; the DAO keeps no
  // connection of its own.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WallpaperTabItemInfo> __insertionAdapterOfWallpaperTabItemInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WallpaperTabDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpaperTabItemInfo = new EntityInsertionAdapter<WallpaperTabItemInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a bean whose id already exists replaces that row. The placeholders
        // follow the column list order, and bind() keeps that order.
        return "INSERT OR REPLACE INTO `wallTab` (`id`,`name`) VALUES (?,?)";
      }

      // The null checks are needed because bindLong takes a primitive long: binding a null id
      // directly would unbox it and throw, so null fields bind SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperTabItemInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // The DELETE is compiled once and handed out by acquire, so each use must release it again for
    // later calls to reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallTab";
        return _query;
      }
    };
  }

  // Both columns are a Long and a String, which SQLite stores directly, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final WallpaperTabItemInfo... tabs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Beans are written one by one in array order; with OR REPLACE, a repeated id in one call
      // keeps the last bean, so ids 1 and 1 with names A and B leave one row named B.
      __insertionAdapterOfWallpaperTabItemInfo.insert(tabs);
      // If this line is not reached, endTransaction rolls back, so an exception on any row undoes
      // the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is handed back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public WallpaperTabItemInfo[] getAll() {
    final String _sql = "SELECT * FROM wallTab";
    // 0 is the number of bind arguments; acquire takes the query from Room's pool and release at
    // the end returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both indexes are looked up once, before any row is read, and a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The array is sized from the row count, and each moveToNext fills the next slot, so the
      // index ends at exactly that count; with zero rows the loop never runs and an empty array is
      // returned.
      final WallpaperTabItemInfo[] _result = new WallpaperTabItemInfo[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final WallpaperTabItemInfo _item;
        _item = new WallpaperTabItemInfo();
        final Long _tmpId;
        // Testing isNull first lets a NULL column come back as a null id rather than a number read
        // from NULL; the name column is handled the same way below.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed and the query goes back to the pool even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
