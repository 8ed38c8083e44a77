package garteto.sharing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Hands a shared link on: puts it on the clipboard. */
class SharingDependency(private val context: Context) {
    fun copyToClipboard(text: String) {
        // Replaces whatever is on the clipboard; "link" is only the clip's label.
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", text))
    }
}
