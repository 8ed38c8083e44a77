package com.renlenex.userProjects.internal.storageInfo

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.openMyFiles
import garteto.storageinfoitems.StorageInfoItem

/** Carries out a row clicked on the storage info page. */
class FragmentActionListener(private val fragment: Fragment) : (StorageInfoItem.Click) -> Unit {
    override fun invoke(item: StorageInfoItem.Click) {
        when (item.action) {
            // requireContext throws if the fragment is not attached.
            StorageInfoItem.Click.Action.OPEN_MY_FILES -> openMyFiles(fragment.requireContext())
        }
    }
}
