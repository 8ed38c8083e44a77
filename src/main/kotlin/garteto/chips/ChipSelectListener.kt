package garteto.chips

import android.view.View
import com.renlenex.growth.questionnaire.QuestionnaireFragment

/** A tap on the chip of option [index] picks or unpicks it. */
class ChipSelectListener(private val fragment: QuestionnaireFragment, private val index: Int) : View.OnClickListener {
    /**
     * The index is fixed when the listener is made, not read from the view.
     */
    override fun onClick(v: View) = fragment.onOptionClicked(index)
}
