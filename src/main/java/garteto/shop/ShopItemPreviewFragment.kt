/*
 * Shows one shop package as a grid of preview cells with a title, background, buy button and an
 * offer ribbon, and keeps that view in step with shop data and subscription state. onViewCreated
 * finds the views, then onActivityCreated reads the arguments and calls bindShopItem, which sets
 * the span count, background, adapter entries and, through setupBuyButton, the buy button. From
 * onStart, registerListeners adds a listener to ShopManager's shared pendingUpdates list and
 * fetches the selected item; that result comes back through onShopItemLoaded and is bound again,
 * while list updates go to refreshItems. onResume registers a download broadcast receiver and
 * rebuilds the ribbon, and onPause undoes both. shopItem, isSubscriptionItem and analyticsObject
 * are read and written by many methods, so call order decides which values each one sees.
 */
package garteto.shop

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.Tasks
import com.renlenex.chooser.subscription.ChooserRibbonParams
import com.renlenex.common.ItemType
import com.renlenex.common.util.FileUtils
import com.renlenex.imageloader.request.ImageRequest
import com.renlenex.logger.PALog
import com.renlenex.shopNew.activity.ShopItemPreviewDialogActivity
import com.renlenex.shopNew.buy_button.BuyButtonController
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import com.renlenex.studio.ads.SubscriptionService
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import java.lang.ref.WeakReference
import garteto.analytics.AnalyticsTracker
import garteto.callbacks.ShopItemCallback
import garteto.dialogs.TitleDialog
import garteto.di.ServiceLocator
import garteto.device.DeviceUtils
import garteto.common.EmptyStateFactory
import garteto.emptystate.EmptyStateView
import garteto.executors.TaskExecutors
import garteto.imagecallbacks.ImageTransformation
import garteto.images.ImageLoaderProvider
import garteto.di.AppContextProvider
import garteto.di.ContextAwareKoinComponent as KoinComponent
import garteto.di.KoinHelper
import org.koin.core.Koin
import garteto.network.NetworkUtils
import garteto.ribbon.ChooserRibbonViewModel
import garteto.shopadapter.ShopItemPreviewAdapter
import garteto.shoplisteners.ShopItemsListener
import garteto.shop2.ShopManager
import garteto.shop.ShopUtils
import rensatix.tfarc.rotinom.load.R
import unnamed.ProgressCallback
import unnamed.ToStringHelper

class ShopItemPreviewFragment : Fragment(), KoinComponent {

    lateinit var ribbonContainer: FrameLayout
    lateinit var titleText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var backgroundImage: SimpleDraweeView
    lateinit var dialogAnchor: FrameLayout
    var itemDecoration: RecyclerView.ItemDecoration? = null
    lateinit var placeholderView: View
    lateinit var placeholderText: TextView
    lateinit var errorContainer: ViewGroup
    lateinit var buyButtonContainer: FrameLayout

    /**
     * Built anew by each setupBuyButton call and handed to the adapter at the end of bindShopItem,
     * so the adapter holds the controller from the latest bind.
     */
    var buyButtonController: BuyButtonController? = null
    /**
     * Created anew in every onResume; receiverRegistered records whether this instance is
     * currently registered so that onPause unregisters it only once.
     */
    var packageDownloadReceiver: PackageDownloadReceiver? = null
    var shopItem: ShopItem? = null
    var itemsType: ItemType? = null
    /**
     * Uid used to find the item in listener callbacks and to fetch it in registerListeners;
     * bindShopItem overwrites it with the bound item's uid.
     */
    var selectedShopItemId: String? = null
    var source: String? = null
    var intentSource: String? = null
    var cardId: String? = null
    var editorCategory: String? = null
    var shopCategory: String? = null
    /**
     * Shared analytics state: onShopItemLoaded or bindShopItem creates it when null, and copies of
     * it go to trackItemView results, the adapter and the tooltip.
     */
    var analyticsObject: ShopAnalyticsObject? = null
    var returnResultOnUseClick = false
    var openedFromMainFragment = false
    var hideBuyButtonAfterInstall = false
    var finishHim = false
    var isBottomButtonGone = false
    var isFromEditorMore = false
    var isFromMaskCreationFlow = false
    var isFromDrawing: Boolean = false
    var adapter: ShopItemPreviewAdapter? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Instance used only to fetch the selected item, while listener registration goes through the
     * class-level ShopManager.pendingUpdates list.
     */
    val itemsEventBus: ShopManager = ShopManager()
    var itemsListener: ShopItemsListener? = null
    var receiverRegistered = false
    /**
     * True when the user is subscribed and the current item is a subscription item; set in
     * onViewCreated, bindShopItem and onResume, and it overrides the other buy button visibility
     * rules.
     */
    var isSubscriptionItem = false

    /**
     * Column count of the grid; the item decoration reads this field each time it lays out, so a
     * later bind changes the offsets without rebuilding the decoration.
     */
    var spanCount = 2
    var previewCellCountManual = 0
    /**
     * Uid of the last item whose open event was tracked; trackItemView compares against it so each
     * item is tracked once in a row, and onResume compares it to decide on deselection.
     */
    var lastShopItemUid = ""
    /**
     * -1 means no selection; onResume only clears the adapter selection when this holds another
     * value.
     */
    var selectedPosition = -1

    companion object {

        // Called once the selected shop item has been loaded.
        @JvmStatic
        fun onShopItemLoaded(fragment: ShopItemPreviewFragment, item: ShopItem?) {
            // With no network the item is not bound at all and the error view replaces the
            // content.
            if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                fragment.showErrorState()
            } else {
                val activity = fragment.getActivity()
                // Open analytics are built here only when no item was bound before, which is the
                // case when the arguments carried none; a bound item skips straight to binding.
                if (fragment.shopItem == null && activity != null && !activity.isFinishing) {
                    val analytics = ShopAnalyticsObject()
                    fragment.analyticsObject = analytics
                    analytics.shopItem = item
                    analytics.addParam(fragment.source, EventParam.SOURCE.getName())
                    analytics.addParam(fragment.editorCategory, EventParam.EDITOR_CATEGORY.getName())
                    analytics.addParam(ShopUtils.getSessionId(activity, false), EventParam.SHOP_SID.getName())
                    fragment.trackItemView(
                        activity,
                        fragment.analyticsObject
                    )
                }
                // Binding runs for every load, so a later fetch result replaces entries and buy
                // button of an item that was already shown.
                fragment.bindShopItem(item)
                // An unpurchased, non-free subscription item hides the buy button after the bind,
                // because setupBuyButton inside bindShopItem may have made it visible again.
                if (item != null && !item.isPurchased() && !item.data.isFree && item.isShopItemSubscription) {
                    fragment.buyButtonContainer.visibility = View.GONE
                    fragment.showSubscriptionTooltip(activity)
                }
            }
        }

        @JvmStatic
        fun refreshItems(fragment: ShopItemPreviewFragment, itemList: List<ShopItem>?) {
            val activity = fragment.getActivity()
            // The update runs only when an item is selected and the list has content; an empty or
            // null list does nothing.
            if (activity != null && !activity.isFinishing && !TextUtils.isEmpty(
                    fragment.selectedShopItemId
                ) && itemList != null && !itemList.isEmpty()
            ) {
                // Tasks.call runs ItemsUpdateTask on the given executor, so the work happens off
                // the calling thread.
                Tasks.call(TaskExecutors.executor, ItemsUpdateTask(fragment, 0, itemList, activity))
            }
        }

        @JvmStatic
        fun showTitleDialog(fragment: ShopItemPreviewFragment) {
            val activity = fragment.getActivity()
            // The dialog needs a live activity for its window; a finishing one leaves the call
            // with no effect.
            if (activity == null || activity.isFinishing) return
            val dialog = TitleDialog(activity, fragment.dialogAnchor)
            dialog.setTitle(fragment.resources.getString(2132020793).toString())
            dialog.setGravity(Gravity.CENTER)
            dialog.display()
        }
    }

    /**
     * Requires shopItem to be non-null, since the visibility checks below dereference it with !!.
     */
    fun setupBuyButton() {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) return
        val obj = ShopAnalyticsObject()
        obj.shopItem = shopItem
        // Source mapping, e.g. source "comment_x" becomes the COMMENT_ADD_STICKER name; an empty
        // source with intentSource equal to the SOURCE_EDITOR name becomes the SHOP name; both
        // empty gives null.
        val sourceValue: String? =
            if (!TextUtils.isEmpty(source)) {
                if (source?.contains("comment") == true) SourceParam.COMMENT_ADD_STICKER.getName() else source
            } else {
                if (!TextUtils.isEmpty(intentSource)) {
                    if (intentSource == SourceParam.SOURCE_EDITOR.getName()) SourceParam.SHOP.getName() else intentSource
                } else {
                    null
                }
            }
        obj.addParam(sourceValue, EventParam.SOURCE.getName())
        obj.addParam(cardId, EventParam.CARD_ID.getName())
        obj.addParam(editorCategory, EventParam.EDITOR_CATEGORY.getName())
        obj.addParam(shopCategory, EventParam.CATEGORY_NAME.getName())
        obj.addParam(ShopUtils.getSessionId(activity, false), EventParam.SHOP_SID.getName())
        obj.addParam(selectedShopItemId, EventParam.PACKAGE_ID.getName())
        obj.addParam(ShopUtils.getSessionId(activity, false), EventParam.SOURCE_SID.getName())
        buyButtonController = BuyButtonController.create(
            ShopConstants.BuyButtonType.PREVIEW,
            activity,
            buyButtonContainer,
            shopItem,
            returnResultOnUseClick,
            isBottomButtonGone && !isSubscriptionItem
        ).apply {
            // The controller's own item is written back into the analytics object, so the tracked
            // item is the one the controller uses.
            this.analyticsObject = obj
            obj.shopItem = this.shopItem
            screenName = "shop_item_preview"
            // closeOnUse is false and the click listener is set only after bind() has run.
            closeOnUse = false
            bind()
            clickListener = BuyButtonCallback(this@ShopItemPreviewFragment, 0)
        }

        // Visibility rules run in order and the last match wins: this one first, then subscription
        // items offered for sale are hidden, and finally a subscribed user's subscription item is
        // always shown.
        if (isBottomButtonGone && shopItem!!.data.previewType != "image") {
            buyButtonContainer.visibility=View.GONE
        } else {
            buyButtonContainer.visibility=View.VISIBLE
        }

        if (SubscriptionService.Companion.getInstance().isSubscriptionAvailable() && !shopItem!!.isPurchased() && !shopItem!!.data.isFree && shopItem!!.isShopItemSubscription) {
            buyButtonContainer.visibility=View.GONE
        }

        if (isSubscriptionItem) {
            buyButtonContainer.visibility=View.VISIBLE
        }
    }

    fun trackItemView(activity: FragmentActivity, obj: ShopAnalyticsObject?) {
        // A null object is replaced with an empty one, which has no shopItem, so nothing is
        // tracked in that case.
        var obj = obj
        if (obj == null) {
            obj = ShopAnalyticsObject()
        }
        val item = obj.shopItem
        // Tracking happens only when the uid differs from the last tracked one; for example,
        // binding the same package twice sends one open event.
        if (item != null && lastShopItemUid != item.data.shopItemUid) {
            var source2: String? = null
            val q = intentSource
            val s = cardId
            // Card id is attached only when the intent source is one of the two shop card values;
            // otherwise a null card id param is added.
            if (SourceParam.SHOP_CARD.getValue() == q || q == SourceParam.SHOP_CARD_DETAILS.getValue()) {
                source2 = s
            }
            obj.addParam(source2, EventParam.CARD_ID.getName())
            // Tracking runs on a copy, so the shared object keeps its params unchanged by the
            // tracking call.
            obj.copy().trackShopItemOpen(0, activity)
            AnalyticsTracker.setEventSent(true)
            lastShopItemUid = item.data.shopItemUid
        }
    }

    fun bindShopItem(j1: ShopItem?) {
        val activity = getActivity()
        // Binding needs a live activity for resources, the adapter and the buy button. When the
        // activity is gone or no item is given, the call does nothing.
        if (activity == null || activity.isFinishing || j1 == null) return
        // Only unpurchased, non-free items reveal the ribbon here; purchased ones leave its
        // current visibility as it is.
        if (!j1.isPurchased() && !j1.data.isFree) {
            ribbonContainer.visibility = View.VISIBLE
        }

        errorContainer.visibility = View.GONE
        placeholderView.visibility=View.GONE
        // At this point shopItem and isSubscriptionItem still hold the values from before this
        // bind, and the tooltip check reads those.
        showSubscriptionTooltip(getActivity())
        isSubscriptionItem = SubscriptionService.Companion.getInstance().isSubscribed() && j1.isShopItemSubscription
        // shopItem must be set before setupBuyButton, which reads it through !!.
        shopItem = j1
        selectedShopItemId = j1.data.shopItemUid
        setupBuyButton()
        // After an install the buy button is hidden only when the caller asked for it through
        // hideBuyButtonAfterInstall.
        if (j1.data.installed && hideBuyButtonAfterInstall) {
            buyButtonContainer.visibility=View.GONE
        }
        if (analyticsObject == null) {
            analyticsObject = ShopAnalyticsObject()
            analyticsObject!!.addParam(source, EventParam.SOURCE.getName())
            analyticsObject!!.addParam(editorCategory, EventParam.EDITOR_CATEGORY.getName())
            analyticsObject!!.addParam(ShopUtils.getSessionId(activity, false), EventParam.SHOP_SID.getName())
        }

        analyticsObject!!.shopItem = j1
        titleText.setText(j1.data.name)
        // Menu items are shown only for installed packages.
        setMenuVisibility(j1.data.installed)
        if (j1.data.previewType == "icons") {
            // A positive manual cell count always gives the medium span; otherwise previewSize
            // picks one of four sizes, and an empty or unknown size falls back to medium.
            spanCount = if (previewCellCountManual > 0) {
                resources.getInteger(R.integer.shop_preview_span_medium)
            } else if (!TextUtils.isEmpty(j1.data.previewSize)) {
                when (j1.data.previewSize) {
                    "medium" -> resources.getInteger(R.integer.shop_preview_span_medium)
                    "xlarge" -> resources.getInteger(R.integer.shop_preview_span_xlarge)
                    "large" -> resources.getInteger(R.integer.shop_preview_span_large)
                    "small" -> resources.getInteger(R.integer.shop_preview_span_small)
                    else -> resources.getInteger(R.integer.shop_preview_span_medium)
                }
            } else {
                resources.getInteger(R.integer.shop_preview_span_medium)
            }
            // The previous decoration is removed first so that repeated binds do not stack
            // offsets.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration!!)
            }
            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = DeviceUtils.dpToPx(4.0f)
                    outRect.right = DeviceUtils.dpToPx(4.0f)
                    outRect.top = DeviceUtils.dpToPx(8.0f)
                    // Last-row example: 7 cells with 3 columns gives 7 % 3 = 1 cell in the last
                    // row, so only position 6 gets the 94dp bottom; 6 cells gives 0, treated as a
                    // full row of 3, so positions 3 to 5 get it.
                    val itemCount: Int = parent.adapter!!.itemCount
                    var bottomOffsetElements: Int =
                        itemCount % spanCount
                    if (bottomOffsetElements == 0) {
                        bottomOffsetElements = spanCount
                    }

                    // Extra bottom space for the last row of cells.
                    val diffUtil: Int = parent.getChildAdapterPosition(view) - (itemCount - bottomOffsetElements)
                    if (diffUtil >= 0) {
                        outRect.bottom = DeviceUtils.dpToPx(94f)
                        return
                    }
                }
            }
            if (j1.data.previewType != "image") {
                recyclerView.addItemDecoration(itemDecoration!!)
            }
            // A background URL takes priority over a background color; with neither, the grid
            // keeps its current background.
            if (!TextUtils.isEmpty(j1.data.previewBackgroundUrl)) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT)
                backgroundImage.visibility = View.VISIBLE
                if (j1.data.previewBackgroundUrl != null) {
                    val requestBuilder1 = ImageRequest.ImageRequestBuilder()
                    requestBuilder1.into(backgroundImage)
                    requestBuilder1.data = j1.data.previewBackgroundUrl
                    val request1: ImageRequest = requestBuilder1.build()
                    ImageLoaderProvider.get().load(request1)
                }
                val requestBuilder2 = ImageRequest.ImageRequestBuilder()
                requestBuilder2.into(backgroundImage)
                requestBuilder2.data = shopItem!!.data.previewBackgroundUrl
                // The second request also attaches a transformation and a progress callback to the
                // same view.
                requestBuilder2.setCallbacks(ImageTransformation(7), ProgressCallback(this, 4))
                val request2: ImageRequest = requestBuilder2.build()
                ImageLoaderProvider.get().load(request2)
            } else if (!TextUtils.isEmpty(j1.data.previewColor)) {
                backgroundImage.setVisibility(View.GONE)
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                recyclerView.setBackgroundColor(Color.parseColor(j1.data.previewColor))
            }
            // The span count takes effect on the grid before the adapter is rebuilt.
            layoutManager!!.setSpanCount(spanCount)
            adapter =
                ShopItemPreviewAdapter(activity, returnResultOnUseClick, itemsType)
            recyclerView.setHasFixedSize(true)
        } else if (j1.data.previewType == "image") {
            // Image previews always use the medium span and skip the item decoration and
            // background loading.
            spanCount = resources.getInteger(R.integer.shop_preview_span_medium)
            recyclerView.setBackgroundColor(Color.TRANSPARENT)
            backgroundImage.visibility = View.VISIBLE
            layoutManager!!.setSpanCount(spanCount)
            adapter = ShopItemPreviewAdapter(activity, returnResultOnUseClick, itemsType)
            recyclerView.setHasFixedSize(true)
            adapter!!.isImagePreview = true
        }
        // Requires an adapter from this or an earlier bind; the two branches above create a new
        // one only for "icons" and "image" preview types.
        val recyclerAdapter = adapter!!
        recyclerAdapter.shopItem = j1
        val entries = recyclerAdapter.entries
        // Entries are rebuilt from scratch on each bind.
        entries.clear()
        val size: Int = j1.items.size
        run {
            // Installed packages list their stored content by type instead of preview cells; a
            // null or NONE item type adds the five listed types in this order, and the lambda then
            // returns early.
            if (j1.data.installed && !recyclerAdapter.isImagePreview) {
                val type: ItemType? = recyclerAdapter.itemType
                if (type == null || type == ItemType.NONE) {
                    recyclerAdapter.addItemsOfType(ItemType.STICKER)
                    recyclerAdapter.addItemsOfType(ItemType.TEXTART)
                    recyclerAdapter.addItemsOfType(ItemType.FRAME)
                    recyclerAdapter.addItemsOfType(ItemType.MASK)
                    recyclerAdapter.addItemsOfType(ItemType.BACKGROUND)
                } else {
                    recyclerAdapter.addItemsOfType(type)
                }
                return@run
            }
            // One entry per package item; for example, a package with 12 items gets positions 0 to
            // 11, and image previews number their icons from 1 to 12.
            for (i in 0 until size) {
                var url: String
                if (recyclerAdapter.isImagePreview) {
                    val builder: StringBuilder = StringBuilder("https://static.cdn.example/shop/package_icon_")
                    builder.append(j1.data.previewSize)
                    builder.append("/")
                    builder.append(j1.data.shopItemUid)
                    builder.append("_icons/")
                    ToStringHelper.appendIconPath(i + 1, j1.data.namePrefix, "_", ".", builder)
                    // The file extension is the lowercase name of the PNG format.
                    url = builder.append(FileUtils.ImageFileFormat.PNG.name.lowercase()).toString()
                } else {
                    val items: List<ItemData>? = j1.items
                    // A package with only one item gets an empty preview URL for that entry.
                    url = if (items != null && items.size > 1) {
                        items[i].previewUrl
                    } else {
                        ""
                    }
                }
                entries.add(ShopItemPreviewAdapter.ItemEntry(url, true, null, ItemType.NONE, i))
            }
        }
        // Refresh is skipped while the adapter reports an update in progress.
        if (!recyclerAdapter.isUpdating) {
            recyclerAdapter.notifyDataSetChanged()
        }
        adapter!!.itemClickListener = ShopItemCallback(this, 1)
        // The adapter gets its own copy, so its analytics changes do not reach the fragment's
        // object.
        val object2: ShopAnalyticsObject = analyticsObject!!.copy()
        adapter!!.isEditMode = false
        adapter!!.analyticsObject = object2
        // The span size lookup is replaced on each bind so that it refers to the current adapter.
        layoutManager!!.setSpanSizeLookup(ShopItemSpanSizeLookup(this))
        adapter!!.buyButtonController = buyButtonController
        adapter!!.source = "shop_item_preview"
        recyclerView.setLayoutManager(layoutManager)
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        animator.removeDuration = 700L
        // Stable ids are set before the adapter is attached, because RecyclerView refuses this
        // change once the adapter has registered observers.
        adapter!!.setHasStableIds(true)
        recyclerView.setItemAnimator(animator)
        recyclerView.adapter = adapter
        adapter!!.isFromDrawing = isFromDrawing
    }

    fun showErrorState() {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing) {
            // The error view is sized to the full screen and carries a retry listener that points
            // back to this fragment.
            val errorView: EmptyStateView = EmptyStateFactory.createErrorView(
                getActivity(),
                DeviceUtils.getScreenWidth(getActivity()),
                DeviceUtils.getScreenHeight(getActivity()),
                false,
                RetryClickListener(this, 0)
            )
            errorContainer.removeAllViews()
            errorContainer.addView(errorView)
            errorContainer.visibility = View.VISIBLE
            ribbonContainer.visibility = View.GONE
        }
        // The ribbon is hidden even when the activity is gone and no error view could be shown.
        ribbonContainer.visibility = View.GONE
    }

    // Subscription-only items hide the buy button and report the tooltip source.
    fun showSubscriptionTooltip(activity: FragmentActivity?) {
        // A missing or finishing activity leaves the tooltip and the buy button as they are.
        if (activity == null || activity.isFinishing) return
        // Subscribed users see neither the ribbon nor the tooltip steps below.
        if (isSubscriptionItem) {
            ribbonContainer.visibility = View.GONE
            return
        }
        val item = shopItem
        // Only unpurchased, non-free subscription items continue; any other item, or no item,
        // returns with nothing changed.
        if (item == null || item.isPurchased() || shopItem!!.data.isFree || !shopItem!!.isShopItemSubscription) {
            return
        }
        buyButtonContainer.visibility=View.GONE
        if (analyticsObject == null) {
            analyticsObject = ShopAnalyticsObject()
        }
        analyticsObject!!.shopItem = shopItem
        // The extra session and package params go on a copy, leaving the shared object's params
        // unchanged.
        val object1 = analyticsObject!!.copy()
        object1.addParam(ShopUtils.getSessionId(activity, false), EventParam.SOURCE_SID.getName())
        object1.addParam(selectedShopItemId, EventParam.PACKAGE_ID.getName())
        PALog.i("TooltipShop", javaClass.name)
    }

    /**
     * Koin lookups in this component use the application context, not the fragment's.
     */
    override fun provideContext(): Context = AppContextProvider.getContext()

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    /**
     * Runs after onViewCreated, so the lateinit views are ready when bindShopItem is called below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        if (args != null) {
            shopItem = args.getParcelable("argShopItem")
            source = args.getString("source")
            editorCategory = args.getString("editor_category")
            returnResultOnUseClick = args.getBoolean("returnResultOnUseClick")
            hideBuyButtonAfterInstall = args.getBoolean("hideBuyButtonAfterInstall")
            openedFromMainFragment = args.getBoolean("openedFromMainFragment")
            shopCategory = args.getString("shopCategory")
            // A missing count reads as 0, which lets bindShopItem choose the span from the preview
            // size.
            previewCellCountManual = args.getInt("previewCellCountManual", 0)
            selectedShopItemId = args.getString("selectedShopItemId")
            finishHim = args.getBoolean("finishHim")
            isBottomButtonGone = args.getBoolean("isBottomButtonGone")
            isFromEditorMore = args.getBoolean("isFromEditorMore")
            isFromMaskCreationFlow = args.getBoolean("argIsFromMaskCreationFlow")
            isFromDrawing = args.getBoolean("isFromDrawing")
            itemsType = args.getSerializable("shopItemsTypeArg") as ItemType?
            if (shopItem == null) return
            analyticsObject = args.getParcelable("shopAnalyticsObject")
        }
        val activity = getActivity()
        if (activity != null && !activity.isFinishing()) {
            // Intent extras give the source and card id used in analytics and in the ribbon
            // parameters.
            intentSource = activity.getIntent().getStringExtra("source")
            cardId = activity.getIntent().getStringExtra("cardId")
            val item = shopItem
            if (item != null) {
                bindShopItem(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Options menu callbacks are requested, and the instance is kept across configuration
        // changes.
        setHasOptionsMenu(true)
        retainInstance = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated only once and only inside ShopItemPreviewDialogActivity; any other
        // host gets no menu from this fragment.
        if (menu.size() == 0 && getActivity() is ShopItemPreviewDialogActivity) {
            inflater.inflate(2131689496, menu)
            // Uninstalled packages hide the menu until bindShopItem sets its visibility from the
            // install flag.
            if (shopItem == null || !shopItem!!.data.installed) {
                setMenuVisibility(false)
            }
        }
    }

    override fun onCreateView(@NonNull inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131559242, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener from the shared list stops ShopManager from calling back into a
        // destroyed fragment.
        ShopManager.pendingUpdates.remove(itemsListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This menu item asks for confirmation first, and only the positive button runs
        // ConfirmClickListener.
        if (item.getItemId() == 2131368059) {
            val builder = AlertDialog.Builder(getActivity()!!, 2132083409)
            builder.setTitle(getString(2132020796))
                .setMessage(getString(2132020797))
                .setPositiveButton(2132018820, ConfirmClickListener(this, 0))
                .setNegativeButton(2132018723, null)
            val dialog: Dialog = builder.create()
            dialog.show()
        }
        // The parent result is always returned, even when the dialog was shown.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        val context: Context = getActivity() ?: return
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call and is cleared afterwards.
        if (receiverRegistered) {
            context.unregisterReceiver(packageDownloadReceiver)
            receiverRegistered = false
        }
        // The ribbon is hidden on pause and rebuilt in onResume.
        ribbonContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // A new receiver is registered on every resume; onPause unregisters the one stored here.
        packageDownloadReceiver = PackageDownloadReceiver()
        val activity = getActivity()
        if (activity != null && !activity.isFinishing()) {
            activity.registerReceiver(
                packageDownloadReceiver,
                IntentFilter("shop.lib.package.downloaded")
            )
            receiverRegistered = true
            val wasSubscriptionItem = isSubscriptionItem
            val subscription = SubscriptionService.Companion
            val shopItemUpdated: Boolean
            val item = shopItem
            // Subscription state may change while paused, for example after a purchase elsewhere,
            // so it is recomputed and compared with the stored flag.
            shopItemUpdated =
                if (subscription.getInstance().isSubscribed() && item != null && item.isShopItemSubscription) {
                    true
                } else {
                    false
                }
            if (wasSubscriptionItem != shopItemUpdated) {
                val currentItem = shopItem
                // Recomputed with the same rule, so after this step isSubscriptionItem always
                // matches the current subscription state.
                isSubscriptionItem = (if (!subscription.getInstance().isSubscribed()) {
                    false
                } else {
                    currentItem != null && currentItem.isShopItemSubscription
                })
            }
            showSubscriptionTooltip(activity)
            // A change in subscription state re-runs registration, which sets up the buy button
            // again and fetches the item again.
            if (wasSubscriptionItem != isSubscriptionItem) {
                registerListeners()
            }
            // Old ribbon views are cleared each time, and a new ribbon is added only for
            // unpurchased, non-free items.
            ribbonContainer.removeAllViews()

            val ribbonItem = shopItem
            if (ribbonItem != null && !ribbonItem.isPurchased() && !shopItem!!.data.isFree) {
                var chooserVM: ChooserRibbonViewModel = ServiceLocator.inject(context, ChooserRibbonViewModel::class.java).value as ChooserRibbonViewModel
                val layout = ribbonContainer
                // The intent source is used when present, otherwise the argument source.
                var spec = ChooserRibbonParams(
                    "shop_item_preview",
                    if (!TextUtils.isEmpty(intentSource)) intentSource else source,
                    "shop_item_preview",
                    ShopUtils.getSessionId(activity, false),
                    false,
                    editorCategory,
                    selectedShopItemId
                )
                // The activity is passed through a WeakReference, so the ribbon does not keep it
                // in memory.
                chooserVM.showRibbon(layout, spec, WeakReference<Activity?>(requireActivity()), null)
                ribbonContainer.visibility = View.VISIBLE
            }

            if (isSubscriptionItem) {
                if (adapter != null) {
                    if (selectedPosition != -1) {
                        // The selection is cleared only when the current item is the one last
                        // tracked.
                        if (shopItem!!.data.shopItemUid == lastShopItemUid) {
                            adapter!!.selectItem(-1, null)
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(@NonNull outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys that onActivityCreated reads from the arguments.
        outState.putBoolean("returnResultOnUseClick", returnResultOnUseClick)
        outState.putBoolean("openedFromMainFragment", openedFromMainFragment)
        outState.putParcelable("argShopItem", shopItem)
        outState.putBoolean("argIsFromMaskCreationFlow", isFromMaskCreationFlow)
        outState.putBoolean("isFromDrawing", isFromDrawing)
        outState.putParcelable("shopAnalyticsObject", analyticsObject)
    }

    override fun onStart() {
        super.onStart()
        // Each start replaces the previous listener in the shared list, and onDestroy removes the
        // current one.
        registerListeners()
    }

    /**
     * Safe to call repeatedly: the old listener is removed from the shared list before the new one
     * is added, so the list holds at most one listener from this fragment.
     */
    fun registerListeners() {
        ShopManager.pendingUpdates.remove(itemsListener)
        itemsListener = object : ShopItemsListener {
            override fun onItemsLoaded(typedItems: List<ShopItem>) {
                // Only the first item whose uid matches selectedShopItemId is bound; an empty
                // selection binds nothing.
                for (item in typedItems) {
                    if (!TextUtils.isEmpty(selectedShopItemId)) {
                        if (selectedShopItemId == item.data.shopItemUid) {
                            bindShopItem(item)
                            break
                        }
                    }
                }
            }
            override fun onTypedItemsLoaded(typedItems: List<ShopItem>) {
                refreshItems(this@ShopItemPreviewFragment, typedItems)
            }
            override fun onItemChanged(changedItem: ShopItem?) {
                if (changedItem != null) {
                    // Data of the same package is copied into the current item in place, without
                    // rebinding the views.
                    if (shopItem != null && shopItem!!.data.shopItemUid == changedItem.data.shopItemUid) {
                        shopItem!!.data = changedItem.data
                    }
                }
            }
            override fun onPackagesLoaded(packages: List<ShopItem>) {
                refreshItems(this@ShopItemPreviewFragment, packages)
            }
            override fun onInstalledItemsLoaded(installed: List<ShopItem>) {
                refreshItems(this@ShopItemPreviewFragment, installed)
            }
            override fun onItemsRemoved(removedItems: List<ShopItem>) {
                refreshItems(this@ShopItemPreviewFragment, removedItems)
            }
        }
        // The buy button is rebuilt here so that it reflects subscription state that onResume may
        // have changed.
        if (shopItem != null) {
            setupBuyButton()
        }
        ShopManager.pendingUpdates.add(itemsListener)
        if (!TextUtils.isEmpty(
                selectedShopItemId
            )
        ) {
            // The fetch result goes through ShopItemLoadedCallback, which leads to
            // onShopItemLoaded and a new bind.
            itemsEventBus.fetchShopItem(
                selectedShopItemId!!,
                ShopItemLoadedCallback(this, 0)
            )
        }
    }

    override fun onViewCreated(@NonNull view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ribbonContainer = view.findViewById<View>(2131366917) as FrameLayout
        titleText = view.findViewById<View>(2131365888) as TextView
        recyclerView = view.findViewById<View>(2131366114) as RecyclerView
        buyButtonContainer = view.findViewById<View>(2131362955) as FrameLayout
        // The buy button stays hidden until setupBuyButton decides its visibility.
        buyButtonContainer.visibility = View.GONE
        backgroundImage = view.findViewById<View>(2131366898) as SimpleDraweeView
        dialogAnchor = view.findViewById<View>(2131366316) as FrameLayout
        // The grid starts with the default span count; bindShopItem changes it once the preview
        // type is known.
        layoutManager = GridLayoutManager(getContext(), spanCount)
        recyclerView.layoutManager = (layoutManager)
        placeholderView = view.findViewById<View>(2131364067)
        placeholderText = view.findViewById<View>(2131364061) as TextView
        errorContainer = view.findViewById<View>(2131364389) as ViewGroup
        // Initial value from the item that is set at this point, which is null on a first
        // creation, since onActivityCreated reads the arguments later.
        isSubscriptionItem = SubscriptionService.Companion.getInstance().isSubscribed() && shopItem != null && shopItem!!.isShopItemSubscription
    }

    inner class PackageDownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activity: Activity? = getActivity()
            if (activity == null || activity.isFinishing()) {
                return
            }

            // After a download broadcast, non-text-art items opened with the bottom button hidden
            // or from the editor's more menu hide the buy button.
            if (ItemType.TEXTART != ShopUtils.getItemType(shopItem)
                && (isBottomButtonGone || isFromEditorMore)) {
                buyButtonContainer.visibility=View.GONE
                // The title dialog is shown only once a bind has created an adapter.
                if (adapter != null) {
                    showTitleDialog(this@ShopItemPreviewFragment)
                }
            }
        }
    }
}
