package com.renlenex.studio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The panel that holds a tool's setting sliders. */
class SettingsSeekBarContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
