/*
 * Room interface for the makeVideo table. insert replaces any row with the same key and delete
 * matches rows by key. The two queries return every row, or the rows with the given videoUrl.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivivel.tools.bean.MakeVideoInfo;

/**
 * Files the app made, in the makeVideo table.
 */
@Dao
public interface MakeVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MakeVideoInfo... videos);

    @Delete
    void delete(MakeVideoInfo... videos);

    @Query("SELECT * FROM makeVideo")
    MakeVideoInfo[] getAll();

    @Query("SELECT * FROM makeVideo WHERE videoUrl = :videoUrl")
    MakeVideoInfo[] findByVideoUrl(String videoUrl);
}
