/*
 * Declares Room operations on the extractVideo table. Insert replaces rows that conflict, update
 * skips them and returns how many rows changed, and the queries fetch rows by videoUrl, fetch all
 * rows, or clear the table.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivivel.tools.bean.VideoExtractHistoryInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Dao
public interface VideoExtractHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull VideoExtractHistoryInfo... histories);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(@NonNull VideoExtractHistoryInfo... histories);

    @Delete
    void delete(@NonNull VideoExtractHistoryInfo... histories);

    /**
     * A null videoUrl binds NULL, which = never matches, so no rows come back.
     */
    @Query("SELECT * FROM extractVideo WHERE videoUrl = :videoUrl")
    @Nullable
    VideoExtractHistoryInfo[] findByUrl(@Nullable String videoUrl);

    @Query("SELECT * FROM extractVideo")
    @Nullable
    VideoExtractHistoryInfo[] getAll();

    @Query("DELETE FROM extractVideo")
    void deleteAll();
}
