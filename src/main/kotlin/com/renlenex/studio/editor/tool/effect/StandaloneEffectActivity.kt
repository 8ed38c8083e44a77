package com.renlenex.studio.editor.tool.effect

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.socialin.android.photo.effects.EffectsViewModel
import garteto.effectlist.EffectState

/** The effects tool opened on its own, in its wrapper fragment. */
class StandaloneEffectActivity : AppCompatActivity() {
    /**
     * Null until a wrapper is set.
     */
    var wrapperFragment: StandaloneWrapperFragment? = null
}

/** Hosts the effects tool; it keeps the effect state that it was given. */
class StandaloneWrapperFragment : Fragment() {
    /**
     * Null until a state is given.
     */
    var effectState: EffectState? = null
    /**
     * Made on the first read of value, then the same instance every time.
     */
    val effectsViewModel: Lazy<EffectsViewModel> = lazy { EffectsViewModel() }
}
