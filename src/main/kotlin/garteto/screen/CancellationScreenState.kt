package garteto.screen

import com.renlenex.subscription.TextConfig
import garteto.subscription.CancellationScreenData

/** The win-back screen's state: its data, as the view model publishes it. */
typealias CancellationScreenState = CancellationScreenData

/** The text with the settings' written line breaks ("\\n") as line breaks. */
fun TextConfig.processText(): TextConfig = copy(text = text.replace("\\n", "\n"))
