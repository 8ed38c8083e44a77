/*
 * A vertical RecyclerView over CloudProjectMenuOptionAdapter that turns the adapter's taps into
 * UiEvent.OptionSelected.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The option rows of the editor's cloud-project menu; a tap on one goes to the event receiver. */
class ProjectMenuActionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val optionAdapter = CloudProjectMenuOptionAdapter(CloudProjectMenuOptionAdapter.diffCallback)

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = optionAdapter
    }

    fun setEventReceiver(receiver: (UiEvent) -> Unit) {
        // Replaces any earlier receiver; each tap passes the row's option and premium flag on.
        optionAdapter.onOptionSelected = { option, isPremium -> receiver(UiEvent.OptionSelected(option, isPremium)) }
    }

    /**
     * The rows go to the adapter, which compares them with its diffCallback.
     */
    fun submitItems(items: List<CloudProjectMenuOptionItemUiModel>) = optionAdapter.submitList(items)
}
