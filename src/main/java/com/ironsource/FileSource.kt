/*
 * Abstracts a source of a current AdFile, with a handling check and reset.
 */
package com.ironsource

internal interface FileSource {

    fun currentFile(): AdFile

    fun canHandle(adFile: AdFile): Boolean

    fun reset()
}
