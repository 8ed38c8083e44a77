package garteto.storageui

import android.view.View
import com.renlenex.studio.R
import garteto.databinding.StorageInfoWidgetBinding
import garteto.storageinfo.StorageInfoViewModel

/** Shows the storage widget's state: the usage, how full, and manage (a subscriber) or upgrade; the close button and the action's clicks. */
class StorageInfoUiBinder(
    private val binding: StorageInfoWidgetBinding,
    onClickAction: () -> Unit,
    navBarStorageInfoClickListener: View.OnClickListener,
) {
    /**
     * Listeners are set once, at construction; close runs onClickAction and action goes to the nav
     * bar listener.
     */
    init {
        binding.close.setOnClickListener { onClickAction() }
        binding.action.setOnClickListener(navBarStorageInfoClickListener)
    }

    fun setStorageInfoWidgetState(state: StorageInfoViewModel.WidgetState) {
        binding.usage.text = state.usage
        // A percent outside 0..100 shows as an empty or a full bar.
        binding.progress.progress = state.usedPercent.coerceIn(0, 100)
        binding.action.setText(if (state.isSubscribed) R.string.storage_info_widget_manage else R.string.storage_info_widget_upgrade)
    }
}
