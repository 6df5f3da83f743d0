package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivivel.tools.bean.VideoExtractHistoryInfo;

import annotation.NonNull2;
import annotation.Nullable2;

@Dao
public interface VideoExtractHistoryDao {
    /**
     * A row with the same primary key is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull2 VideoExtractHistoryInfo... histories);

    /**
     * An update that would break a constraint is skipped, and the return counts only rows actually
     * changed.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(@NonNull2 VideoExtractHistoryInfo... histories);

    @Delete
    void delete(@NonNull2 VideoExtractHistoryInfo... histories);

    /**
     * A null videoUrl never matches `= NULL`, so it finds no row.
     */
    @Query("SELECT * FROM extractVideo WHERE videoUrl = :videoUrl")
    @Nullable2
    VideoExtractHistoryInfo[] findByUrl(@Nullable2 String videoUrl);

    @Query("SELECT * FROM extractVideo")
    @Nullable2
    VideoExtractHistoryInfo[] getAll();

    @Query("DELETE FROM extractVideo")
    void deleteAll();
}
