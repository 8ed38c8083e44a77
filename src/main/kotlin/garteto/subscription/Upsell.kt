package garteto.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig
import kotlinx.coroutines.flow.Flow

/** The half-screen upsell offer: its title and text, the package that it sells and its button. */
data class UpsellHalfScreenData(
    val title: TextConfig?,
    val description: TextConfig?,
    @SerializedName("package_id") val packageId: String?,
    val button: TextConfig?,
)

/** The full upsell screen of a touch point: its title, the packages it sells and its button. */
data class UpsellScreenData(val title: TextConfig?, @SerializedName("package_ids") val packageIds: List<String>?, val button: TextConfig?)

/** The upsell offers; the user's subscription (as parameters) picks the one for the plan held. */
interface UpsellRepo {
    /**
     * Takes no touch point; the parameters alone pick the half screen.
     */
    fun fetchUpsellHalfScreen(params: Map<String, String>): Flow<UpsellHalfScreenData>
    /**
     * The touch point and the parameters together pick the full screen.
     */
    fun fetchUpsellScreen(touchpoint: String, params: Map<String, String>): Flow<UpsellScreenData>
}
