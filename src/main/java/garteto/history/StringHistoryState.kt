/*
 * Wraps a string as a history command whose state can be read, replaced only with a non-null
 * value, and saved as a parcelable.
 */
package garteto.history

import android.os.Parcelable
import com.ixmebex.studio.impl.common.history.StringSavedData

class StringHistoryState(state: String) : HistoryCommand<String>(state), StatefulSource<String> {

    override suspend fun getState(): String? = state

    override suspend fun setState(state: String?): Boolean {
        // A null state leaves the stored string unchanged and reports failure with false.
        state ?: return false
        this.state = state
        return true
    }

    override fun serialize(): Parcelable = StringSavedData(state)
}
