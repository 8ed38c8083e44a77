package garteto.popup

import android.app.Dialog
import android.content.Context

/** A pop-up dialog of [source] with its title and message. */
class PopupDialogBuilder @JvmOverloads constructor(
    context: Context,
    title: CharSequence? = null,
    message: CharSequence? = null,
    val source: String? = null,
) {
    val dialog: Dialog = android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    val contentView: android.view.View get() = dialog.window!!.decorView
    var actionListener: ActionListener? = null
    var callbacks: Callbacks? = null

    /** Told of a tap on the pop-up's action button, before it closes. */
    fun interface ActionListener {
        fun onActionClick()
    }

    /** Told of a tap on a button of the pop-up, after it closed. */
    fun interface Callbacks {
        fun onButtonClick()
    }

    /** The context, held weakly so that the pop-up doesn't keep a closed screen. */
    val contextRef = java.lang.ref.WeakReference(context)
    var dismissListener: DismissListener? = null
    val analyticsSource: String? get() = source
    var popupName: String? = null

    /** Told when the pop-up closes; [byUser] when the user closed it. */
    fun interface DismissListener {
        fun onDialogClosed(byUser: Boolean)
    }

    /** Told when the task that the pop-up stands for, [taskType], is done. */
    fun interface Callback {
        fun onCompleted(taskType: String)
    }
}
