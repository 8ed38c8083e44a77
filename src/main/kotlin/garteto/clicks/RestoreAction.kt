package garteto.clicks

import android.content.Context

/** The paywall's restore button host: where the restore link opens, and what runs after it with the source. */
class RestoreAction(val context: Context, val onRestore: (String) -> Unit)
