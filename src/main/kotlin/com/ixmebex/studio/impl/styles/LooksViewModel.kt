/*
 * Holds the looks list, the latest result image and a no-network flag as LiveData for
 * LooksFragment. load fetches the looks from the settings repository in viewModelScope. applyLook
 * copies the bitmap into a mutable image and runs a freshly made executor over it on the Default
 * dispatcher. The filled image is then published on the main thread. A NoNetworkException only
 * raises the flag and keeps the previous result.
 */
package com.ixmebex.studio.impl.styles

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.styles.core.RetouchToolExecutor
import com.renlenex.effect.common.NoNetworkException
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.e7.LooksSettingsRepo
import garteto.k7.LookItem
import garteto.k7.ToolPipeline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The looks to choose from, and the image with the chosen one, each run by a new executor over the editor's image. */
class LooksViewModel(private val looksRepo: LooksSettingsRepo, private val executorFactory: () -> RetouchToolExecutor) : ViewModel() {
    val looks = MutableLiveData<List<LookItem>>()
    val result = MutableLiveData<Bitmap?>()
    val noNetwork = MutableLiveData(false)

    fun load() {
        viewModelScope.launch { looks.value = looksRepo.getLooksFromSettings() }
    }

    fun applyLook(look: LookItem, bitmap: Bitmap) {
        viewModelScope.launch {
            // The mutable copy is what the executor fills, so the caller's bitmap is left as it
            // was.
            val image = RXVirtualImageARGB8(bitmap.copy(Bitmap.Config.ARGB_8888, true))
            try {
                // The factory is called on each apply, so each look runs on its own executor;
                // other exceptions are not caught here.
                withContext(Dispatchers.Default) { executorFactory().execute(ToolPipeline(look.tools), bitmap, image) }
                // Cleared on success, so a no-network message from an earlier try disappears.
                noNetwork.value = false
                result.value = image.bitmap
            } catch (e: NoNetworkException) {
                noNetwork.value = true
            }
        }
    }
}
