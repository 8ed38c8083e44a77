package com.ds.cascade.base

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** The design system's plain button. */
open class BaseButton(context: Context) : AppCompatButton(context)
