package a8;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Sets the app's language, Simplified Chinese, on the application and on each context it wraps.
 */
public final class LocaleHelper {

    public static final Locale APP_LOCALE = Locale.SIMPLIFIED_CHINESE;

    private LocaleHelper() {
    }

    public static Context attach(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(APP_LOCALE);
        return base.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static void init(Application application) {
        Locale.setDefault(APP_LOCALE);
        Resources resources = application.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(APP_LOCALE);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
