package garteto.effectload

import com.renlenex.common.SelectionItemModel

/** Told when an effect of a selection has loaded, or why it could not. */
interface EffectLoadCallback {
    /**
     * Gets the loaded selection model; failures go to onFailed with their cause.
     */
    fun onLoaded(model: SelectionItemModel)

    fun onFailed(error: Exception)
}
