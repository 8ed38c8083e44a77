package com.ixmebex.studio.impl.hairstyles.presentor.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shown over the image while a style loads. */
class StyleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
