package garteto.badge

import com.renlenex.subscription.TextConfig
import java.io.Serializable

/** The badge on a plan's radio box: its text and background colour. */
data class Badge(val text: TextConfig, val backgroundColor: String) : Serializable {
    companion object {
        /**
         * Fixed, so serialized badges still read after compatible class changes.
         */
        private const val serialVersionUID = 1L
    }
}
