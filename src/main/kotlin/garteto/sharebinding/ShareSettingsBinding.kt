package garteto.sharebinding

import android.view.View
import android.widget.EditText

/** The views of the share settings: the height field. */
class ShareSettingsBinding(val root: View, val shareSettingsHeightInput: EditText)
