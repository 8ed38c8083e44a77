package garteto.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.renlenex.studio.permission.Permission

/** Checks of the app's runtime permissions. */
class PermissionUtils private constructor() {
    companion object {
        /** True when [permission] is granted; false without a context. */
        @JvmStatic
        fun hasPermission(context: Context?, permission: Permission): Boolean =
            context != null &&
                ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun isGranted(context: Context?, permission: Permission): Boolean = hasPermission(context, permission)

        /** True when [permission] must still be asked for. */
        @JvmStatic
        fun shouldRequestPermission(context: Context?, permission: Permission): Boolean = !hasPermission(context, permission)
    }
}
