package garteto.fragmentactions

import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment

/** An action on a tool's screen, picked by [kind]. */
class FragmentActionDispatcher(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing. The cast throws if the fragment is of another type.
        when (kind) {
            // the square-fit background is rendered: its picker closes
            13 -> (fragment as VideoSquareFitToolFragment).closeBackgroundPicker()
        }
    }
}
