package garteto.newgold

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.navigation.DeepLinkRouter
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings

/** An item of the new gold page: what Gold gives, opened by its link. */
data class NewGoldItem(val id: String, val title: String, val link: String)

data class NewGoldCategory(val title: String, val items: List<NewGoldItem>)

/** The new gold page: its title and its categories of items. */
data class NewGoldScreen(val title: String?, val categories: List<NewGoldCategory>)

/** The new gold pages of the settings ("new_gold_screen_data_sf"), by touch point, and the default's name. */
data class NewGoldScreens(
    @SerializedName("offers") val offers: Map<String, NewGoldScreen>?,
    @SerializedName("default_offer_key") val defaultOfferKey: String?,
)

/** The new gold page of a touch point, else the default one. */
class SubscriptionNewGoldViewModel(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : ViewModel() {
    private val screen = MutableLiveData<NewGoldScreen?>()
    /**
     * A read-only view of the page; its value is null until the first lookup.
     */
    val screenLiveData: LiveData<NewGoldScreen?> = screen

    fun getSubscriptionNewGoldScreen(touchPoint: String) {
        // A missing or unreadable setting, or one without offers, leaves the page null, so
        // observers have nothing to show.
        val screens = remoteSettings.getSetting("new_gold_screen_data_sf", NewGoldScreens::class.java)
        // The lookup by touch point and any fallback to the default key belong to the offer
        // service; its answer is set as is, even null.
        screen.value = screens?.offers?.let { offerService.getOffer(touchPoint, it, screens.defaultOfferKey) }
    }
}

/** A click on an item of the new gold page: the click is told, and the item's [link] opens. */
class ItemClickCallback(
    private val fragment: Fragment,
    private val activity: Activity,
    private val link: String,
    private val category: String,
    private val item: String,
) : () -> Unit {
    override fun invoke() {
        // The click is tracked before the link opens, with the fragment's simple class name as the
        // screen.
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("gold_experience_item_click", mapOf("category" to category, "item" to item, "screen" to fragment.javaClass.simpleName))
        )
        // Opened with the activity, so both a web link and a deep link work.
        DeepLinkRouter.open(activity, link)
    }
}
