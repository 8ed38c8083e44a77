package com.renlenex.studio.editor.tools.templates

/** Told of a template loaded. */
fun interface TemplateLoadCallback {
    /**
     * The value has no fixed type, so an implementation must check it before use.
     */
    fun invoke(value: Any?)
}

/** Told of a template applied. */
fun interface TemplateApplyCallback {
    fun invoke(value: Any?)
}
