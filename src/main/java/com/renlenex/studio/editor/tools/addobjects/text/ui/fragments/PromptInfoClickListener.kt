/*
 * Handles a tap on the prompt info button by reporting the click to the generator view model. It
 * then shows a tooltip below the button with the prompt page's info text, or an empty string when
 * any part of that config is null.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.view.Gravity
import android.view.View
import garteto.coroutines.CoroutineLauncher

class PromptInfoClickListener(private val fragment: TextGeneratorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.generatorViewModel().onInfoClick("prompt")
        val btnInfo = fragment.binding().infoButton
        val infoTitle = fragment.generatorViewModel().promptConfig?.pageConfig?.infoText ?: ""
        // Emitting on hideTooltip first dismisses any tooltip already showing.
        fragment.sharedViewModel().hideTooltip.value = Unit
        CoroutineLauncher
            .launchWhenStarted(
                fragment,
                ShowInfoTooltipAction(
                    fragment,
                    btnInfo,
                    infoTitle,
                    Gravity.BOTTOM
                )
            )
    }
}
