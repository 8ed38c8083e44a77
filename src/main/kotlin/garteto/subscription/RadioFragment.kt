package garteto.subscription

import androidx.fragment.app.Fragment

/** An offer screen with radio boxes; [selectedRadioId] is the box that is picked ("" for none). */
open class RadioFragment : Fragment() {
    var selectedRadioId: String = ""
}
