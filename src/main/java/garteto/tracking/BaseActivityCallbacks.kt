/*
 * Lets subclasses override only the lifecycle hooks they use: every method has an empty body, and
 * the created, started, stopped and save-instance-state hooks are final, so subclasses cannot
 * react to those.
 */
package garteto.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal abstract class BaseActivityCallbacks : Application.ActivityLifecycleCallbacks {
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    final override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
