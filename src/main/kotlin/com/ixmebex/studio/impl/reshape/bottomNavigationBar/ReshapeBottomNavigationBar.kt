package com.ixmebex.studio.impl.reshape.bottomNavigationBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The reshape tool's bar of brushes. */
class ReshapeBottomNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
