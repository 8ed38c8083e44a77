/*
 * Applies a saved effect state once the wrapper fragment of the standalone effect screen has its
 * view. Running it registers a non-recursive fragment lifecycle callback. The callback stores the
 * state on the wrapper, then hands it to the wrapper's effects view model.
 */
package garteto.effects

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renlenex.studio.editor.tool.effect.StandaloneEffectActivity
import garteto.effectlist.EffectState

/** Applies [state] to the standalone effects screen's wrapper fragment once that fragment's view is there. */
class ReplayAction(
    private val activity: StandaloneEffectActivity,
    private val state: EffectState,
    private val fragments: FragmentManager,
) : Runnable {
    override fun run() {
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Views of other fragments are skipped, and so are any created before the wrapper
                // exists.
                val wrapper = activity.wrapperFragment ?: return
                if (f !== wrapper) return
                // Unregistering here means the state is applied once only.
                fm.unregisterFragmentLifecycleCallbacks(this)
                wrapper.effectState = state
                wrapper.effectsViewModel.value.applyEffectState(state)
            }
        }, false)
    }
}
