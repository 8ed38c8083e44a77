package com.ds.renlenex.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The app's snack bar: a bar over the screen that fades out when its screen hides it. */
class RenlenexSnackBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
