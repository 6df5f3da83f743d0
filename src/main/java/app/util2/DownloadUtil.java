package app.util2;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

/**
 * Data sources for the players: local files, content and assets, and http(s) with the app's user
 * agent.
 */
@UnstableApi
public final class DownloadUtil {

    private static DataSource.Factory dataSourceFactory;

    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            Context appContext = context.getApplicationContext();
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(appContext, appContext.getPackageName()))
                    .setAllowCrossProtocolRedirects(true);
            dataSourceFactory = new DefaultDataSource.Factory(appContext, httpFactory);
        }
        return dataSourceFactory;
    }
}
