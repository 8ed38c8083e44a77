package garteto.storagedialog

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams

/** Tells the user, over [Fragment], that the cloud storage is full. */
interface StorageFullDialogHandler {
    /**
     * Needs a fragment to show over; params configure that showing.
     */
    fun handleStorageReachedAction(fragment: Fragment, params: StorageFullDialogParams)
}
