package com.renlenex.chooser.subscription

/** What a chooser's subscription ribbon is for: the screen ([touchPoint], [ribbonKind]), its source and session. */
class ChooserRibbonParams @JvmOverloads constructor(
    val touchPoint: String,
    val source: String?,
    val ribbonKind: String,
    val sid: String?,
    val scrollable: Boolean,
    val editorCategory: String?,
    val packageId: String? = null,
)
