package com.renlenex.nux.impl.presenter.dialog

import androidx.fragment.app.DialogFragment

/** A first-use dialog; [dismissedByButton] tells a button's close from the others. */
class NuxFragmentDialog : DialogFragment() {
    var dismissedByButton = false
}
