/*
 * Builds the tutorial hint for a beautify tool: the smooth tool gets its own text, and every other
 * tool shares the default text.
 */
package garteto.tutorial

import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.watermark.TutorialComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R

/** The tutorial hint of [tool] on [fragment]. */
fun tutorialComponent(fragment: Fragment, tool: BeautifyTools): TutorialComponent =
    TutorialComponent(fragment, tool, if (tool == BeautifyTools.SMOOTH) R.string.beautify_tutorial_smooth else R.string.beautify_tutorial_default)

/**
 * Gives the same result as tutorialComponent, under a second name.
 */
fun createTutorialComponent(fragment: Fragment, tool: BeautifyTools): TutorialComponent = tutorialComponent(fragment, tool)
