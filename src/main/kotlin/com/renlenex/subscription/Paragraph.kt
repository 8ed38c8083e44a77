package com.renlenex.subscription

import java.io.Serializable

/** How a paragraph's lines line up. */
enum class ParagraphTextAlignment { LEFT, CENTER }

/** A title over a subtitle, as the offer screens' settings give them. */
data class Paragraph(
    val title: TextConfig,
    val subtitle: TextConfig,
    val alignment: ParagraphTextAlignment = ParagraphTextAlignment.CENTER,
) : Serializable {
    /**
     * A fixed id keeps a Paragraph passed through a Bundle readable as long as its fields still
     * match.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
