package com.renlenex.userProjects.internal.shareLink.sharedItem

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.renlenex.userProjects.api.shareLink.data.SharedProjectParams
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsBottomSheetDialog

/**
 * The options sheet of a shared project: the sheet's arguments, and the option that it hands back under
 * RESULT_KEY to the fragment manager that it is shown on.
 */
object SharedItemActions {
    /**
     * The sender and the listener must use this same key.
     */
    const val RESULT_KEY = "SharedItemActions.RESULT_KEY"
    private const val ACTION = "action"

    class LaunchArguments(val params: SharedProjectParams)

    fun newInstance(arguments: LaunchArguments): DialogFragment = SharedItemOptionsBottomSheetDialog().apply {
        /**
         * The flag passed to the sheet is always false here.
         */
        this.arguments = bundleOf("arguments" to SharedItemOptionsBottomSheetDialog.Arguments(arguments.params, false))
    }

    /**
     * The option travels as its enum name.
     */
    fun resultOf(action: ActionType) = bundleOf(ACTION to action.name)

    /**
     * A missing key gives null. A name that is not an ActionType makes valueOf throw.
     */
    fun result(bundle: Bundle): ActionType? = bundle.getString(ACTION)?.let { ActionType.valueOf(it) }
}
