package com.renlenex.effect.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The panel of an effect's settings. */
class SettingsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
