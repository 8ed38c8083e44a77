/*
 * Handles a tap on the tone info button by reporting it to the generator view model and showing a
 * tooltip above the button with the current tone's info text.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import garteto.coroutines.CoroutineLauncher
import garteto.textgenerator.ToneState

class ToneInfoClickListener(private val fragment: TextGeneratorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.generatorViewModel().onInfoClick("tone")

        val btnInfo = fragment.binding().toneInfoButton
        // An unset tone state or one without info yields an empty title.
        val infoTitle =
            (fragment.generatorViewModel().toneState as MutableLiveData<ToneState?>).value?.info?.text ?: ""
        // Dismisses any showing tooltip before the new one is launched.
        fragment.sharedViewModel().hideTooltip.value = Unit
        CoroutineLauncher
            .launchWhenStarted(
                fragment,
                ShowInfoTooltipAction(
                    fragment,
                    btnInfo,
                    infoTitle,
                    Gravity.TOP
                )
            )
    }
}
