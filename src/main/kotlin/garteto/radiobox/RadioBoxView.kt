package garteto.radiobox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.renlenex.subscription.entity.RadioBoxDS

/** One plan's box of an unlock offer: its title, sub-title and hint, marked while selected. */
class RadioBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun bind(ds: RadioBoxDS) {
        // The hint counts only under the horizontal rule; otherwise it is left out like any empty
        // part.
        val hint = if (ds.horizontalVisibilityRule) ds.rightHintText.text else ""
        // Empty parts are dropped, so no blank lines appear.
        text = listOf(ds.title.text, ds.subTitle.text, hint).filter { it.isNotEmpty() }.joinToString("\n")
        isSelected = ds.selected
    }
}
