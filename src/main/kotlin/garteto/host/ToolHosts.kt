package garteto.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.renlenex.studio.R

/** The screen that holds a tool's screens. */
class ToolHost(val fragment: Fragment) {
    fun close(tool: Fragment) = closeTool(tool)

    /** Takes [tool] off the screen that holds it. */
    fun closeTool(tool: Fragment) {
        // A tool that is not added is skipped. Allowing state loss lets the removal run after
        // state was saved, but then the removal can be lost on restore.
        if (tool.isAdded) tool.parentFragmentManager.beginTransaction().remove(tool).commitAllowingStateLoss()
    }
}

object ToolHosts {
    fun from(fragment: Fragment): ToolHost = ToolHost(fragment)
}

/** Holds one tool screen, made by [screen], as its child. */
abstract class ToolHostFragment : Fragment() {
    abstract fun screen(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.toolHostContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the restored child is already there, so a second screen is not added;
        // commitNow makes the child exist at once.
        if (childFragmentManager.fragments.isEmpty()) childFragmentManager.beginTransaction().add(view.id, screen()).commitNow()
    }
}
