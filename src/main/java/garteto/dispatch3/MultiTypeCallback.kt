/*
 * One class implements many callback and provider interfaces, and the constructor picks an integer
 * `mode` plus a `target` that the calls work on. Only `get`, `onRetry` and the two Retrofit
 * callbacks branch on `mode`. Every other method casts `target` straight to the type it needs, so
 * calling a method that does not match the constructor's target throws ClassCastException. VK
 * photo results become `MediaItem` lists that resume the loader's continuation. Retrofit callbacks
 * either fill the dashboard fragment (mode 6) or load shop metadata into the subscription
 * activity. Two key-value stores sit on `target`: a synchronized display-unit map and a bounded
 * cache.
 */
package garteto.dispatch3

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.gms.tasks.TaskCompletionSource
import com.renlenex.chooser.SourceType
import com.renlenex.chooser.media.AlbumType
import com.renlenex.chooser.media.albums.media.presenter.AlbumsMediaFragment
import com.renlenex.shopNew.activity.SubscriptionTransparentActivity
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.domain.ShopItemMetaData
import com.renlenex.studio.apiv3.model.DashboardItem
import com.renlenex.studio.apiv3.model.DashboardStateChart
import com.renlenex.studio.apiv3.model.PartState
import com.renlenex.studio.apiv3.model.ProfileState
import com.renlenex.studio.profile.dashboard.view.DashboardPartStateView
import com.renlenex.studio.profile.view.adapter.ProfileItemsAdapter

import java.util.ArrayList
import java.util.HashMap

import garteto.imageactions.RefreshAction
import garteto.cache.BoundedCache
import garteto.chooserdata.MediaItem
import garteto.chooserdata.MediaItemsResult
import garteto.chooserdata.MediaPageState
import rensatix.tfarc.rotinom.MediaType
import garteto.listeners.Completable
import garteto.dashboard.ChartPositionListener
import garteto.dashboard.StepSwipeListener
import garteto.presenters.DashboardPresenter
import garteto.device.DeviceUtils
import garteto.dispatchmodule.factories.EventDispatcherFactory
import garteto.dispatchsettings.DispatchSettings
import garteto.dispatchwrapper.DispatcherWrapper
import garteto.common.EmptyStateFactory
import garteto.events.EventListener
import garteto.indexed.IndexedSource
import garteto.indexedbase.IndexedSourceBase
import garteto.indexedimpl.IndexedArraySource
import garteto.listeners.MultiTypeClickListener
import garteto.network.NetworkUtils
import garteto.notifier.CompletionNotifier
import garteto.refresh.RefreshListener
import garteto.sequence.SequenceIdStore
import garteto.shopcheck.ShopItemCallback
import garteto.shop.ShopUtils
import garteto.utils.ToastUtils
import garteto.vk.VkImagePaths
import garteto.vk.VkPhotosResult
import garteto.vkalbums.VkImagesLoader
import garteto.vkcallback.VkPhotosCallback
import garteto.vkrequest.VkRequest

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultiTypeCallback : javax.inject.Provider<Any?>, ShopItemCallback, Completable,
        RefreshListener, Callback<Any?>, EventListener,
        ListUpdateCallback, VkPhotosCallback, IndexedSource {

    /** Selects which behaviour this instance implements. See [target]. */
    @JvmField
    val mode: Int

    /** The object the selected behaviour works on. */
    @JvmField
    val target: Any?

    /** Display unit cache keyed by unit id. */
    constructor() {
        // Mode 5 backs `clearDisplayUnits` and `updateDisplayUnits`, which are both
        // `@Synchronized` on this instance, so the map is only touched under that lock.
        mode = 5
        target = HashMap<Any?, Any?>()
    }

    /**
     * Mode 10 serves `lookup` and `remove`, which both cast `target` to this bounded cache of at
     * most `maxCount` entries.
     */
    constructor(maxCount: Int) {
        mode = 10
        target = BoundedCache(maxCount)
    }

    /**
     * The caller must pair `mode` with a target of the type that mode's methods cast to: a
     * `DashboardPresenter.LoadCallback` for 6, a `RefreshAction` for 11, a provider of
     * `SharedPreferences` for 0 and an `EventDispatcherFactory` for 3.
     */
    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 4 keeps only the loader, whose continuation `onResult` and `onError` resume.
     */
    constructor(loader: VkImagesLoader, request: VkRequest) {
        mode = 4
        target = loader
    }

    private fun reset() {}

    private fun release() {}

    /**
     * A change, like a move, redraws the whole adapter, and the payload is not used.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as ProfileItemsAdapter).notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The count comes from the wrapped array source's delegate, so `target` must be an
        // `IndexedArraySource`.
        return ((target as IndexedSourceBase) as IndexedArraySource).delegate.getItemCount()
    }

    override fun getMaxCount(): Int {
        return ((target as IndexedSourceBase) as IndexedArraySource).delegate.getMaxCount()
    }

    override fun onResult(result: Any) {
        val photosResult = result as VkPhotosResult
        // Each photo's sizes become a type-to-url map, and if a type repeats, `associate` keeps
        // the last url. A null `items` list yields an empty result instead of a failure.
        val imagePathsList: List<VkImagePaths> = photosResult.items?.map { photo ->
            val sizes = photo.sizes?.associate { size -> size.type to size.url } ?: emptyMap()
            // Preferred size keys are tried in this order
            val imagePath = sizes["w"] ?: sizes["z"] ?: sizes["y"] ?: sizes["x"] ?: ""
            // Example: sizes of types "z" and "m" give the "z" url as the image and the "m" url as
            // the thumbnail. A photo with neither kind of size gets "" for both.
            val thumbnailPath = sizes["m"] ?: ""
            VkImagePaths().apply {
                this.imagePath = imagePath
                this.thumbnailPath = thumbnailPath
            }
        } ?: emptyList()
        val loader = target as VkImagesLoader
        val items = ArrayList<MediaItem>()
        for (imagePaths in imagePathsList) {
            // Every item is tagged as a VK album, using the album type's value as both id and
            // name. The image path serves as both `path` and `url`.
            val albumType = AlbumType.VKONTAKTE
            items.add(
                MediaItem(
                    mediaType = MediaType.IMAGE,
                    path = imagePaths.imagePath,
                    albumId = albumType.value,
                    url = imagePaths.imagePath,
                    sourceType = SourceType.DEFAULT,
                    thumbnailUrl = imagePaths.thumbnailPath,
                    albumName = albumType.value
                )
            )
        }
        // The loader waiting on this continuation receives every converted photo, or an empty
        // list.
        loader.continuation.resumeWith(Result.success(MediaItemsResult(items)))
    }

    override fun onEvent() {
        // Nothing to do for any mode.
    }

    override fun onRetry() {
        when (mode) {
            // Mode 11 only runs the stored refresh action. Every other mode treats `target` as the
            // albums fragment.
            11 -> (target as RefreshAction).invoke()
            else -> {
                val fragment = target as AlbumsMediaFragment
                @Suppress("UNCHECKED_CAST")
                (fragment.mediaViewModel.pageState as MutableLiveData<Any?>).setValue(MediaPageState.initial())
                fragment.loadMedia()
            }
        }
    }

    override fun onInserted(position: Int, count: Int) {
        (target as ProfileItemsAdapter).notifyItemRangeInserted(position, count)
    }

    override fun get(): Any? {
        return when (mode) {
            0 -> {
                // The store is seeded with the persisted maximum sequence id, which is 0 when the
                // key has never been written.
                val preferences = (target as javax.inject.Provider<*>).get() as SharedPreferences
                val store = SequenceIdStore(preferences)
                store.maxSequenceId = preferences.getLong("sequence_id_max", 0L)
                store
            }
            // Mode 3 wraps the dispatcher created by the factory held in `target`.
            3 -> DispatcherWrapper((target as EventDispatcherFactory).get() as EventDispatcher)
            // Mode 12 hands back the stored object itself.
            12 -> target
            else -> {
                // Every mode other than 0, 3 and 12 reads the settings string, and a null value
                // throws IllegalStateException with the message below.
                val value = (target as DispatchSettings).stringValue
                checkNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
                value
            }
        }
    }

    override fun onSuccess(item: ShopItem) {
        // An item is locked only when it is neither purchased nor free. Example: purchased=false
        // and free=false gives true, while a free item gives false.
        val locked = !item.isPurchased() && !item.isFree()
        @Suppress("UNCHECKED_CAST")
        (target as TaskCompletionSource<Boolean>).setResult(locked)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as ProfileItemsAdapter).notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as ProfileItemsAdapter).notifyDataSetChanged()
    }

    override fun onError(error: Exception) {
        val loader = target as VkImagesLoader
        // The incoming exception is dropped, and the waiting loader always sees this fixed
        // message.
        loader.continuation.resumeWith(Result.failure(Throwable("VK get images failed")))
    }

    override fun complete() {
        // When no listener is registered, completion does nothing.
        val listener = (target as CompletionNotifier).completionListener
        listener?.complete()
    }

    fun lookup(key: String): Any? {
        return (target as BoundedCache).get(key)
    }

    override fun onFailure() {
        // The task fails with a generic exception because this callback carries no cause.
        val e = Exception("Exception is not provided :(")
        (target as TaskCompletionSource<*>).setException(e)
    }

    /**
     * In mode 6, nothing is touched once the activity is null or finishing. The empty state
     * replaces the content: no connection, with a retry, when the network is unavailable; else
     * nothing here yet, as for a user with no stats.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (mode) {
            6 -> {
                val fragment = (target as DashboardPresenter.LoadCallback).presenter.fragment
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing) {
                    // The `!!` requires the refresh layout to exist whenever the activity is
                    // alive, or this throws NullPointerException.
                    val refreshLayout: SwipeRefreshLayout = fragment.swipeRefreshLayout!!
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                    fragment.progressView.visibility = View.GONE
                    if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                        // Only the offline branch gets a retry listener. The other branch passes
                        // `true` and no listener.
                        val retryListener = MultiTypeClickListener(fragment, 15)
                        fragment.showEmptyState(
                            EmptyStateFactory.createNoNetworkView(
                                fragment.activity,
                                DeviceUtils.isTablet(fragment.activity),
                                DeviceUtils.isLandscape(fragment.activity),
                                false,
                                retryListener
                            )
                        )
                        fragment.setContentVisible(false)
                    } else {
                        fragment.showEmptyState(EmptyStateFactory.createNoNetworkView(fragment.activity,
                            DeviceUtils.isTablet(fragment.activity), DeviceUtils.isLandscape(fragment.activity), true, null))
                        fragment.setContentVisible(false)
                    }
                }
            }
            else -> {
                // Outside mode 6, `target` is the subscription activity. A failure gives feedback
                // only when the device is offline, and `t` is not used.
                val activity = target as SubscriptionTransparentActivity
                if (!activity.networkMonitor.isConnected()) {
                    val applicationContext = activity.applicationContext
                    val tag = ShopUtils.defaultTag
                    ToastUtils.makeToast(2132019760, applicationContext, 0).show()
                }
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        when (mode) {
            6 -> {
                // In mode 6 a null response throws, while a null body skips all UI work and leaves
                // the loading views as they were.
                val state = response!!.body() as ProfileState?
                val presenter = (target as DashboardPresenter.LoadCallback).presenter
                if (state != null) {
                    val fragment = presenter.fragment
                    val emptyStateContainer = fragment.emptyStateContainer
                    // This removes any no-network or empty view that an earlier `onFailure`
                    // showed, so it does not sit over the fresh content.
                    if (emptyStateContainer != null) {
                        emptyStateContainer.visibility = View.GONE
                        emptyStateContainer.removeAllViews()
                    }
                    val refreshLayout: SwipeRefreshLayout = fragment.swipeRefreshLayout!!
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                    fragment.progressView.visibility = View.GONE
                    fragment.setContentVisible(true)
                    fragment.topPhotosView.setImages(state.topPhotos)
                    fragment.topStickersView.setImages(state.topStickers)
                    // The profile state must also be a `DashboardItem`, otherwise this cast throws
                    // ClassCastException.
                    val dashboardItem = state as Any as DashboardItem
                    @Suppress("UNCHECKED_CAST")
                    for (partState in dashboardItem.partStates as ArrayList<PartState>) {
                        // Only these four part types have views. Any other type is skipped by
                        // `continue` without failing the loop.
                        val partStateView: DashboardPartStateView = when (partState.type) {
                            "profile_views" -> fragment.profileViewsView
                            "impressions" -> fragment.impressionsView
                            "reach" -> fragment.reachView
                            "followers" -> fragment.followersView
                            else -> continue
                        }
                        partStateView.setupWithPartState(partState)
                    }
                    // The indicator gets one page per chart. Index 0 is read directly below, so an
                    // empty chart list throws IndexOutOfBoundsException.
                    fragment.pageIndicator.setCount(dashboardItem.charts.size)
                    fragment.pageIndicator.setOnPositionChangedListener(ChartPositionListener(0, fragment, state))
                    fragment.pageIndicator.selectPosition(0)
                    // The first chart's values and title are drawn here to match position 0
                    // selected on the indicator.
                    fragment.chartView.setValues((dashboardItem.charts[0] as DashboardStateChart).getValuePairs())
                    fragment.chartTitleView.setText((dashboardItem.charts[0] as DashboardStateChart).displayName)
                    fragment.swipeView.setOnSwipeListener(StepSwipeListener(fragment))
                }
            }
            else -> {
                // Metadata is stored in the view model before `onMetaDataLoaded` runs, so the
                // activity reacts to the new data. A null response or body is ignored.
                if (response != null && response.body() != null) {
                    val activity = target as SubscriptionTransparentActivity
                    activity.shopViewModel.setMetaData(response.body() as ShopItemMetaData)
                    activity.onMetaDataLoaded()
                }
            }
        }
    }

    fun remove(key: String): Any? {
        return (target as BoundedCache).remove(key)
    }

    @Synchronized
    fun clearDisplayUnits() {
        (target as HashMap<*, *>).clear()
        com.clevertap.android.sdk.Logger.v("DisplayUnit : ", "Cleared Display Units Cache")
    }

    @Synchronized
    fun updateDisplayUnits(array: JSONArray?): ArrayList<CleverTapDisplayUnit>? {
        // The cache is cleared first, so a null, empty or failing array leaves no stale units.
        // Units cached before a parse exception stay in the map even though null is returned.
        clearDisplayUnits()
        if (array != null && array.length() > 0) {
            val units = ArrayList<CleverTapDisplayUnit>()
            try {
                for (index in 0 until array.length()) {
                    // A non-object array element throws here and is handled by the catch below.
                    val unit = CleverTapDisplayUnit.toDisplayUnit(array.get(index) as JSONObject)
                    // A unit without an error message is valid and gets cached
                    if (TextUtils.isEmpty(unit.error)) {
                        @Suppress("UNCHECKED_CAST")
                        (target as HashMap<Any?, Any?>)[unit.unitID] = unit
                        units.add(unit)
                    } else {
                        com.clevertap.android.sdk.Logger.v(
                            "DisplayUnit : ",
                            "Failed to convert JsonArray item at index:$index to Display Unit"
                        )
                    }
                }
            } catch (e: Exception) {
                com.clevertap.android.sdk.Logger.v(
                    "DisplayUnit : ",
                    "Failed while parsing Display Unit:" + e.localizedMessage
                )
                return null
            }
            // Example: three items with two errors give a one-element list and one cached unit. If
            // every item had an error, the result is null, not an empty list.
            return if (!units.isEmpty()) units else null
        }
        com.clevertap.android.sdk.Logger.v("DisplayUnit : ", "Null json array response can't parse Display Units ")
        return null
    }

    override fun getValueAt(index: Int): Int {
        // The value comes straight from the backing array, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return ((target as IndexedSourceBase) as IndexedArraySource).values[index]
    }
}
