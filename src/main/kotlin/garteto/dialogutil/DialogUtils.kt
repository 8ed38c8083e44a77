package garteto.dialogutil

/** The dialog helpers, under the name that the invite list imports. */
typealias DialogUtils = garteto.util.DialogUtils
