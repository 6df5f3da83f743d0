package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivivel.tools.bean.VideoInfo;

/**
 * Local videos in the allVideo table, with their like / history / shown flags.
 */
@Dao
public interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoInfo... videos);

    @Update
    int update(VideoInfo... videos);

    @Delete
    void delete(VideoInfo... videos);

    @Query("SELECT * FROM allVideo WHERE path = :path")
    VideoInfo[] getByPath(String path);
}
