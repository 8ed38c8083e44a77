package com.renlenex.video.blooper.blooperViews

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The blooper editor's view of sentence bubbles over the video (the bubbles screen draws into it). */
class BubblesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
