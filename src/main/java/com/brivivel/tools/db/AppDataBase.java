package com.brivivel.tools.db;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Metadata;

import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.bean.VideoExtractHistoryInfo;
import com.brivivel.tools.bean.VideoInfo;
import com.brivivel.tools.bean.WallpaperTabItemInfo;

import dao.AppConfigDao;
import dao.VideoExtractHistoryDao;
import dao.VideoDao;
import com.brivivel.tools.dao.WallpaperTabDao;
import dao.MakeVideoDao;

import org.jetbrains.annotations.NotNull;

@Database(
   entities = {
      AppConfigResponseBean.class,
      VideoInfo.class,
      VideoExtractHistoryInfo.class,
      MakeVideoInfo.class,
      WallpaperTabItemInfo.class
   },
   version = 2,
   autoMigrations = {@AutoMigration(from = 1, to = 2)}
)
@Metadata(
   mv = {2, 1, 0},
   k = 1,
   xi = 48,
   d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b'\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0007H&J\b\u0010\b\u001a\u00020\tH&J\b\u0010\n\u001a\u00020\u000bH&J\b\u0010\f\u001a\u00020\rH&\u00a8\u0006\u000f",
   d2 = {"Lcom/brivivel/tools/db/AppDataBase;", "Landroidx/room/RoomDatabase;", "<init>", "()V", "openAppInfoDao", "Lcom/brivivel/tools/dao/OpenAppDao;", "getVideoInfoDao", "Lcom/brivivel/tools/dao/VideoInfoDao;", "getExtractVideoDao", "Lcom/brivivel/tools/dao/VideoExtractDao;", "getMakeVideoDao", "Lcom/brivivel/tools/dao/MakeVideoDao;", "getWallTabDao", "Lcom/brivivel/tools/dao/WallpaperTabDao;", "Companion", "app_release"}
)
@StabilityInferred(
   parameters = 1
)
public abstract class AppDataBase extends RoomDatabase {
   public static final int $stable = 0;
   @NotNull
   public static final AppDataBase.Companion Companion = new AppDataBase.Companion(null);
   @NotNull
   public static Migration migration1To2 = new Migration(1, 2) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("ALTER TABLE openApp ADD COLUMN  'adControl' TEXT");
      }
   };
   @NotNull
   public static Migration migration2To3 = new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("ALTER TABLE openApp ADD COLUMN  'inspirationalText' TEXT");
      }
   };
   @NotNull
   public static Migration migration3To4 = new Migration(3, 4) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("CREATE TABLE 'allVideo' ('path' TEXT, 'size' INTEGER, 'duration' TEXT,'id' INTEGER, 'thumbPath' TEXT,'addTime' INTEGER, 'isShow' INTEGER, 'isLike' INTEGER,'isHistory' INTEGER,'likeTime' INTEGER,'historyTime' INTEGER, PRIMARY KEY('id'))");
         database.execSQL("CREATE TABLE 'extractVideo' ('id' INTEGER,'videoId' TEXT, 'time' INTEGER,'title' TEXT, 'nickName' TEXT,'videoUrl' TEXT, 'coverUrl' TEXT, 'avatarUrl' TEXT,'from' TEXT, PRIMARY KEY('id'))");
         database.execSQL("CREATE TABLE 'makeVideo' ('id' INTEGER,'videoId' TEXT, 'time' INTEGER,'title' TEXT, 'nickName' TEXT,'videoUrl' TEXT, 'coverUrl' TEXT, 'avatarUrl' TEXT,'from' TEXT, PRIMARY KEY('id'))");
      }
   };
   @NotNull
   public static Migration migration4To5 = new Migration(4, 5) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("ALTER TABLE openApp ADD COLUMN  'qqChatKey' TEXT");
      }
   };
   @NotNull
   public static Migration migration5To6 = new Migration(5, 6) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("ALTER TABLE allVideo ADD COLUMN  'name' TEXT");
      }
   };
   @NotNull
   public static Migration migration6To7 = new Migration(6, 7) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         Intrinsics.checkNotNullParameter(database, "database");
         database.execSQL("CREATE TABLE 'appConfig' ('isUpdate' INTEGER,'locationVersionName' TEXT, 'newVersion' TEXT, 'updateLog' TEXT,'id' INTEGER, 'isForce' INTEGER,'apkFileUrl' TEXT, 'copeUrl' TEXT, 'shareUrl' TEXT,'extractChannel' TEXT,'explainUrl' TEXT,'inspirationalText' TEXT,'qqChatKey' TEXT,'adControl' TEXT, PRIMARY KEY('id'))");
      }
   };

   @NotNull
   public abstract VideoExtractHistoryDao getExtractVideoDao();

   @NotNull
   public abstract MakeVideoDao getMakeVideoDao();

   @NotNull
   public abstract VideoDao getVideoInfoDao();

   @NotNull
   public abstract WallpaperTabDao getWallTabDao();

   @NotNull
   public abstract AppConfigDao getOpenAppInfoDao();

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public Migration getMigration1To2() {
         return AppDataBase.migration1To2;
      }

      public void setMigration1To2(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration1To2 = migration;
      }

      @NotNull
      public Migration getMigration2To3() {
         return AppDataBase.migration2To3;
      }

      public void setMigration2To3(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration2To3 = migration;
      }

      @NotNull
      public Migration getMigration3To4() {
         return AppDataBase.migration3To4;
      }

      public void setMigration3To4(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration3To4 = migration;
      }

      @NotNull
      public Migration getMigration4To5() {
         return AppDataBase.migration4To5;
      }

      public void setMigration4To5(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration4To5 = migration;
      }

      @NotNull
      public Migration getMigration5To6() {
         return AppDataBase.migration5To6;
      }

      public void setMigration5To6(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration5To6 = migration;
      }

      @NotNull
      public Migration getMigration6To7() {
         return AppDataBase.migration6To7;
      }

      public void setMigration6To7(@NotNull Migration migration) {
         Intrinsics.checkNotNullParameter(migration, "<set-?>");
         AppDataBase.migration6To7 = migration;
      }

      public Companion() {
      }
   }
}
