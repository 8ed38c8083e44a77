package garteto.domain

import java.io.Serializable

/** A popup's cancel button: its text and colour. */
data class CancelButtonEntity(val text: String, val textColor: String) : Serializable {
    companion object {
        /**
         * Fixed, so serialized popups still read after compatible field changes.
         */
        private const val serialVersionUID = 1L
    }
}
