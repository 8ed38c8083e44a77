package garteto.dialogcontrol

import android.app.Dialog

/** The dialog a screen shows, and what runs once it is dismissed; [dismissed] once it has been. */
class DialogController(var dialog: Dialog?, val onDismiss: () -> Unit) {
    /**
     * False until set; nothing here changes it or calls onDismiss.
     */
    var dismissed = false
}
