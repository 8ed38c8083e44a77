package com.renlenex.common

/** An item that a selection screen offers, such as a loaded effect. */
open class SelectionItemModel
