package garteto.termsdomain

import garteto.termsmodel.TermsAndConditionsData
import garteto.termsmodel.TermsAndConditionsDataRemote
import kotlinx.coroutines.flow.Flow

/** The terms under the offer screens. */
interface SubscriptionTermsAndConditionsRepo {
    /**
     * Emits null when the settings give no terms.
     */
    fun getTermsAndConditionsData(): Flow<TermsAndConditionsData?>
}

/** The settings' terms as the screens use them: a missing text is empty, and a link that it doesn't hold is dropped. */
class TermsAndConditionsMapper {
    /**
     * A link whose text is empty is dropped because every string contains "", so it would match
     * anywhere. For example, text "See Terms" with link texts "Terms", "Privacy" and "" keeps only
     * "Terms".
     */
    fun map(remote: TermsAndConditionsDataRemote): TermsAndConditionsData {
        val text = remote.text.orEmpty()
        return TermsAndConditionsData(text, remote.links.orEmpty().filter { it.text.isNotEmpty() && text.contains(it.text) })
    }
}
