package com.renlenex.contentfilter

/** What the user does on the content filter sheet. */
sealed class ContentFilterEvent {
    /** Back to the default filter (off). */
    object Reset : ContentFilterEvent()
}
