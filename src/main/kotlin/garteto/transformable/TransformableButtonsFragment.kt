package garteto.transformable

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.subscription.ContinueButton
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.subscription.ButtonState
import garteto.subscription.RadioButtonItem

/** A plan picker's state: the button texts it shows and the plan picked. */
class ButtonsComponentViewModel : ViewModel() {
    /**
     * Null until an offer's buttons are set.
     */
    val buttonState = MutableLiveData<ButtonState?>()
    /**
     * Holds no value until a plan is picked.
     */
    val selectedItem = MutableLiveData<RadioButtonItem>()
}

/** A fragment that shows an offer's plans as buttons, with a buy button and a continue button. */
abstract class TransformableButtonsFragment : Fragment() {
    /**
     * Scoped to this fragment: kept across configuration changes, but not shared with other
     * fragments.
     */
    val componentViewModel: ButtonsComponentViewModel by viewModels()
    /**
     * These fields are plain properties, not saved with the fragment's state.
     */
    var screenParams: TransformableScreenParams? = null
    var primaryButtonConfig: ContinueButton? = null
    var continueButtonConfig: ContinueButton? = null

    /** Adds the button of [item], drawn for [state]. */
    abstract fun addRadioButton(item: RadioButtonItem, state: ButtonState)

    /** Shows [continueButtonConfig] on the continue button. */
    abstract fun updateContinueButton()
}
