package com.renlenex.editor.utils

import garteto.history.HistoryData
import java.io.File

/** Reads an editor history folder: the pictures of its steps (png, jpg, webp), ordered by name. */
class EditorHistoryWrapper {
    /**
     * A missing folder gives an empty list. Extensions match in any case, and names sort as text,
     * so "10.png" comes before "2.png".
     */
    fun imagePaths(historyPath: String): List<String> =
        File(historyPath).listFiles { f -> f.isFile && f.extension.lowercase() in setOf("png", "jpg", "jpeg", "webp") }
            .orEmpty().sortedBy { it.name }.map { it.path }

    fun loadHistory(historyPath: String): HistoryData = HistoryData(historyPath, imagePaths(historyPath))
}
