/*
 * Carries the new name asked for when a file is renamed.
 */
package garteto.filerequest

data class RenameFileRequest(val name: String)
