/*
 * Connects five app tables to Room and defines how their database file is created, checked and
 * cleared. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in the open-helper factory
 * taken from the configuration. On first open, Room then calls that delegate to create the tables
 * or check the stored layout, and onOpen records the connection and starts the invalidation
 * tracker. clearAllTables empties every table in one transaction, then compacts the file. The five
 * DAO getters build their implementation on first call and share it, using double-checked locking
 * on volatile fields with the database object itself as the lock.
 */
package com.brivivel.tools.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.brivivel.tools.dao.WallpaperTabDao;
import com.brivivel.tools.dao.WallpaperTabDaoImpl;

import dao.AppConfigDao;
import dao.AppConfigDaoImpl;
import dao.MakeVideoDao;
import dao.MakeVideoDaoImpl;
import dao.VideoDao;
import dao.VideoDaoImpl;
import dao.VideoExtractHistoryDao;
import dao.VideoExtractHistoryDaoImpl;

/**
 * Room database wiring for the five tables appConfig, allVideo, extractVideo, makeVideo and
 * wallTab, at schema version 2. DAOs are created lazily, one instance per database object.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Each DAO field stays null until its getter first runs. It is volatile so a thread reading it
     * outside the lock sees either null or a fully constructed DAO.
     */
    private volatile AppConfigDao appConfigDao;

    private volatile VideoDao videoDao;

    private volatile VideoExtractHistoryDao videoExtractHistoryDao;

    private volatile MakeVideoDao makeVideoDao;

    private volatile WallpaperTabDao wallpaperTabDao;

    @Override
    public void clearAllTables() {
        // Room throws here when the caller is on the main thread, because the deletes and VACUUM
        // below block.
        super.assertNotMainThread();
        // Asking for the writable database opens the file if needed, which runs the delegate's
        // create or validate path first.
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `appConfig`");
            supportSQLiteDatabase.execSQL("DELETE FROM `allVideo`");
            supportSQLiteDatabase.execSQL("DELETE FROM `extractVideo`");
            supportSQLiteDatabase.execSQL("DELETE FROM `makeVideo`");
            supportSQLiteDatabase.execSQL("DELETE FROM `wallTab`");
            // Without this mark, endTransaction rolls back and all five deletes are undone.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If a caller already held an outer transaction,
            // endTransaction above leaves it open, so compaction is skipped and the deleted rows
            // stay cleared but unreclaimed.
            if (!supportSQLiteDatabase.inTransaction())
                supportSQLiteDatabase.execSQL("VACUUM");
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no table has shadow tables and no views are tracked. Observers
        // are notified by the five table names listed in the array.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap1 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap1, new String[] { "appConfig", "allVideo", "extractVideo", "makeVideo", "wallTab" });
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 is compared with the version stored in the file. A mismatch triggers the
        // configured migrations or a destructive rebuild.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
                // Used only for a brand new file. IF NOT EXISTS lets the statements run again
                // without error if a table is already there.
                @Override
                public void createAllTables(SupportSQLiteDatabase database) {
                    // id is declared as INTEGER PRIMARY KEY, which SQLite treats as the rowid. An
                    // insert with a null id therefore gets a fresh key, for example 4 when the
                    // largest existing id is 3. Only isUpdate and isForce reject null.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `appConfig` (`id` INTEGER, `isUpdate` INTEGER NOT NULL, `locationVersionName` TEXT, `newVersion` TEXT, `updateLog` TEXT, `isForce` INTEGER NOT NULL, `apkFileUrl` TEXT, `copeUrl` TEXT, `shareUrl` TEXT, `extractChannel` TEXT, `explainUrl` TEXT, `inspirationalText` TEXT, `qqChatKey` TEXT, `adControl` TEXT, `moreText` TEXT, `moreIntent` TEXT, `noticeInfo` TEXT, PRIMARY KEY(`id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `allVideo` (`path` TEXT, `size` INTEGER, `duration` TEXT, `id` INTEGER, `thumbPath` TEXT, `addTime` INTEGER, `isShow` INTEGER, `isLike` INTEGER, `isHistory` INTEGER, `likeTime` INTEGER, `historyTime` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `extractVideo` (`id` INTEGER, `videoId` TEXT, `time` INTEGER, `title` TEXT, `nickName` TEXT, `videoUrl` TEXT, `coverUrl` TEXT, `avatarUrl` TEXT, `from` TEXT, PRIMARY KEY(`id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `makeVideo` (`id` INTEGER, `videoId` TEXT, `time` INTEGER, `title` TEXT, `nickName` TEXT, `videoUrl` TEXT, `coverUrl` TEXT, `avatarUrl` TEXT, `from` TEXT, PRIMARY KEY(`id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `wallTab` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
                    // This one-row table records the identity hash that RoomOpenHelper compares on
                    // every later open, to detect a file written by a different schema. INSERT OR
                    // REPLACE keeps it at a single row.
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d50fbb2de9eda9d6c8a95fa45308ada')");
                }
    
    
                // Called on a destructive migration, just before createAllTables rebuilds the
                // schema. IF EXISTS tolerates a file that lacks some of the tables.
                // room_master_table is not dropped, and its row is replaced on rebuild.
                @Override
                public void dropAllTables(SupportSQLiteDatabase database) {
                    database.execSQL("DROP TABLE IF EXISTS `appConfig`");
                    database.execSQL("DROP TABLE IF EXISTS `allVideo`");
                    database.execSQL("DROP TABLE IF EXISTS `extractVideo`");
                    database.execSQL("DROP TABLE IF EXISTS `makeVideo`");
                    database.execSQL("DROP TABLE IF EXISTS `wallTab`");
                    // Callbacks are told only after all five tables are gone, so they see an empty
                    // schema.
                    if (mCallbacks != null) {
                        // The size is read once, so callbacks run in list order from index 0.
                        int i = mCallbacks.size();
                        for (int b = 0; b < i; b++)
                            mCallbacks.get(b).onDestructiveMigration(database);
                    }
                }
    
    
                // Runs after createAllTables on a new file, so user callbacks can insert seed rows
                // into the fresh tables.
                @Override
                public void onCreate(SupportSQLiteDatabase database) {
                    if (mCallbacks != null) {
                        int i = mCallbacks.size();
                        for (int b = 0; b < i; b++)
                            mCallbacks.get(b).onCreate(database);
                    }
                }
    
    
                @Override
                public void onOpen(SupportSQLiteDatabase database) {
                    // The stored connection is what RoomDatabase uses afterwards. The tracker is
                    // set up on it before user callbacks run, so changes those callbacks make are
                    // seen by observers.
                    mDatabase = database;
                    internalInitInvalidationTracker(database);
                    if (mCallbacks != null) {
                        int i = mCallbacks.size();
                        for (int b = 0; b < i; b++)
                            mCallbacks.get(b).onOpen(database);
                    }
                }
    
    
                @Override
                public void onPreMigrate(SupportSQLiteDatabase database) {
                    // Clears any FTS sync triggers before migrations alter tables. onPostMigrate
                    // below is empty, so nothing is recreated afterwards.
                    DBUtil.dropFtsSyncTriggers(database);
                }
    
    
                @Override
                public void onPostMigrate(SupportSQLiteDatabase database) {}
    
    
                // Each table's expected layout is built and compared with what SQLite reports, in
                // the order appConfig, allVideo, extractVideo, makeVideo, wallTab. The first
                // mismatch returns at once. For example, if the file's allVideo lacked the name
                // column, appConfig would pass and allVideo would fail with both layouts in the
                // message. The last three tables would not be checked, and Room would then refuse
                // to open the file.
                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                    // Column arguments are name, type, notNull, primary key position, default value
                    // and origin. Position 1 marks id as the only key column. Only the primitive
                    // booleans isUpdate and isForce are NOT NULL, matching the CREATE statement.
                    HashMap<String, TableInfo.Column> hashMap = new HashMap<>(17);
                    hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap.put("isUpdate", new TableInfo.Column("isUpdate", "INTEGER", true, 0, null, 1));
                    hashMap.put("locationVersionName", new TableInfo.Column("locationVersionName", "TEXT", false, 0, null, 1));
                    hashMap.put("newVersion", new TableInfo.Column("newVersion", "TEXT", false, 0, null, 1));
                    hashMap.put("updateLog", new TableInfo.Column("updateLog", "TEXT", false, 0, null, 1));
                    hashMap.put("isForce", new TableInfo.Column("isForce", "INTEGER", true, 0, null, 1));
                    hashMap.put("apkFileUrl", new TableInfo.Column("apkFileUrl", "TEXT", false, 0, null, 1));
                    hashMap.put("copeUrl", new TableInfo.Column("copeUrl", "TEXT", false, 0, null, 1));
                    hashMap.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
                    hashMap.put("extractChannel", new TableInfo.Column("extractChannel", "TEXT", false, 0, null, 1));
                    hashMap.put("explainUrl", new TableInfo.Column("explainUrl", "TEXT", false, 0, null, 1));
                    hashMap.put("inspirationalText", new TableInfo.Column("inspirationalText", "TEXT", false, 0, null, 1));
                    hashMap.put("qqChatKey", new TableInfo.Column("qqChatKey", "TEXT", false, 0, null, 1));
                    hashMap.put("adControl", new TableInfo.Column("adControl", "TEXT", false, 0, null, 1));
                    hashMap.put("moreText", new TableInfo.Column("moreText", "TEXT", false, 0, null, 1));
                    hashMap.put("moreIntent", new TableInfo.Column("moreIntent", "TEXT", false, 0, null, 1));
                    hashMap.put("noticeInfo", new TableInfo.Column("noticeInfo", "TEXT", false, 0, null, 1));
                    // With no foreign keys expected, an on-disk table that declares any foreign
                    // key also fails the equality check.
                    HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                    HashSet<TableInfo.Index> hashSet1 = new HashSet<>(0);
                    TableInfo tableInfo = new TableInfo("appConfig", hashMap, hashSet, hashSet1);
                    // Reads the real column list from the opened file. For a missing table it
                    // finds no columns, so the comparison fails.
                    TableInfo tableInfo1 = TableInfo.read(database, "appConfig");
                    if (!tableInfo.equals(tableInfo1))
                        return new RoomOpenHelper.ValidationResult(false, "appConfig(com.brivivel.tools.bean.AppConfigResponseBean).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo1);

                    // Every allVideo column is nullable, including the numeric and flag columns,
                    // so a row may leave any of them empty.
                    HashMap<String, TableInfo.Column> hashMap1 = new HashMap<>(12);
                    hashMap1.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                    hashMap1.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
                    hashMap1.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                    hashMap1.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap1.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, 1));
                    hashMap1.put("addTime", new TableInfo.Column("addTime", "INTEGER", false, 0, null, 1));
                    hashMap1.put("isShow", new TableInfo.Column("isShow", "INTEGER", false, 0, null, 1));
                    hashMap1.put("isLike", new TableInfo.Column("isLike", "INTEGER", false, 0, null, 1));
                    hashMap1.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", false, 0, null, 1));
                    hashMap1.put("likeTime", new TableInfo.Column("likeTime", "INTEGER", false, 0, null, 1));
                    hashMap1.put("historyTime", new TableInfo.Column("historyTime", "INTEGER", false, 0, null, 1));
                    hashMap1.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet2 = new HashSet<>(0);
                    HashSet<TableInfo.Index> hashSet3 = new HashSet<>(0);
                    TableInfo tableInfo2 = new TableInfo("allVideo", hashMap1, hashSet2, hashSet3);
                    TableInfo tableInfo3 = TableInfo.read(database, "allVideo");
                    if (!tableInfo2.equals(tableInfo3))
                        return new RoomOpenHelper.ValidationResult(false, "allVideo(com.brivivel.tools.bean.VideoInfo).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfo3);

                    // extractVideo and makeVideo have identical column sets but are separate
                    // tables, so each is read and compared on its own.
                    HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(9);
                    hashMap2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap2.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                    hashMap2.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                    hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                    hashMap2.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                    hashMap2.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                    hashMap2.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                    hashMap2.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
                    hashMap2.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet4 = new HashSet<>(0);
                    HashSet<TableInfo.Index> hashSet5 = new HashSet<>(0);
                    TableInfo tableInfo4 = new TableInfo("extractVideo", hashMap2, hashSet4, hashSet5);
                    TableInfo tableInfo5 = TableInfo.read(database, "extractVideo");
                    if (!tableInfo4.equals(tableInfo5))
                        return new RoomOpenHelper.ValidationResult(false, "extractVideo(com.brivivel.tools.bean.VideoExtractHistoryInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfo5);

                    // A mismatch here names makeVideo in the message even though the columns match
                    // extractVideo's, because TableInfo compares the table name too.
                    HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(9);
                    hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap3.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                    hashMap3.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                    hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                    hashMap3.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                    hashMap3.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                    hashMap3.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                    hashMap3.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
                    hashMap3.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet6 = new HashSet<>(0);
                    HashSet<TableInfo.Index> hashSet7 = new HashSet<>(0);
                    TableInfo tableInfo6 = new TableInfo("makeVideo", hashMap3, hashSet6, hashSet7);
                    TableInfo tableInfo7 = TableInfo.read(database, "makeVideo");
                    if (!tableInfo6.equals(tableInfo7))
                        return new RoomOpenHelper.ValidationResult(false, "makeVideo(com.brivivel.tools.bean.MakeVideoInfo).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfo7);

                    // wallTab is the smallest layout: an integer key and one nullable text column.
                    HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(2);
                    hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> hashSet8 = new HashSet<>(0);
                    HashSet<TableInfo.Index> hashSet9 = new HashSet<>(0);
                    TableInfo tableInfo8 = new TableInfo("wallTab", hashMap4, hashSet8, hashSet9);
                    TableInfo tableInfo9 = TableInfo.read(database, "wallTab");
                    if (!tableInfo8.equals(tableInfo9))
                        return new RoomOpenHelper.ValidationResult(false, "wallTab(com.brivivel.tools.bean.WallpaperTabItemInfo).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfo9);

                    // Reached only when all five tables match their expected layout.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The identity hash is the MD5 of the five CREATE TABLE statements above, joined by
                // newlines. No older schema is accepted, so the legacy hash is the same value.
            },"5d50fbb2de9eda9d6c8a95fa45308ada", "5d50fbb2de9eda9d6c8a95fa45308ada");
        // The RoomOpenHelper is installed as the callback, so SQLite's create, upgrade, downgrade
        // and open events are routed through the delegate above. A null name from the
        // configuration gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(roomOpenHelper).build();
        // The factory chooses the concrete helper. No file is opened here; that waits until the
        // first request for a readable or writable database.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * The first null check avoids taking the lock once the DAO exists. The second, inside the
     * lock, stops two threads that both saw null from each building an instance; the later one
     * returns the first one's object.
     */
    @Override
    public VideoExtractHistoryDao getExtractVideoDao() {
        if (this.videoExtractHistoryDao != null)
            return this.videoExtractHistoryDao;
        synchronized (this) {
            if (this.videoExtractHistoryDao == null)
                this.videoExtractHistoryDao = new VideoExtractHistoryDaoImpl(this);
            return this.videoExtractHistoryDao;
        }
    }

    /**
     * The same two-check pattern as the other getters. Every caller of this database object
     * receives the same MakeVideoDaoImpl.
     */
    @Override
    public MakeVideoDao getMakeVideoDao() {
        if (this.makeVideoDao != null)
            return this.makeVideoDao;
        synchronized (this) {
            if (this.makeVideoDao == null)
                this.makeVideoDao = new MakeVideoDaoImpl(this);
            return this.makeVideoDao;
        }
    }

    /**
     * The DAO is built with this database, so its queries run through this object's open helper
     * and invalidation tracker.
     */
    @Override
    public VideoDao getVideoInfoDao() {
        if (this.videoDao != null)
            return this.videoDao;
        synchronized (this) {
            if (this.videoDao == null)
                this.videoDao = new VideoDaoImpl(this);
            return this.videoDao;
        }
    }

    /**
     * Locks on this, like the other getters, so concurrent first calls to different getters wait
     * on one another only briefly.
     */
    @Override
    public WallpaperTabDao getWallTabDao() {
        if (this.wallpaperTabDao != null)
            return this.wallpaperTabDao;
        synchronized (this) {
            if (this.wallpaperTabDao == null)
                this.wallpaperTabDao = new WallpaperTabDaoImpl(this);
            return this.wallpaperTabDao;
        }
    }

    /**
     * The getter name differs from the DAO type, but it returns the lazily built AppConfigDaoImpl
     * for the appConfig table.
     */
    @Override
    public AppConfigDao getOpenAppInfoDao() {
        if (this.appConfigDao != null)
            return this.appConfigDao;
        synchronized (this) {
            if (this.appConfigDao == null)
                this.appConfigDao = new AppConfigDaoImpl(this);
            return this.appConfigDao;
        }
    }
}
