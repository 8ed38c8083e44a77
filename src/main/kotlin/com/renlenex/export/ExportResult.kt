package com.renlenex.export

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the export screen hands back: what the user did with the export. */
@Parcelize
data class ExportResult(val action: Action) : Parcelable {
    /**
     * Parcelize writes the action by name, so both sides must share these names.
     */
    enum class Action { DONE, SAVED, SHARED, CANCELLED }
}
