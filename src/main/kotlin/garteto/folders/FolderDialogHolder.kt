package garteto.folders

import android.widget.Button
import android.widget.EditText

/** The folder dialog's buttons. */
class FolderButtonBar(val createButton: Button)

/** The create/edit folder dialog's views: the name typed and the buttons. */
class FolderDialogHolder(val nameInput: EditText, val buttonBar: FolderButtonBar)
