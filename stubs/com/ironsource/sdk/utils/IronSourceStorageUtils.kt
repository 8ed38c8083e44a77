// Stand-in for ironSource's storage paths (the ironSource SDK is not served under these names): paths under the
// SDK's cache root, and the check that a file stays inside it.
package com.ironsource.sdk.utils

import java.io.File

object IronSourceStorageUtils {
    @JvmStatic
    fun buildAbsolutePathToDirInCache(rootPath: String, dirPath: String): String = File(rootPath, dirPath).path

    /** Fails when [file] lies outside [rootPath], as a path with ".." may. */
    @JvmStatic
    fun ensurePathSafety(file: File, rootPath: String) {
        val root = File(rootPath).canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(root)) throw SecurityException("Path is outside of the cache: ${file.path}")
    }
}
