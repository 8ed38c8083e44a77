package com.renlenex.studio.share.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.facebook.login.TaskRunnable
import com.renlenex.share.ShareViewModel
import com.renlenex.studio.ShareItem
import com.renlenex.studio.reusableviews.alertview.AlertType
import com.renlenex.studio.reusableviews.alertview.AlertView

/**
 * The share screen shown after an export: its alerts tell what the opener's notification says, and a video saved
 * from the video editor is told and tracked as saved (once, not again when the screen is made again).
 */
class SecondaryShareFragment : Fragment() {
    lateinit var alertView: AlertView
    lateinit var infoAlertView: AlertView
    /**
     * Read on first use. This throws if the arguments are missing, and the cast fails if the item
     * is absent.
     */
    val shareItem: ShareItem by lazy { requireArguments().getSerializable(ARG_SHARE_ITEM) as ShareItem }
    /**
     * Activity-scoped, so shared with the host's other share fragments.
     */
    val shareViewModelLazy: Lazy<ShareViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The success and info alerts are stacked vertically, and both start hidden.
        alertView = AlertView(inflater.context).apply { setAlertType(AlertType.SUCCESS) }
        infoAlertView = AlertView(inflater.context).apply { setAlertType(AlertType.INFO) }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(alertView)
            addView(infoAlertView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The notification bundle is null when the opener passed none.
        TaskRunnable(this, 3, arguments?.getBundle(ARG_NOTIFICATION), savedInstanceState).run()
    }

    companion object {
        const val ARG_SHARE_ITEM = "share_item"
        const val ARG_NOTIFICATION = "notification"
    }
}
