/*
 * Carries a house banner's id, image URL and action, each nullable.
 */
package garteto.ads

data class HouseBannerAdItem(
    val id: String?,
    val imageUrl: String?,
    val action: String?,
)
