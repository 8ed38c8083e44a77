package garteto.shop

import android.content.Context
import java.io.File

object ShopUtils {
    /** The folder that installed packages go in, ending with a separator so that a package id can follow. */
    @JvmStatic
    fun getPackagesDirectory(context: Context): String =
        File(context.filesDir, "packages").apply { mkdirs() }.path + File.separator
}
