package garteto.popup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.R

/** A pop-up dialog of [source] with its title and message. */
class PopupDialogBuilder @JvmOverloads constructor(
    context: Context,
    title: CharSequence? = null,
    message: CharSequence? = null,
    val source: String? = null,
) {
    /**
     * Created at once with the given title and message. show uses it as it is, while build swaps
     * in the pop-up layout.
     */
    val dialog: Dialog = android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).create()

    fun show() = dialog.show()

    /** The pop-up's own layout, for callers that fill it themselves and then [build] it. */
    val view: View by lazy { LayoutInflater.from(dialog.context).inflate(R.layout.popup_dialog, null) }
    /**
     * Each getter looks its view up again, and the first use inflates the layout.
     */
    val bodyView: View get() = view.findViewById(R.id.popup_body)
    val contentLayout: View get() = view.findViewById(R.id.popup_content_layout)
    val contentContainer: ViewGroup get() = view.findViewById(R.id.popup_content)
    val footerView: LinearLayout get() = view.findViewById(R.id.popup_footer)
    val positiveButton: Button get() = view.findViewById(R.id.popup_positive)
    private val negativeButton: Button get() = view.findViewById(R.id.popup_negative)
    var contentPresenter: ContentPresenter? = null

    /** The buttons stand one above the other rather than side by side. */
    var isButtonsVertical: Boolean
        get() = footerView.orientation == LinearLayout.VERTICAL
        set(vertical) {
            // Only switches the footer's orientation; the buttons stay in the order they have.
            footerView.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }

    /**
     * Sets the title in the pop-up layout, not the dialog title from the constructor.
     */
    fun setTitle(title: CharSequence?) {
        view.findViewById<TextView>(R.id.popup_title).text = title
    }

    fun setMessage(message: CharSequence?) {
        view.findViewById<TextView>(R.id.popup_message).text = message
    }

    /**
     * Colours only the positive button.
     */
    fun setButtonColors(background: Int, text: Int) {
        positiveButton.setBackgroundColor(background)
        positiveButton.setTextColor(text)
    }

    fun setOnPositiveClickListener(listener: View.OnClickListener) = positiveButton.setOnClickListener(listener)

    /** The second button, which closes the pop-up. */
    fun setNegativeButtonText(text: CharSequence?) {
        // Giving a text also shows the button and makes it close the pop-up.
        negativeButton.text = text
        negativeButton.visibility = View.VISIBLE
        negativeButton.setOnClickListener { dialog.dismiss() }
    }

    fun setCloseIconVisible(visible: Boolean) {
        view.findViewById<View>(R.id.popup_close).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            // The tap closes the pop-up; the listener is set whether the icon is shown or not.
            setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * Only the left and right padding change; top and bottom stay.
     */
    fun setHorizontalPadding(padding: Int) = view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)

    /** Shows the pop-up with its own layout; [contentPresenter] is told when it shows and when it closes. */
    fun build(): Dialog {
        (dialog as android.app.AlertDialog).setView(view)
        // Set before show, so a dismiss at any time reaches the presenter that is set at that
        // moment.
        dialog.setOnDismissListener { contentPresenter?.onDismissed() }
        dialog.show()
        // The presenter is told only after the dialog is showing.
        contentPresenter?.onShown()
        return dialog
    }

    /** What fills the pop-up's content while it shows. */
    interface ContentPresenter {
        fun onShown()

        fun onDismissed()
    }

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
    /**
     * This is the builder's own DismissListener, not PopupController.DismissListener.
     */
    var dismissListener: DismissListener? = null
    /**
     * Always the source given to the constructor.
     */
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
