package garteto.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/** A dialog that shows an indeterminate progress while work is running. */
class LoadingDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bare ProgressBar, indeterminate by default, is built in code, so no layout is needed.
        setContentView(ProgressBar(context))
    }
}
