package garteto.subscription

import android.view.ViewGroup
import com.renlenex.subscription.transformable.RadioButtonBaseFragment

/** A plan picker shown inside a toggled offer: its plans with the free trial on or off; [selectedRadioId] is the box that
 * is picked ("" for none). */
abstract class RadioFragment : RadioButtonBaseFragment() {
    /**
     * An empty string, not null, means no box is picked.
     */
    var selectedRadioId: String = ""
    /** Whether the free trial is switched off, so the plans without a trial show. */
    var isTrialOff: Boolean = false
    var binding: Binding? = null

    class Binding(val toggleContainer: ViewGroup)
}
