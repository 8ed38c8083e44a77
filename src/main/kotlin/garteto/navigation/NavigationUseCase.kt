package garteto.navigation

import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.history.HistoryManager

/** The beautify editor's way to [tool], with the history and the cached images that it comes back to. */
class NavigationUseCase private constructor(
    val savedStateHandle: SavedStateHandle,
    val historyManager: HistoryManager,
    val dataCacheProvider: DataCacheProvider,
    val tool: BeautifyTools
) {
    companion object {
        /**
         * The only way to build one, since the constructor is private; all four parts are
         * required.
         */
        fun create(savedStateHandle: SavedStateHandle, historyManager: HistoryManager, dataCacheProvider: DataCacheProvider, tool: BeautifyTools) =
            NavigationUseCase(savedStateHandle, historyManager, dataCacheProvider, tool)
    }
}
