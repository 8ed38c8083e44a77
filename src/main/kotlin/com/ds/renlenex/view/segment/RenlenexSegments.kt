package com.ds.renlenex.view.segment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The design system's segmented buttons: a row of choices. */
class RenlenexSegments @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
