package com.renlenex.pinterest

import androidx.fragment.app.DialogFragment

/** The Pinterest import dialog; its close button hides the keyboard first, else goes back. */
class PinterestDialogFragment : DialogFragment()
