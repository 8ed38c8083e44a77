/*
 * Loads the storage info page through StorageRepository and publishes it as a StateFlow of State.
 * Loading starts at construction and again on Retry or InitialStateEvent. Each load first resets
 * to a loading State, then replaces it with rows or an error when the fetch ends.
 */
package com.renlenex.userProjects.internal.storageInfo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.studio.R
import com.renlenex.userProjects.api.storageUsageInfo.StorageInfoPageArguments
import com.renlenex.userProjects.api.utils.ThemeMode
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewState
import garteto.storage.StorageRepository
import garteto.storagetext.StorageTextParams
import garteto.storageinfoactions.StorageInfoAction
import garteto.storageinfoitems.StorageInfoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The storage info page: the storage used against the quota, the offer of more storage and the way to the files. */
class StorageInfoViewModel internal constructor(
    private val context: Context,
    val pageArguments: StorageInfoPageArguments?,
    private val repository: StorageRepository,
) : ViewModel() {
    /** The page's rows, or why it has none (null while loading). */
    data class State(val items: List<StorageInfoItem> = emptyList(), val error: EmptyViewState.Type? = null, val isLoading: Boolean = true)

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    init {
        load()
    }

    fun dispatch(action: StorageInfoAction) {
        when (action) {
            StorageInfoAction.Retry -> load()
            // the opening screen changed the storage (an upload, a removal): it is read again
            is StorageInfoAction.InitialStateEvent -> load()
        }
    }

    private fun load() {
        // Resetting first shows the loading state at once and drops any old rows or error. A
        // second load while one is running starts another coroutine, and whichever finishes last
        // sets the state.
        mutableState.value = State()
        viewModelScope.launch {
            mutableState.value = try {
                val info = repository.fetchStorageInfo()
                // The plan is fetched by the plan found in the storage info, so this call waits
                // for the first one.
                val plan = repository.fetchPlan(info.subscriptionPlan)
                // takeUnless drops the upgrade row when the maximum plan is already bought, which
                // leaves two rows instead of three.
                State(
                    listOfNotNull(
                        StorageInfoItem.ManageStorage(repository.formatUsage(info, StorageTextParams()), info.usedPercent),
                        StorageInfoItem.Upgrade(context.getString(R.string.storage_info_upgrade)).takeUnless { plan.isMaxPurchased },
                        StorageInfoItem.Click(StorageInfoItem.Click.Action.OPEN_MY_FILES, context.getString(R.string.storage_info_my_files)),
                    ),
                    isLoading = false,
                )
            } catch (e: RenleNexNoNetworkException) {
                // No network is caught before the general Exception, so it gets its own empty view
                // instead of the generic error.
                State(error = EmptyViewState.Type.NoNetwork(true, ThemeMode.LIGHT, 0), isLoading = false)
            } catch (e: Exception) {
                State(error = EmptyViewState.Type.Error, isLoading = false)
            }
        }
    }
}
