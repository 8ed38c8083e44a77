package com.renlenex.editor.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A tool's bar with its apply and cancel buttons. */
class NuxApplyCancelToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
