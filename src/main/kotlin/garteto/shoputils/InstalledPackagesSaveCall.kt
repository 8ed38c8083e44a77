package garteto.shoputils

import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import garteto.state.StateListener
import java.util.concurrent.Callable

/** Saves the installed premium packages ([deleteOld] drops the others first); [listener] hears whether they were. */
class InstalledPackagesSaveCall(
    private val database: ShopDatabase,
    private val deleteOld: Boolean,
    private val packages: List<PremiumPackage>,
    private val listener: StateListener<Boolean>?,
) : Callable<Boolean> {
    override fun call(): Boolean {
        val saved = database.writeInstalledPackages(packages, deleteOld)
        // The listener hears on the calling thread before the Callable returns, and hears a false
        // result too.
        listener?.onResult(saved)
        return saved
    }
}
