package com.renlenex.userProjects.internal.files.emptyView

import androidx.core.view.isVisible

/** Shows an empty view with the message and button of why a page has nothing, or hides it. */
class EmptyViewController(private val stateCreator: EmptyViewStateCreator) {
    /**
     * A null type hides the view and leaves its last state in place.
     */
    fun bind(view: EmptyView, type: EmptyViewState.Type?) {
        view.isVisible = type != null
        type?.let { view.setState(stateCreator.create(it)) }
    }
}
