package com.renlenex.subscription.teaser.ui

import com.renlenex.studio.R
import com.tokens.typography.api.FontWights

/** The font of a weight (copies of the machine's DejaVu Sans; semi-bold takes the bold one). */
val FontWights.resId: Int
    get() = if (this == FontWights.MEDIUM) R.font.ds_font_medium else R.font.ds_font_bold
