package garteto.makeup

import garteto.itemevents.ItemEvent

/** The makeup tool's presenter: told which item was chosen. */
interface Presenter {
    /**
     * item may be null, as the parameter type allows.
     */
    fun onItemChosen(item: ItemEvent?)
}
