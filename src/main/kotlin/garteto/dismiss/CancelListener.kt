package garteto.dismiss

import android.content.DialogInterface
import com.renlenex.create.selection.ItemProvider

/** A dialog's cancel; [type] 2 stops the load of the item ([target]) that the dialog waits for. */
class CancelListener(private val target: Any?, private val type: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Other types do nothing; type 2 throws ClassCastException unless target is an
        // ItemProvider.
        if (type == 2) (target as ItemProvider).loader.cancel()
    }
}
