package garteto.bindings

import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.studio.view.FlowLayout

/** The views of a questionnaire group's screen: its options as pills or as a list. */
class QuestionnaireBinding(val root: View) {
    /**
     * All four lookups run at construction, so root must already hold these ids.
     */
    val pillsScrollView: ScrollView = root.findViewById(R.id.questionnaire_pills_scroll)
    val pillsFlowLayout: FlowLayout = root.findViewById(R.id.questionnaire_pills)
    val optionsRecyclerView: RecyclerView = root.findViewById(R.id.questionnaire_options)
    val scrollIndicator: View = root.findViewById(R.id.questionnaire_scroll_indicator)
}
