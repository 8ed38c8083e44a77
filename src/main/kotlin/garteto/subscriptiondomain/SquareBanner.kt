/*
 * Describes the square-banner offer as shown, a repo that loads one by name using the offer screen
 * config, and a mapper that builds it from an offer screen.
 */
package garteto.subscriptiondomain

import garteto.subscription.Mapper
import garteto.subscriptionmodel.OfferScreen
import garteto.subscriptionmodel.TrialRundownOffer

/** The square-banner offer as it shows: title, text, background colour and plan buttons. */
data class OfferSquareBanner(
    val title: String,
    val description: String,
    val backgroundColor: String?,
    val buttons: List<TrialRundownOffer>,
)

interface SquareBannerRepo {
    suspend fun getOfferSquareBanner(name: String, screenData: OfferScreenConfig): OfferSquareBanner?
}

object SquareBannerMappers {
    val offerSquareBannerMapper = Mapper<OfferScreen, OfferSquareBanner> {
        // Missing title or description text becomes an empty string and missing buttons an empty
        // list, while the background colour stays nullable.
        OfferSquareBanner(it.title?.text.orEmpty(), it.description?.text.orEmpty(), it.backgroundColor, it.buttons().orEmpty())
    }
}
