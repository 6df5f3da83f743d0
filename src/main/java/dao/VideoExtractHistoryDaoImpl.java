/*
 * Stores VideoExtractHistoryInfo beans in the extractVideo table. Adapters built in the
 * constructor turn a bean into bound parameters for insert, delete and update, and each write
 * method runs one adapter over its varargs array inside a transaction. findByUrl and getAll copy
 * cursor rows into a new array of beans, and deleteAll runs one shared parameterless statement.
 * Every column is a nullable String or Long, so each bind and each read branches on null. Each
 * method first asserts that the caller is not in a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivivel.tools.bean.VideoExtractHistoryInfo;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the extractVideo table, as Room generates it for VideoExtractHistoryDao. Each write
 * runs in its own transaction, and the reads return an array, possibly empty.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoExtractHistoryDaoImpl implements VideoExtractHistoryDao {
  // The database that every adapter, shared statement and query runs against; all transactions
  // here begin and end on it.
  private final RoomDatabase __db;

  // Built once and reused by every insert call; it compiles its SQL on first use and binds each
  // bean in turn.
  private final EntityInsertionAdapter<VideoExtractHistoryInfo> __insertionAdapterOfVideoExtractHistoryInfo;

  // The delete and update adapters share one type and differ only in SQL and bind; handleMultiple
  // on either returns the summed count of changed rows.
  private final EntityDeletionOrUpdateAdapter<VideoExtractHistoryInfo> __deletionAdapterOfVideoExtractHistoryInfo;

  private final EntityDeletionOrUpdateAdapter<VideoExtractHistoryInfo> __updateAdapterOfVideoExtractHistoryInfo;

  // One compiled DELETE statement reused across deleteAll calls. Each acquire must be paired with
  // a release so that the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the adapters and the shared statement; no SQL runs until a
  // DAO method is called.
  public VideoExtractHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoExtractHistoryInfo = new EntityInsertionAdapter<VideoExtractHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a bean whose id already exists replaces that row. The placeholders
        // follow the column list order, and bind() keeps that order.
        return "INSERT OR REPLACE INTO `extractVideo` (`id`,`videoId`,`time`,`title`,`nickName`,`videoUrl`,`coverUrl`,`avatarUrl`,`from`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Nine parameters in column order, with id at 1 and from at 9. The from column is quoted in
      // the SQL because FROM is an SQL keyword.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoExtractHistoryInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverUrl());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatarUrl());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFrom());
        }
      }
    };
    this.__deletionAdapterOfVideoExtractHistoryInfo = new EntityDeletionOrUpdateAdapter<VideoExtractHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only; a bean with a null id deletes nothing.
        return "DELETE FROM `extractVideo` WHERE `id` = ?";
      }

      // Binds only the id used in the WHERE clause; the other fields of the bean are ignored, so a
      // bean with outdated fields still deletes the row with its id.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoExtractHistoryInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR IGNORE: if a bean's update would break a constraint, that row is left as it was
    // and counts 0, without an error. The rest of the batch still commits.
    this.__updateAdapterOfVideoExtractHistoryInfo = new EntityDeletionOrUpdateAdapter<VideoExtractHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder is the WHERE key, bound from the same id as the one in SET.
        return "UPDATE OR IGNORE `extractVideo` SET `id` = ?,`videoId` = ?,`time` = ?,`title` = ?,`nickName` = ?,`videoUrl` = ?,`coverUrl` = ?,`avatarUrl` = ?,`from` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 9 bind the same way as the insert adapter, and index 10 binds the WHERE key.
      // Since SET id and WHERE id take the same value, an update never changes a row's id.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoExtractHistoryInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverUrl());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatarUrl());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFrom());
        }
        // A null id binds NULL to WHERE id = ?, which matches no row, so that bean adds 0 to the
        // count.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    // The query has no placeholders, so deleteAll can execute the acquired statement without
    // binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM extractVideo";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column is a String or a Long and is bound and
  // read inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final VideoExtractHistoryInfo... histories) {
    // Fails fast if the caller is inside a suspending transaction, which these blocking calls
    // cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Beans are written in array order, so for two beans with the same id the later one is what
      // remains. An empty array commits an empty transaction.
      __insertionAdapterOfVideoExtractHistoryInfo.insert(histories);
      // Reached only if every insert succeeded; if one throws, endTransaction rolls back the rows
      // this call already wrote.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VideoExtractHistoryInfo... histories) {
    __db.assertNotSuspendingTransaction();
    // Accumulates the adapter's summed row count. For example, with three beans where one id is
    // absent and one update is ignored on a conflict, the result is 1.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfVideoExtractHistoryInfo.handleMultiple(histories);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally, so the transaction ends after the count has
      // been computed.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VideoExtractHistoryInfo... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped here, so callers cannot tell whether any id matched.
      __deletionAdapterOfVideoExtractHistoryInfo.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VideoExtractHistoryInfo[] findByUrl(final String videoUrl) {
    final String _sql = "SELECT * FROM extractVideo WHERE videoUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL binds NULL, and videoUrl = NULL is never true in SQL, so a null argument returns
    // an empty array, not the rows with no URL.
    if (videoUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUrl);
    }
    __db.assertNotSuspendingTransaction();
    // No copy and no cancellation signal are requested, so the cursor is read in place and the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per query; a missing column throws before any bean is
      // built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      // The array is sized from the row count before the loop, and each row fills the next slot;
      // with no match the result has length 0, never null.
      final VideoExtractHistoryInfo[] _result = new VideoExtractHistoryInfo[_cursor.getCount()];
      int _index = 0;
      // The query has no ORDER BY, so the rows, and the array, come in whatever order SQLite
      // returns them.
      while(_cursor.moveToNext()) {
        final VideoExtractHistoryInfo _item;
        _item = new VideoExtractHistoryInfo();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a read throws, so later queries
      // can reuse the RoomSQLiteQuery.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoExtractHistoryInfo[] getAll() {
    // Loads the whole table into one array in a single pass, in no defined order, since the query
    // has no ORDER BY.
    final String _sql = "SELECT * FROM extractVideo";
    // Acquired with zero arguments because the query has no placeholders, so nothing is bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      // As in findByUrl, the array is sized to the row count, so an empty table gives a
      // zero-length array, never null.
      final VideoExtractHistoryInfo[] _result = new VideoExtractHistoryInfo[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final VideoExtractHistoryInfo _item;
        _item = new VideoExtractHistoryInfo();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _item.setAvatarUrl(_tmpAvatarUrl);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including a failed read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally after it
    // ends, so a failing delete still returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of extractVideo at once; the number of deleted rows that
      // executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction before the release means the statement goes back only after the
      // commit or rollback has finished.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
