/*
 * Maps VideoInfo beans to and from rows of the allVideo table over one RoomDatabase. The
 * constructor builds three adapters that turn a bean into bound parameters for insert, delete and
 * update. Each write method hands its varargs array to one adapter inside a transaction. getByPath
 * runs a one-parameter query and copies each row into a new bean. Each nullable getter chooses
 * between bindNull and a typed bind, and the three flags are stored as 1, 0 or NULL. Each method
 * first asserts that the caller is not in a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivivel.tools.bean.VideoInfo;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the allVideo table, as Room generates it for VideoDao. Each write runs in its own
 * transaction; a flag left null is stored as NULL and read back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  // The database that every adapter and query runs against; every transaction in this class begins
  // and ends on it.
  private final RoomDatabase __db;

  // Built once and reused by every insert call; it compiles its SQL on first use and binds and
  // executes each bean in turn.
  private final EntityInsertionAdapter<VideoInfo> __insertionAdapterOfVideoInfo;

  // The delete and update adapters share one type and differ only in their SQL and bind;
  // handleMultiple on either returns the summed count of changed rows.
  private final EntityDeletionOrUpdateAdapter<VideoInfo> __deletionAdapterOfVideoInfo;

  private final EntityDeletionOrUpdateAdapter<VideoInfo> __updateAdapterOfVideoInfo;

  // Only stores the database and builds the adapters, so no SQL runs until a DAO method is called.
  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoInfo = new EntityInsertionAdapter<VideoInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a bean whose id already exists replaces that row. The placeholders
        // follow the column list order, and bind() keeps that order.
        return "INSERT OR REPLACE INTO `allVideo` (`path`,`size`,`duration`,`id`,`thumbPath`,`addTime`,`isShow`,`isLike`,`isHistory`,`likeTime`,`historyTime`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 12 must match the column order in createQuery. A bind placed at the wrong
      // index stores its value in another column, and no exception is raised.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoInfo value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAddTime());
        }
        // A nullable Boolean has three states here: true binds 1, false binds 0 and null binds
        // NULL, so an unset flag stays distinct from false on disk.
        final Integer _tmp_7 = value.isShow() == null ? null : (value.isShow() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Integer _tmp_8 = value.isLike() == null ? null : (value.isLike() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Integer _tmp_9 = value.isHistory() == null ? null : (value.isHistory() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        if (value.getLikeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLikeTime());
        }
        if (value.getHistoryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHistoryTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
      }
    };
    this.__deletionAdapterOfVideoInfo = new EntityDeletionOrUpdateAdapter<VideoInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only; a bean with a null id deletes nothing.
        return "DELETE FROM `allVideo` WHERE `id` = ?";
      }

      // Binds only the id, the single key in the WHERE clause; every other field of the bean is
      // ignored, so a bean with outdated fields still deletes the row with its id.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT: a constraint failure throws, so update() never reaches
    // setTransactionSuccessful and the whole batch rolls back.
    this.__updateAdapterOfVideoInfo = new EntityDeletionOrUpdateAdapter<VideoInfo>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder is the WHERE key, bound from the same id as the one in SET.
        return "UPDATE OR ABORT `allVideo` SET `path` = ?,`size` = ?,`duration` = ?,`id` = ?,`thumbPath` = ?,`addTime` = ?,`isShow` = ?,`isLike` = ?,`isHistory` = ?,`likeTime` = ?,`historyTime` = ?,`name` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 12 bind the same way as the insert adapter, and index 13 binds the WHERE key.
      // Because SET id and WHERE id take the same value, an update never moves a row to another
      // id.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoInfo value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbPath());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAddTime());
        }
        final Integer _tmp_7 = value.isShow() == null ? null : (value.isShow() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_7);
        }
        final Integer _tmp_8 = value.isLike() == null ? null : (value.isLike() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_8);
        }
        final Integer _tmp_9 = value.isHistory() == null ? null : (value.isHistory() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_9);
        }
        if (value.getLikeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLikeTime());
        }
        if (value.getHistoryTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHistoryTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        // A null id binds NULL to WHERE id = ?, which matches no row, so that bean adds 0 to the
        // returned count.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
  }

  // No type converters are needed, because each column is a String, a Long or a Boolean, and these
  // binds and reads handle all of them inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final VideoInfo... videos) {
    // Fails fast if the caller is inside a suspending transaction, which these blocking calls
    // cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Beans are written in array order, so two beans with the same id leave the later one in the
      // table. An empty array commits an empty transaction.
      __insertionAdapterOfVideoInfo.insert(videos);
      // Reached only when every insert succeeded; if one throws, endTransaction rolls back the
      // rows already written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VideoInfo... videos) {
    __db.assertNotSuspendingTransaction();
    // handleMultiple sums executeUpdateDelete over all beans. For example, three beans of which
    // two ids exist in the table return 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfVideoInfo.handleMultiple(videos);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally, so the transaction ends after the count has
      // been computed.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VideoInfo... videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped here, so callers cannot tell whether any id matched.
      __deletionAdapterOfVideoInfo.handleMultiple(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VideoInfo[] getByPath(final String path) {
    final String _sql = "SELECT * FROM allVideo WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, and path = NULL is never true in SQL. A null argument therefore
    // returns an empty array, not the rows whose path is NULL.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    // No copy and no cancellation signal are requested, so the cursor is read in place and the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not once per row; a missing column throws
      // before any bean is built.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
      final int _cursorIndexOfHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The array is sized from the row count before the loop, and each row fills the next slot.
      // With no match the result has length 0, never null.
      final VideoInfo[] _result = new VideoInfo[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final VideoInfo _item;
        _item = new VideoInfo();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _item.setThumbPath(_tmpThumbPath);
        final Long _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        final Boolean _tmpIsShow;
        final Integer _tmp_isShow;
        // The value is read as an Integer first so that NULL stays null; any non-zero value, for
        // example 2, reads back as true, and 0 reads back as false.
        if (_cursor.isNull(_cursorIndexOfIsShow)) {
          _tmp_isShow = null;
        } else {
          _tmp_isShow = _cursor.getInt(_cursorIndexOfIsShow);
        }
        _tmpIsShow = _tmp_isShow == null ? null : _tmp_isShow != 0;
        _item.setShow(_tmpIsShow);
        final Boolean _tmpIsLike;
        final Integer _tmp_isLike;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_isLike = null;
        } else {
          _tmp_isLike = _cursor.getInt(_cursorIndexOfIsLike);
        }
        _tmpIsLike = _tmp_isLike == null ? null : _tmp_isLike != 0;
        _item.setLike(_tmpIsLike);
        final Boolean _tmpIsHistory;
        final Integer _tmp_isHistory;
        if (_cursor.isNull(_cursorIndexOfIsHistory)) {
          _tmp_isHistory = null;
        } else {
          _tmp_isHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        }
        _tmpIsHistory = _tmp_isHistory == null ? null : _tmp_isHistory != 0;
        _item.setHistory(_tmpIsHistory);
        final Long _tmpLikeTime;
        if (_cursor.isNull(_cursorIndexOfLikeTime)) {
          _tmpLikeTime = null;
        } else {
          _tmpLikeTime = _cursor.getLong(_cursorIndexOfLikeTime);
        }
        _item.setLikeTime(_tmpLikeTime);
        final Long _tmpHistoryTime;
        if (_cursor.isNull(_cursorIndexOfHistoryTime)) {
          _tmpHistoryTime = null;
        } else {
          _tmpHistoryTime = _cursor.getLong(_cursorIndexOfHistoryTime);
        }
        _item.setHistoryTime(_tmpHistoryTime);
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
      // The cursor is closed and the pooled query released even when a read throws, so later
      // queries can reuse the RoomSQLiteQuery.
      _cursor.close();
      _statement.release();
    }
  }
}
