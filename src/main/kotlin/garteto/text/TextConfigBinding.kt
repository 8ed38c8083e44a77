package garteto.text

import android.widget.TextView
import com.renlenex.subscription.TextConfig
import garteto.subscription.TextConfigBinder

/** Shows [config] on this view; none shows no text. */
fun TextView.bindTextConfig(config: TextConfig?) = TextConfigBinder.applyTextConfig(this, config ?: TextConfig.createEmpty())
