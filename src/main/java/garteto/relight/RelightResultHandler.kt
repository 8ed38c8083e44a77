/*
 * Handles relight results by kind: 0 invalidates the session renderer, the overlay drawer or both
 * for each RelightEvent, 1 hides progress and shows a mapped error, and any other kind leaves the
 * relight tool. Nullable parts are reached with safe calls, so a missing renderer, binding or
 * shared view model skips that step without throwing.
 */
package garteto.relight

import com.ixmebex.studio.impl.relight.RelightFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.events.RelightEvent

class RelightResultHandler(
    private val fragment: RelightFragment,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> { // RelightEvent
                val event = arg as RelightEvent
                when (event) {
                    is RelightEvent.SessionReset -> {
                        fragment.sessionRenderer?.invalidate()
                    }
                    is RelightEvent.ViewRefresh -> {
                        fragment.binding?.overlayDrawer?.invalidate()
                    }
                    is RelightEvent.FullRefresh -> {
                        fragment.sessionRenderer?.invalidate()
                        fragment.binding?.overlayDrawer?.invalidate()
                    }
                }
            }
            1 -> { // Throwable
                val throwable = arg as Throwable
                RelightFragment.setProgressVisible(fragment, false)
                val presenter = fragment.presenter
                // The throwable is mapped with a null second argument, and the mapped result is
                // what the presenter shows.
                presenter.showError(presenter.errorProvider.errorMapper.map(throwable, null))
            }
            else -> { // Unit: leave the relight tool
                // The cast makes any argument other than Unit throw here.
                val unit = arg as Unit
                // The close listener is notified before the fragment leaves the back stack, and
                // the tool is marked closed last.
                fragment.sharedViewModel?.closeListener?.onClose()
                fragment.parentFragmentManager.popBackStack()
                fragment.sharedViewModel?.closeTool(BeautifyTools.RELIGHT)
            }
        }
    }
}
