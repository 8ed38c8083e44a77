package com.ds.renlenex.view.text

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/** The design system's multi-line text field. */
class RenlenexTextArea(context: Context) : AppCompatEditText(context)
