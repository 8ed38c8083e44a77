package garteto.offerbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An offer banner's row; a tap on its button hands the action, placement, link and tracking data to [onButtonClick]. */
class OfferBannerViewHolder(
    view: View,
    val trackingData: Map<String, Any?>,
    val onButtonClick: (action: String, placement: String, link: String, trackingData: Map<String, Any?>) -> Unit,
) : RecyclerView.ViewHolder(view)
