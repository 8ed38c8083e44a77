package garteto.shop2

import android.content.Context
import garteto.shop.ShopUtils
import java.io.File
import java.util.concurrent.Callable

/** Case 0: makes the folder that the shop's packages are installed into. */
class ResourcePrepareCall(private val context: Context, private val type: Int) : Callable<Boolean> {
    /**
     * getPackagesDirectory already makes the folder; the result is true when the folder exists
     * afterwards.
     */
    override fun call(): Boolean = File(ShopUtils.getPackagesDirectory(context)).let { it.isDirectory || it.mkdirs() }
}
