/*
 * Stores and loads AppConfigResponseBean rows in the appConfig table of a Room database, with
 * seventeen columns per bean. The constructor builds three adapters against one database:
 * insert-or-replace, delete by id, and update-or-replace by id. It also builds one shared DELETE
 * statement for the whole table. The write methods run their adapter inside a transaction. The
 * read methods run a SELECT, walk the cursor and rebuild each bean field by field. Three converter
 * fields turn the list, ad and notice values into strings on the way in and back on the way out,
 * so column order in the SQL strings and bind indexes must stay in step.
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

import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.bean.ConfigADConvertString;
import com.brivivel.tools.bean.ConfigListConvertString;
import com.brivivel.tools.bean.NoticeDConvertString;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDaoImpl implements AppConfigDao {
  // The one database that every adapter, statement and query in this class is tied to; each
  // method's transaction and cursor come from it.
  private final RoomDatabase __db;

  // Writes whole beans with INSERT OR REPLACE, so a bean that collides with an existing row
  // replaces that row instead of throwing a constraint error.
  private final EntityInsertionAdapter<AppConfigResponseBean> __insertionAdapterOfAppConfigResponseBean;

  // Uses only the bean's id; every other field of the bean is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<AppConfigResponseBean> __deletionAdapterOfAppConfigResponseBean;

  // Rewrites all seventeen columns of the row whose id equals the bean's id, replacing on
  // conflict.
  private final EntityDeletionOrUpdateAdapter<AppConfigResponseBean> __updateAdapterOfAppConfigResponseBean;

  // Compiled once and reused by deleteAll, which must acquire it before use and release it
  // afterwards so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance serves both directions for updateLog, extractChannel and inspirationalText, so
  // the string it writes must be one it can read back.
  private final ConfigListConvertString __configListConvertString = new ConfigListConvertString();

  // Handles only the adControl column, in both directions.
  private final ConfigADConvertString __configADConvertString = new ConfigADConvertString();

  // Handles only the noticeInfo column, in both directions.
  private final NoticeDConvertString __noticeDConvertString = new NoticeDConvertString();

  public AppConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfigResponseBean = new EntityInsertionAdapter<AppConfigResponseBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based placeholder indexes used in bind below; adding
        // or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `appConfig` (`id`,`isUpdate`,`locationVersionName`,`newVersion`,`updateLog`,`isForce`,`apkFileUrl`,`copeUrl`,`shareUrl`,`extractChannel`,`explainUrl`,`inspirationalText`,`qqChatKey`,`adControl`,`moreText`,`moreIntent`,`noticeInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigResponseBean value) {
        // The null check comes first because bindLong takes a primitive long, and unboxing a null
        // Long would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into true.
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getLocationVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationVersionName());
        }
        if (value.getNewVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewVersion());
        }
        // The converter's output, not the list itself, decides the column: a null result binds SQL
        // NULL, any other result binds the string at index 5.
        final String _tmp_1 = __configListConvertString.convertToDatabaseValue(value.getUpdateLog());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isForce() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getApkFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApkFileUrl());
        }
        if (value.getCopeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCopeUrl());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareUrl());
        }
        // extractChannel goes through the same list converter as updateLog and lands at index 10.
        final String _tmp_3 = __configListConvertString.convertToDatabaseValue(value.getExtractChannel());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getExplainUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExplainUrl());
        }
        final String _tmp_4 = __configListConvertString.convertToDatabaseValue(value.getInspirationalText());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getQqChatKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQqChatKey());
        }
        // adControl has its own converter, distinct from the list converter used for the three
        // list-like fields.
        final String _tmp_5 = __configADConvertString.convertToDatabaseValue(value.getAdControl());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getMoreText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMoreText());
        }
        if (value.getMoreIntent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMoreIntent());
        }
        // Index 17 is the last placeholder, matching noticeInfo as the last column in the INSERT
        // list.
        final String _tmp_6 = __noticeDConvertString.convertToDatabaseValue(value.getNoticeInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfAppConfigResponseBean = new EntityDeletionOrUpdateAdapter<AppConfigResponseBean>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone; a bean with a null id binds NULL, and NULL = NULL is not true in
        // SQL, so such a bean deletes nothing.
        return "DELETE FROM `appConfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigResponseBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAppConfigResponseBean = new EntityDeletionOrUpdateAdapter<AppConfigResponseBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 17 carry the new values and placeholder 18 picks the row. Both id
        // slots come from the same getId(), so this statement never changes a row's id.
        return "UPDATE OR REPLACE `appConfig` SET `id` = ?,`isUpdate` = ?,`locationVersionName` = ?,`newVersion` = ?,`updateLog` = ?,`isForce` = ?,`apkFileUrl` = ?,`copeUrl` = ?,`shareUrl` = ?,`extractChannel` = ?,`explainUrl` = ?,`inspirationalText` = ?,`qqChatKey` = ?,`adControl` = ?,`moreText` = ?,`moreIntent` = ?,`noticeInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigResponseBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getLocationVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationVersionName());
        }
        if (value.getNewVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewVersion());
        }
        final String _tmp_1 = __configListConvertString.convertToDatabaseValue(value.getUpdateLog());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isForce() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getApkFileUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApkFileUrl());
        }
        if (value.getCopeUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCopeUrl());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareUrl());
        }
        final String _tmp_3 = __configListConvertString.convertToDatabaseValue(value.getExtractChannel());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getExplainUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExplainUrl());
        }
        final String _tmp_4 = __configListConvertString.convertToDatabaseValue(value.getInspirationalText());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getQqChatKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQqChatKey());
        }
        final String _tmp_5 = __configADConvertString.convertToDatabaseValue(value.getAdControl());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getMoreText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMoreText());
        }
        if (value.getMoreIntent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMoreIntent());
        }
        final String _tmp_6 = __noticeDConvertString.convertToDatabaseValue(value.getNoticeInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        // The WHERE id at index 18 uses the same id as index 1. A null id matches no row and adds
        // 0 to the update count.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in appConfig is removed.
        final String _query = "DELETE FROM appConfig";
        return _query;
      }
    };
  }

  // Reports no converter classes to be supplied from outside; the three converters used here are
  // created as this class's own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AppConfigResponseBean... users) {
    // Room rejects this blocking call with an exception when a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // All beans passed in are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and none of them are committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigResponseBean.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only when the transaction was marked successful;
      // otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AppConfigResponseBean... users) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each bean changed. For example, three beans of which only
      // two ids exist in the table give 2.
      _total += __updateAdapterOfAppConfigResponseBean.handleMultiple(users);
      __db.setTransactionSuccessful();
      // The return sits inside try, so the finally block still ends the transaction before the
      // count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppConfigResponseBean... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple's row count is discarded, so the caller cannot tell whether any bean
      // matched a row.
      __deletionAdapterOfAppConfigResponseBean.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppConfigResponseBean[] getById(final Long id) {
    final String _sql = "SELECT * FROM appConfig WHERE id = ?";
    // acquire takes a pooled query object with one argument slot; it must be released in the
    // finally block below, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which id = ? never matches, so the method returns an empty array
    // rather than failing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false passes the cursor back as is instead of copying it first, and null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfLocationVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationVersionName");
      final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "newVersion");
      final int _cursorIndexOfUpdateLog = CursorUtil.getColumnIndexOrThrow(_cursor, "updateLog");
      final int _cursorIndexOfIsForce = CursorUtil.getColumnIndexOrThrow(_cursor, "isForce");
      final int _cursorIndexOfApkFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apkFileUrl");
      final int _cursorIndexOfCopeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "copeUrl");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfExtractChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "extractChannel");
      final int _cursorIndexOfExplainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "explainUrl");
      final int _cursorIndexOfInspirationalText = CursorUtil.getColumnIndexOrThrow(_cursor, "inspirationalText");
      final int _cursorIndexOfQqChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "qqChatKey");
      final int _cursorIndexOfAdControl = CursorUtil.getColumnIndexOrThrow(_cursor, "adControl");
      final int _cursorIndexOfMoreText = CursorUtil.getColumnIndexOrThrow(_cursor, "moreText");
      final int _cursorIndexOfMoreIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "moreIntent");
      final int _cursorIndexOfNoticeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeInfo");
      // The array is sized from the row count before the loop, so _index fills it exactly. With no
      // rows the result is an empty array, never null.
      final AppConfigResponseBean[] _result = new AppConfigResponseBean[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AppConfigResponseBean _item;
        _item = new AppConfigResponseBean();
        final Long _tmpId;
        // NULL is checked explicitly because getLong cannot return null, and a missing id must
        // stay null on the bean.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false, mirroring the
        // 1/0 written by the adapters.
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpLocationVersionName;
        if (_cursor.isNull(_cursorIndexOfLocationVersionName)) {
          _tmpLocationVersionName = null;
        } else {
          _tmpLocationVersionName = _cursor.getString(_cursorIndexOfLocationVersionName);
        }
        _item.setLocationVersionName(_tmpLocationVersionName);
        final String _tmpNewVersion;
        if (_cursor.isNull(_cursorIndexOfNewVersion)) {
          _tmpNewVersion = null;
        } else {
          _tmpNewVersion = _cursor.getString(_cursorIndexOfNewVersion);
        }
        _item.setNewVersion(_tmpNewVersion);
        final String _tmpUpdateLog;
        if (_cursor.isNull(_cursorIndexOfUpdateLog)) {
          _tmpUpdateLog = null;
        } else {
          _tmpUpdateLog = _cursor.getString(_cursorIndexOfUpdateLog);
        }
        // The raw string, or null, goes back through the same converter used on writes, so the
        // bean gets the list form of updateLog.
        _item.setUpdateLog(__configListConvertString.convertToEntityProperty(_tmpUpdateLog));
        final boolean _tmpIsForce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsForce);
        _tmpIsForce = _tmp_1 != 0;
        _item.setForce(_tmpIsForce);
        final String _tmpApkFileUrl;
        if (_cursor.isNull(_cursorIndexOfApkFileUrl)) {
          _tmpApkFileUrl = null;
        } else {
          _tmpApkFileUrl = _cursor.getString(_cursorIndexOfApkFileUrl);
        }
        _item.setApkFileUrl(_tmpApkFileUrl);
        final String _tmpCopeUrl;
        if (_cursor.isNull(_cursorIndexOfCopeUrl)) {
          _tmpCopeUrl = null;
        } else {
          _tmpCopeUrl = _cursor.getString(_cursorIndexOfCopeUrl);
        }
        _item.setCopeUrl(_tmpCopeUrl);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final String _tmpExtractChannel;
        if (_cursor.isNull(_cursorIndexOfExtractChannel)) {
          _tmpExtractChannel = null;
        } else {
          _tmpExtractChannel = _cursor.getString(_cursorIndexOfExtractChannel);
        }
        // extractChannel is restored with the list converter, the same one that wrote it at index
        // 10.
        _item.setExtractChannel(__configListConvertString.convertToEntityProperty(_tmpExtractChannel));
        final String _tmpExplainUrl;
        if (_cursor.isNull(_cursorIndexOfExplainUrl)) {
          _tmpExplainUrl = null;
        } else {
          _tmpExplainUrl = _cursor.getString(_cursorIndexOfExplainUrl);
        }
        _item.setExplainUrl(_tmpExplainUrl);
        final String _tmpInspirationalText;
        if (_cursor.isNull(_cursorIndexOfInspirationalText)) {
          _tmpInspirationalText = null;
        } else {
          _tmpInspirationalText = _cursor.getString(_cursorIndexOfInspirationalText);
        }
        // inspirationalText is restored with the list converter, matching the write at index 12.
        _item.setInspirationalText(__configListConvertString.convertToEntityProperty(_tmpInspirationalText));
        final String _tmpQqChatKey;
        if (_cursor.isNull(_cursorIndexOfQqChatKey)) {
          _tmpQqChatKey = null;
        } else {
          _tmpQqChatKey = _cursor.getString(_cursorIndexOfQqChatKey);
        }
        _item.setQqChatKey(_tmpQqChatKey);
        final String _tmpAdControl;
        if (_cursor.isNull(_cursorIndexOfAdControl)) {
          _tmpAdControl = null;
        } else {
          _tmpAdControl = _cursor.getString(_cursorIndexOfAdControl);
        }
        // adControl is restored with its own converter, matching the write at index 14.
        _item.setAdControl(__configADConvertString.convertToEntityProperty(_tmpAdControl));
        final String _tmpMoreText;
        if (_cursor.isNull(_cursorIndexOfMoreText)) {
          _tmpMoreText = null;
        } else {
          _tmpMoreText = _cursor.getString(_cursorIndexOfMoreText);
        }
        _item.setMoreText(_tmpMoreText);
        final String _tmpMoreIntent;
        if (_cursor.isNull(_cursorIndexOfMoreIntent)) {
          _tmpMoreIntent = null;
        } else {
          _tmpMoreIntent = _cursor.getString(_cursorIndexOfMoreIntent);
        }
        _item.setMoreIntent(_tmpMoreIntent);
        final String _tmpNoticeInfo;
        if (_cursor.isNull(_cursorIndexOfNoticeInfo)) {
          _tmpNoticeInfo = null;
        } else {
          _tmpNoticeInfo = _cursor.getString(_cursorIndexOfNoticeInfo);
        }
        // noticeInfo is the last field restored, from the last column written.
        _item.setNoticeInfo(__noticeDConvertString.convertToEntityProperty(_tmpNoticeInfo));
        // The filled bean goes into the slot at _index, which then advances; after the last row
        // _index equals the array length.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and handed back in finally,
    // whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but dropped, so deleteAll reports nothing to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AppConfigResponseBean[] getAll() {
    final String _sql = "SELECT * FROM appConfig";
    // Zero argument slots, because this SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final int _cursorIndexOfLocationVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationVersionName");
      final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "newVersion");
      final int _cursorIndexOfUpdateLog = CursorUtil.getColumnIndexOrThrow(_cursor, "updateLog");
      final int _cursorIndexOfIsForce = CursorUtil.getColumnIndexOrThrow(_cursor, "isForce");
      final int _cursorIndexOfApkFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apkFileUrl");
      final int _cursorIndexOfCopeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "copeUrl");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfExtractChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "extractChannel");
      final int _cursorIndexOfExplainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "explainUrl");
      final int _cursorIndexOfInspirationalText = CursorUtil.getColumnIndexOrThrow(_cursor, "inspirationalText");
      final int _cursorIndexOfQqChatKey = CursorUtil.getColumnIndexOrThrow(_cursor, "qqChatKey");
      final int _cursorIndexOfAdControl = CursorUtil.getColumnIndexOrThrow(_cursor, "adControl");
      final int _cursorIndexOfMoreText = CursorUtil.getColumnIndexOrThrow(_cursor, "moreText");
      final int _cursorIndexOfMoreIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "moreIntent");
      final int _cursorIndexOfNoticeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeInfo");
      // Same sizing as getById: an empty table yields an empty array, not null.
      final AppConfigResponseBean[] _result = new AppConfigResponseBean[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AppConfigResponseBean _item;
        _item = new AppConfigResponseBean();
        final Long _tmpId;
        // Same NULL check as getById, so the row-to-bean mapping below matches it field for field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpLocationVersionName;
        if (_cursor.isNull(_cursorIndexOfLocationVersionName)) {
          _tmpLocationVersionName = null;
        } else {
          _tmpLocationVersionName = _cursor.getString(_cursorIndexOfLocationVersionName);
        }
        _item.setLocationVersionName(_tmpLocationVersionName);
        final String _tmpNewVersion;
        if (_cursor.isNull(_cursorIndexOfNewVersion)) {
          _tmpNewVersion = null;
        } else {
          _tmpNewVersion = _cursor.getString(_cursorIndexOfNewVersion);
        }
        _item.setNewVersion(_tmpNewVersion);
        final String _tmpUpdateLog;
        if (_cursor.isNull(_cursorIndexOfUpdateLog)) {
          _tmpUpdateLog = null;
        } else {
          _tmpUpdateLog = _cursor.getString(_cursorIndexOfUpdateLog);
        }
        // updateLog is restored through the same list converter as in getById, so both read paths
        // give the same bean for the same row.
        _item.setUpdateLog(__configListConvertString.convertToEntityProperty(_tmpUpdateLog));
        final boolean _tmpIsForce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsForce);
        _tmpIsForce = _tmp_1 != 0;
        _item.setForce(_tmpIsForce);
        final String _tmpApkFileUrl;
        if (_cursor.isNull(_cursorIndexOfApkFileUrl)) {
          _tmpApkFileUrl = null;
        } else {
          _tmpApkFileUrl = _cursor.getString(_cursorIndexOfApkFileUrl);
        }
        _item.setApkFileUrl(_tmpApkFileUrl);
        final String _tmpCopeUrl;
        if (_cursor.isNull(_cursorIndexOfCopeUrl)) {
          _tmpCopeUrl = null;
        } else {
          _tmpCopeUrl = _cursor.getString(_cursorIndexOfCopeUrl);
        }
        _item.setCopeUrl(_tmpCopeUrl);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final String _tmpExtractChannel;
        if (_cursor.isNull(_cursorIndexOfExtractChannel)) {
          _tmpExtractChannel = null;
        } else {
          _tmpExtractChannel = _cursor.getString(_cursorIndexOfExtractChannel);
        }
        _item.setExtractChannel(__configListConvertString.convertToEntityProperty(_tmpExtractChannel));
        final String _tmpExplainUrl;
        if (_cursor.isNull(_cursorIndexOfExplainUrl)) {
          _tmpExplainUrl = null;
        } else {
          _tmpExplainUrl = _cursor.getString(_cursorIndexOfExplainUrl);
        }
        _item.setExplainUrl(_tmpExplainUrl);
        final String _tmpInspirationalText;
        if (_cursor.isNull(_cursorIndexOfInspirationalText)) {
          _tmpInspirationalText = null;
        } else {
          _tmpInspirationalText = _cursor.getString(_cursorIndexOfInspirationalText);
        }
        _item.setInspirationalText(__configListConvertString.convertToEntityProperty(_tmpInspirationalText));
        final String _tmpQqChatKey;
        if (_cursor.isNull(_cursorIndexOfQqChatKey)) {
          _tmpQqChatKey = null;
        } else {
          _tmpQqChatKey = _cursor.getString(_cursorIndexOfQqChatKey);
        }
        _item.setQqChatKey(_tmpQqChatKey);
        final String _tmpAdControl;
        if (_cursor.isNull(_cursorIndexOfAdControl)) {
          _tmpAdControl = null;
        } else {
          _tmpAdControl = _cursor.getString(_cursorIndexOfAdControl);
        }
        // adControl is restored through the ad converter, the same as in getById.
        _item.setAdControl(__configADConvertString.convertToEntityProperty(_tmpAdControl));
        final String _tmpMoreText;
        if (_cursor.isNull(_cursorIndexOfMoreText)) {
          _tmpMoreText = null;
        } else {
          _tmpMoreText = _cursor.getString(_cursorIndexOfMoreText);
        }
        _item.setMoreText(_tmpMoreText);
        final String _tmpMoreIntent;
        if (_cursor.isNull(_cursorIndexOfMoreIntent)) {
          _tmpMoreIntent = null;
        } else {
          _tmpMoreIntent = _cursor.getString(_cursorIndexOfMoreIntent);
        }
        _item.setMoreIntent(_tmpMoreIntent);
        final String _tmpNoticeInfo;
        if (_cursor.isNull(_cursorIndexOfNoticeInfo)) {
          _tmpNoticeInfo = null;
        } else {
          _tmpNoticeInfo = _cursor.getString(_cursorIndexOfNoticeInfo);
        }
        // noticeInfo is restored through the notice converter, the same as in getById.
        _item.setNoticeInfo(__noticeDConvertString.convertToEntityProperty(_tmpNoticeInfo));
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released in finally, as in getById.
      _cursor.close();
      _statement.release();
    }
  }
}
