/*
 * Models an offer screen's plan radio button as parsed from settings: its radio group, its plan
 * ids, its display texts and an optional second set of texts for a second free trial. The private
 * fields are read through accessor functions. The second-trial accessors give null when that set
 * is absent. The companion builds a copy whose main texts are replaced.
 */
package garteto.subscriptionmodel

import com.google.gson.annotations.SerializedName

/** A plan's radio button of an offer screen: its texts, and the texts that replace them for a second free trial. */
data class SubscriptionRadioButton(
    @SerializedName("radio_group_id") private val radioGroup: String?,
    @SerializedName("plans") private val planIds: List<String>,
    @SerializedName("texts") val texts: Texts,
    @SerializedName("second_trial_texts") private val secondTrialTexts: Texts? = null,
) {
    /**
     * Each field defaults to null, so a partial texts object still parses.
     */
    data class Texts(
        val title: String? = null, val subtitle: String? = null, val description: String? = null,
        val price: String? = null, val buttonText: String? = null, val badge: String? = null,
        val label: String? = null, val hint: String? = null, val disclaimer: String? = null,
        val footer: String? = null, val style: String? = null,
    )

    fun radioGroupId(): String? = radioGroup
    fun plans(): List<String> = planIds
    /**
     * This and the following second-trial accessors give null either when second_trial_texts is
     * absent or when its field is unset.
     */
    fun secondTrialTitle() = secondTrialTexts?.title
    fun secondTrialSubtitle() = secondTrialTexts?.subtitle
    fun secondTrialDescription() = secondTrialTexts?.description
    fun secondTrialPrice() = secondTrialTexts?.price
    fun secondTrialButtonText() = secondTrialTexts?.buttonText
    fun secondTrialBadge() = secondTrialTexts?.badge
    fun secondTrialLabel() = secondTrialTexts?.label
    fun secondTrialHint() = secondTrialTexts?.hint
    fun secondTrialDisclaimer() = secondTrialTexts?.disclaimer
    fun secondTrialFooter() = secondTrialTexts?.footer
    fun secondTrialStyle() = secondTrialTexts?.style

    companion object {
        /**
         * Only texts changes in the copy; the group, plans and second-trial texts are kept, so the
         * second-trial accessors still read the old set. For example, passing the secondTrial*()
         * values moves them into texts.
         */
        fun withSecondTrialTexts(
            button: SubscriptionRadioButton, title: String, subtitle: String?, description: String?, price: String?,
            buttonText: String, badge: String?, label: String?, hint: String?, disclaimer: String?, footer: String?, style: String?,
        ) = button.copy(texts = Texts(title, subtitle, description, price, buttonText, badge, label, hint, disclaimer, footer, style))
    }
}
