/*
 * Gives DeleteFileTask a second name; both refer to one class.
 */
package garteto.files

typealias DeleteFileCallable = DeleteFileTask
