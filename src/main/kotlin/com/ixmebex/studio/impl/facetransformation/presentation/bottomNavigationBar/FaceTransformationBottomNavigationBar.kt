package com.ixmebex.studio.impl.facetransformation.presentation.bottomNavigationBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The face transformation tool's bar: one item per face. */
class FaceTransformationBottomNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
