package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivivel.tools.bean.AppConfigResponseBean;

/**
 * The server config cached in the appConfig table; the first row is the one in use.
 */
@Dao
public interface AppConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AppConfigResponseBean... users);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(AppConfigResponseBean... users);

    @Delete
    void delete(AppConfigResponseBean... users);

    @Query("SELECT * FROM appConfig WHERE id = :id")
    AppConfigResponseBean[] getById(Long id);

    @Query("DELETE FROM appConfig")
    void deleteAll();

    @Query("SELECT * FROM appConfig")
    AppConfigResponseBean[] getAll();
}
