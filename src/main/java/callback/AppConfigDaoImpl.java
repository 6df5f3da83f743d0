package callback;

/**
 * A view that holds work (a player, background tasks) to stop when its screen goes.
 */
public interface AppConfigDaoImpl {

    void onDestroy();
}
