package garteto.permission

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.renlenex.studio.permission.Permission

/** Checks of the app's runtime permissions. */
class PermissionUtils private constructor() {
    /**
     * May be null; then hasPermission is false and the view is shown, but the user is never asked
     * and the callback is never called.
     */
    private var activity: Activity? = null
    private var requestCode = 0
    private var permissionView: View? = null

    /** Whether [permissionView] was shown to ask for the permission. */
    var isViewShown = false
    /**
     * Holds the source of the last request, including one that was already granted; request stores
     * an empty string for null.
     */
    var eventSource: String? = null

    /** Asks for permissions from [activity]; [permissionView] is shown while one is missing. */
    constructor(activity: Activity?, requestCode: Int, permissionView: View?) : this() {
        this.activity = activity
        this.requestCode = requestCode
        this.permissionView = permissionView
    }

    /** [callback] gets true at once when [permission] is granted; otherwise the view is shown and the user asked. */
    fun requestPermission(permission: Permission, source: String, callback: (Boolean) -> Unit) {
        // The source is kept before the check, so it is set even when nothing needs asking.
        eventSource = source
        // Returns right after callback(true); the view and isViewShown stay as they were.
        if (hasPermission(activity, permission)) return callback(true)
        isViewShown = true
        permissionView?.visibility = View.VISIBLE
        (activity as? ComponentActivity)?.activityResultRegistry
            ?.register("permission.$requestCode", ActivityResultContracts.RequestPermission(), callback)
            ?.launch(permission.permission)
    }

    /** What the permission view's events carry. */
    var analyticsData: Map<String, Any?> = emptyMap()

    /** [callback] gets whether [permission] is granted, asking the user when it is not yet. */
    fun request(permission: Permission, source: String?, callback: (Boolean) -> Unit) =
        requestPermission(permission, source.orEmpty(), callback)

    /** The permission view's action: the app's settings, where a permission that is no longer asked for is given. */
    fun performAction(activity: Activity) {
        // Opens this app's details page in system settings, where the user can turn the permission
        // on.
        activity.startActivity(
            android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", activity.packageName, null))
        )
    }

    /**
     * These checks need no instance, and a null context counts as not granted.
     */
    companion object {
        /** True when [permission] is granted; false without a context. */
        @JvmStatic
        fun hasPermission(context: Context?, permission: Permission): Boolean =
            context != null &&
                ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED

        /**
         * Same as hasPermission.
         */
        @JvmStatic
        fun isGranted(context: Context?, permission: Permission): Boolean = hasPermission(context, permission)

        /** True when [permission] must still be asked for. */
        @JvmStatic
        fun shouldRequestPermission(context: Context?, permission: Permission): Boolean = !hasPermission(context, permission)
    }
}
