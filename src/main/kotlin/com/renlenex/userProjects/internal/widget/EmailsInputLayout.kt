package com.renlenex.userProjects.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The input for the e-mail addresses that a project is shared with. */
class EmailsInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
