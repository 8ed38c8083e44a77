package garteto.device

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.renlenex.studio.permission.Permission
import garteto.permission.PermissionUtils
import kotlin.math.roundToInt

/** Facts about the device. */
object DeviceUtils {
    /** A tablet: the smallest screen side is 600dp or more. */
    @JvmStatic
    fun isTablet(context: Context?): Boolean = resources(context).configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        resources(context).configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * sdk is an API level; equal counts as at least.
     */
    @JvmStatic
    fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /** [dp] in pixels of this device. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * With no context, the system's display metrics are used.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

    /**
     * Same value as getScreenWidth.
     */
    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getDeviceWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getDeviceHeight(context: Context?): Int = getScreenHeight(context)

    /** [color] as "#AARRGGBB". */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("#%08X", color)

    @JvmStatic
    fun hasPermission(context: Context?, permission: Permission): Boolean = PermissionUtils.hasPermission(context, permission)

    /** The resources of [context], or the system's when there is no context (a detached fragment). */
    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()
}
