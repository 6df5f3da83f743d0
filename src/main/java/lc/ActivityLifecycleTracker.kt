/*
 * Registered as lifecycle callbacks, it points at whichever activity was last created or resumed,
 * held weakly so it never keeps a finished activity alive.
 */
package lc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps a reference to the activity most recently created or resumed.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    var activityReference: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityReference = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: destroying an older activity leaves the reference to a newer one in
        // place.
        if (activityReference?.get() === activity) {
            activityReference = null
        }
    }
}
