/*
 * Interface whose implementation Room generates; because insert replaces a row with the same id,
 * calling deleteAll and then insert leaves exactly the newly written tabs.
 */
package com.brivivel.tools.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivivel.tools.bean.WallpaperTabItemInfo;

/**
 * The video wallpaper tabs last received, in the wallTab table.
 */
@Dao
public interface WallpaperTabDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WallpaperTabItemInfo... tabs);

    @Query("DELETE FROM wallTab")
    void deleteAll();

    @Query("SELECT * FROM wallTab")
    WallpaperTabItemInfo[] getAll();
}
