package garteto.observers

import androidx.lifecycle.MutableLiveData
import com.ixmebex.studio.impl.common.drawers.DrawerType
import garteto.redeye.EyeDrawerHolder

/** Picks the drawer that the red-eye screen works with, and shows the drawers again. */
object DrawerHolder {
    fun selectDrawer(holder: EyeDrawerHolder, type: DrawerType) {
        // Set before the list is posted again, so observers woken by it already see the new
        // selection.
        holder.selectedDrawer = type
        (holder.drawersLiveData as MutableLiveData).value = holder.drawers
    }
}
