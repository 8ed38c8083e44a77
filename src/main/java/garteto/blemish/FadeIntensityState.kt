package garteto.blemish

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.blemishFix.history.FadeSavedData
import garteto.history.HistoryCommand
import garteto.history.StatefulSource

/**Basic [StatefulSource] that supposed to save/restore values pushed via [setState] in [savedStateHandle]*/
class FadeIntensityState(
    val savedStateHandle: SavedStateHandle,
    value: Int,
    var key: String
) : HistoryCommand<Int>(value), StatefulSource<Int> {

    /**
     * When the lookup under key gives null, the intensity defaults to 70.
     */
    override suspend fun getState() =
        savedStateHandle.get<Int>(key) ?: 70

    /**
     * The return value is fixed at true, so callers cannot tell a failed save from a successful
     * one.
     */
    override suspend fun setState(value: Int?): Boolean {
        saveIntensity(value)
        return true
    }

    suspend fun loadIntensity(): Int = getState()

    // Without an intensity the command's own value is stored
    fun saveIntensity(intensity: Int?) {
        savedStateHandle[key] = intensity ?: state
    }

    /**
     * Only the key is serialized, never the intensity value itself.
     */
    override fun serialize(): Parcelable {
        return FadeSavedData(key)
    }
}
