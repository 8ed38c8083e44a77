package garteto.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renlenex.studio.R

/** A progress dialog: its layout shows [message]; its size, style, theme and listeners are set before it is shown. */
class ProgressDialogFragment(val mode: Int = 0) : DialogFragment() {
    var customWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    var customHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null
    var showPositiveButton = false
    // Named apart from DialogFragment's own isCancelable/setCancelable, which onCreate sets from it.
    @get:JvmName("getCancelableOnCreate")
    @set:JvmName("setCancelableOnCreate")
    var cancelable = true
    var onShowListener: DialogInterface.OnShowListener? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var themeResId = 0
    var dialogStyle = STYLE_NORMAL
    var layoutResId = 0
    var message: String? = null
    var title: String? = null
    var progress = 0
    var showPercentage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(dialogStyle, themeResId)
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutResId == 0) null else inflater.inflate(layoutResId, container, false).also {
            it.findViewById<TextView>(R.id.progress_message)?.text = message
        }

    /** The show listener is set before the dialog is shown, in super.onStart, so that it hears the show. */
    override fun onStart() {
        dialog?.setOnShowListener(onShowListener)
        super.onStart()
        dialog?.window?.setLayout(customWidth, customHeight)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
