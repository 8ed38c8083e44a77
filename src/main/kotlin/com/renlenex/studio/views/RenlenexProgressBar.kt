package com.renlenex.studio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's loading spinner. */
class RenlenexProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
