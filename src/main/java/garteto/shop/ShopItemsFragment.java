/*
 * Shows a scrollable list of shop items, set up from fragment arguments or saved state, and hands
 * item results from child screens back to the host activity. onCreate and onCreateView read the
 * bundle, build the sort order of the package query and pick a ribbon kind. onViewCreated finds
 * the views, derives the category from the query's category name, attaches the adapter and adds a
 * scroll listener for analytics. onStart registers a ShopStateListener in the static
 * ShopManager.pendingUpdates list and starts one of three loads. The static helpers updateItems
 * and updateOverlay then write into the shared items list, adapter and containers. onPause and
 * onResume save and restore the scroll position and decide whether the ribbon is requested.
 */
package garteto.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Tasks;
import com.renlenex.chooser.subscription.ChooserRibbonParams;
import com.renlenex.common.ItemType;
import com.renlenex.logger.PALog;
import com.renlenex.shopNew.lib_shop.domain.ShopItem;
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery;
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject;
import com.renlenex.studio.ads.SubscriptionService;
import com.renlenex.studio.apiv3.util.AnalyticUtils;
import com.renlenex.studio.common.constants.EventParam;
import com.renlenex.studio.common.constants.SourceParam;
import com.renlenex.studio.reusableviews.alertview.AlertView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.RetryCallback;
import garteto.adapter.ShopAdapter;
import garteto.shop2.ShopManager;
import garteto.shop2.ShopOrderCallback;
import garteto.shop2.ShopPackageTask;
import garteto.actions.ItemActionListener;
import garteto.dispatch.ListenerAdapter;
import garteto.dispatch.ShopAdapterCallback;
import garteto.emptystate.EmptyStateBuilder;
import garteto.common.EmptyStateFactory;
import garteto.emptystate.EmptyStateView;
import garteto.alerts.AlertViewFactory;
import garteto.tabs.ParentTabCallback;
import garteto.device.DeviceUtils;
import garteto.screens.NetworkStateFragment;
import garteto.executors.TaskExecutors;
import garteto.network.NetworkUtils;
import garteto.shopservice.ShopServiceProvider;
import garteto.di.ServiceLocator;
import garteto.ribbon.ChooserRibbonViewModel;
import garteto.events.AnalyticsEvent;

/**
 * Item list
 */
public class ShopItemsFragment extends NetworkStateFragment {
    public RecyclerView recyclerView;
    public String tabName = null;
    public boolean isFromEditorMore;
    public boolean editorAddText;
    public ShopAdapter adapter;
    public boolean returnResultOnUseClick;
    public AlertView alertView;
    public FrameLayout ribbonContainer;
    public FrameLayout messageContainer;
    public ViewGroup contentContainer;
    public LinearLayoutManager layoutManager;
    /**
     * When non-empty, updateItems smooth-scrolls to the first loaded item whose shopItemUid
     * matches this value.
     */
    public String selectedPackageUid = null;
    /**
     * Saved in onPause and restored in onResume together with scrollOffset. It stays 0 until the
     * first pause because it is an int field.
     */
    public int firstVisiblePosition;
    public boolean isMyItems;
    public String editorCategory = null;
    public String extraShopCategory = null;
    public String actionBarTitle = null;
    public boolean openedFromMainFragment;
    public boolean isFromPlusButton;
    public boolean isGenericType;
    public boolean isFromBrowse;
    public int scrollOffset;
    /**
     * Set in onPause and cleared in onStop. While it is set, onResume neither clears the ribbon
     * container nor requests a new ribbon.
     */
    public boolean paused;
    /**
     * Set by updateOverlay when it shows the empty view. updateItems then keeps the ribbon
     * container GONE.
     */
    public boolean hideRibbon;
    /**
     * Read once when the fragment is constructed and used for the local package task in onStart.
     * onCreateView, onResume and onViewCreated ask SubscriptionService again.
     */
    public final boolean isSubscribed = SubscriptionService.Companion.getInstance().isSubscribed();
    public String source = null;
    public String cardsId;
    public final ShopManager shopManager = new ShopManager();
    /**
     * The category-filtered copy of the last loaded list. onStart starts a load only while this
     * list is empty.
     */
    public final ArrayList<ShopItem> items = new ArrayList<>();

    /**
     * Created for the timed task in onViewCreated and cancelled in onStop.
     */
    public CancellationTokenSource cancellationSource;
    /**
     * Kept in the static ShopManager.pendingUpdates list from onStart until onDestroy. The field
     * lets the same instance be removed again.
     */
    public ShopStateListener stateListener;
    public String emptyStateId;
    public ShopPackageQuery query = new ShopPackageQuery();

    public ItemType itemType;

    /**
     * Assigned twice. onCreateView sets it from ShopUtils.getQueryItemType to choose ribbonKind,
     * then onViewCreated overwrites it from query.categoryName for the adapter and
     * filterByCategory.
     */
    public ItemType category;
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 only survives when onCreate finds no
     * bundle.
     */
    public int shopTabSize = -1;
    /**
     * Also the fallback kind when the category switch in onCreateView leaves it empty.
     */
    public String ribbonKind = "scrollable_plus";
    /**
     * The last visibleCount the scroll listener reported. It stops repeated reports while the list
     * rests at its end.
     */
    public int lastReportedLast = -1;
    public ShopAnalyticsObject analyticsObject;
    public String sourceSid;
    /**
     * When not -1, onResume rebinds this adapter position.
     */
    public int pendingChangedPosition = -1;
    /**
     * Gates setUserVisibleHint. It is true only after onViewCreated has finished and until onStop.
     */
    public boolean viewCreated = false;

    /**
     * When true, filterByCategory filters even if the result-return conditions do not hold.
     */
    public boolean isMaskCategory = false;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of -1 (Activity.RESULT_OK) that carries data is handled. Every other
        // result is ignored.
        if (data != null && resultCode == -1) {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // Request 19101 is forwarded only in result-return mode, while 18345 is always
            // forwarded. In both cases the same intent becomes the host activity's result and the
            // host finishes.
            if (requestCode == 19101 && this.returnResultOnUseClick) {
                activity.setResult(-1, data);
                activity.finish();
            }
            else if (requestCode == 18345) {
                activity.setResult(-1, data);
                activity.finish();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2;
        // Saved state takes priority over the arguments. If both are null, every field keeps its
        // declared default.
        if (bundle == null) {
            bundle2 = this.getArguments();
        }
        else {
            bundle2 = bundle;
        }
        if (bundle2 == null) {
            return;
        }
        this.itemType = (ItemType) bundle2.getSerializable("itemType");
        this.isMyItems = bundle2.getBoolean("arg_is_my_items", false);

        this.isFromEditorMore = bundle2.getBoolean("isFromEditorMore");
        this.isGenericType = bundle2.getBoolean("isGenericType");
        // Replaces the default query with the one from the bundle. onCreateView reads it again
        // from its own bundle.
        this.query = bundle2.getParcelable("genericQuery");
        this.source = bundle2.getString("source");
        this.sourceSid = bundle2.getString("source_sid");
        this.extraShopCategory = bundle2.getString("extraShopCategory");
        this.selectedPackageUid = bundle2.getString("selectedPackageUid");
        this.shopTabSize = bundle2.getInt("shopTabSize");
        this.analyticsObject = bundle2.getParcelable("shopAnalyticsObject");
        this.returnResultOnUseClick = bundle2.getBoolean("returnResultOnUseClick", false);
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Bundle bundle2;
        // Same precedence as onCreate: saved state first, then the arguments.
        if (bundle == null) {
            bundle2 = this.getArguments();
        }
        else {
            bundle2 = bundle;
        }
        if (bundle2 != null) {
            this.editorCategory = bundle2.getString("editor_category");
            tabName = bundle2.getString("tabName");
            // The analytics object is built here only when onCreate restored none. In that case it
            // starts with the shop session id.
            if (this.analyticsObject == null) {
                this.analyticsObject = new ShopAnalyticsObject();
                this.analyticsObject.addParam(ShopUtils.getSessionId(this.getContext(), true), EventParam.SHOP_SID.getValue());
            }
            this.cardsId = bundle2.getString("cardsId");
            this.actionBarTitle = bundle2.getString("actionBarTitle");
            this.isFromEditorMore = bundle2.getBoolean("isFromEditorMore");
            this.isMyItems = bundle2.getBoolean("arg_is_my_items", false);
            this.query = bundle2.getParcelable("genericQuery");
            // My-items mode is on when the query asks for installed items only or the argument
            // flag is set. For example, installedOnly true with the flag false still gives
            // isMyItems true and orders by installed state, then install date.
            boolean isMyItemsChanged = (this.query != null && this.query.installedOnly != null && this.query.installedOnly) || bundle2.getBoolean("arg_is_my_items", false);
            this.isMyItems = isMyItemsChanged;
            if (isMyItemsChanged)
                query.orderBy = ShopPackageQuery.OrderBy.INSTALLED_DESC_AND_INSTALL_DATE_DESC;
            else if (SubscriptionService.Companion.getInstance().isSubscribed()) {
                query.installedOnly = null;
                if (!isFromEditorMore)
                    this.query.orderBy = ShopPackageQuery.OrderBy.INSTALLED_ASC;
                else
                    query.orderBy = ShopPackageQuery.OrderBy.INSTALLED_DESC_AND_INSTALL_DATE_DESC;
            } else if (!isFromEditorMore)
                this.query.orderBy = ShopPackageQuery.OrderBy.IS_PURCHASED_ASC_IS_PURCHASED_WITH_RENLENEX_ASC_INSTALLED_ASC_ITEM_INDEX_ASC;
            // This category only chooses the ribbon kind below. onViewCreated recomputes the
            // category from the query's category name.
            this.category = ShopUtils.getQueryItemType(this.query);
            this.isGenericType = bundle2.getBoolean("isGenericType");
            final FragmentActivity activity = this.getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Taken from the host activity's intent, not from the bundle, even though
                // onSaveInstanceState stores both flags.
                this.openedFromMainFragment = activity.getIntent().getBooleanExtra("openedFromMainFragment", false);
                this.isFromPlusButton = activity.getIntent().getBooleanExtra("isFromPlusButton", false);
            }
            // Always read from the arguments, even when bundle2 is the saved state.
            this.editorAddText = this.getArguments().getBoolean("editor_add_text", false);
            // The assignment stores the browse flag and tests it at once. Browse mode always uses
            // the shop_category ribbon.
            if (this.isFromBrowse = bundle2.getBoolean("isFromBrowse", false)) {
                this.ribbonKind = "shop_category";
            }
            else {
                // Categories outside the five cases keep the current ribbonKind, which is
                // "scrollable_plus" on a new instance.
                switch (this.category) {
                    case FRAME: {
                        this.ribbonKind = "frame_scrollable";
                        break;
                    }
                    case STICKER: {
                        this.ribbonKind = "sticker_premium";
                        break;
                    }
                    case BACKGROUND: {
                        this.ribbonKind = "backgrounds";
                        break;
                    }
                    case MASK: {
                        this.ribbonKind = "masks";
                        break;
                    }
                    case TEXTART: {
                        this.ribbonKind = "fonts";
                        break;
                    }
                    default:
                        break;
                }
                if (TextUtils.isEmpty(this.ribbonKind)) {
                    this.ribbonKind = "scrollable_plus";
                }
            }
        }
        // The layout is inflated without attaching it, so the fragment manager adds it to the
        // container.
        return layoutInflater.inflate(2131559241, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the listener from the static list stops ShopManager from reaching this fragment
        // once it is destroyed.
        ShopManager.pendingUpdates.remove(this.stateListener);
        this.stateListener = null;
    }

    @Override
    public final void onDestroyView() {
        // Dismissed before the view goes away so the alert does not outlive its view.
        if (this.alertView != null) {
            this.alertView.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        // findFirstVisibleItemPosition returns -1 for an empty list, and onResume then skips the
        // restore.
        this.firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        final View childAt = this.recyclerView.getChildAt(0);
        // The offset is the first child's top minus the top padding. A child half scrolled off
        // with top -30 and padding 0 gives -30, so onResume restores the same partial scroll.
        this.scrollOffset = ((childAt == null) ? 0 : (childAt.getTop() - this.recyclerView.getPaddingTop()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The saved position and offset are applied together, so the same item sits at the same
        // pixel offset.
        if (this.firstVisiblePosition != -1) {
            this.layoutManager.scrollToPositionWithOffset(this.firstVisiblePosition, this.scrollOffset);
        }
        if (this.adapter != null && this.pendingChangedPosition != -1) {
            this.adapter.notifyItemChanged(this.pendingChangedPosition);
        }
        // For subscribers the ribbon container is set to 8 (View.GONE), the adapter is told to
        // hide its ribbon and rebinds every row.
        if (SubscriptionService.Companion.getInstance().isSubscribed()) {
            this.ribbonContainer.setVisibility(8);
            (this.adapter).hideRibbon = true;
            this.adapter.notifyDataSetChanged();
        }
        // Clearing the container only when not paused makes the child-count check below pass, so
        // the ribbon is fetched again after a stop.
        if (!this.paused) {
            this.ribbonContainer.removeAllViews();
        }
        final FragmentActivity activity = this.getActivity();
        // The ribbon is requested only for a live activity with a ribbon kind. It is skipped in
        // my-items or add-text mode. It is also skipped while paused is set, which onPause sets
        // and onStop clears, so a resume right after a pause without a stop keeps the ribbon already
        // shown and does not request it again.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(this.ribbonKind) && this.ribbonContainer.getChildCount() <= 0 && !this.isMyItems && !this.paused && !this.editorAddText) {
            // The request that follows passes ribbonKind as two arguments. A missing sourceSid
            // falls back to a fresh session id and a missing editorCategory to an empty string.
            this.paused = false;
            ((ChooserRibbonViewModel) ServiceLocator.resolve(this.getContext(), ChooserRibbonViewModel.class).getValue()).showRibbon(this.ribbonContainer, new ChooserRibbonParams(this.ribbonKind, this.source, this.ribbonKind, (this.sourceSid != null) ? this.sourceSid : ShopUtils.getSessionId(activity, false), true, (this.editorCategory != null) ? this.editorCategory : ""), new WeakReference<>(this.requireActivity()), null);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle bundle) {
        // The keys match those read in onCreate and onCreateView. ribbonKind and category are not
        // stored because they are recomputed from these values.
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("arg_is_my_items", this.isMyItems);
        bundle.putBoolean("isFromEditorMore", isFromEditorMore);
        bundle.putBoolean("openedFromMainFragment", this.openedFromMainFragment);
        bundle.putBoolean("isFromPlusButton", this.isFromPlusButton);
        bundle.putBoolean("isGenericType", this.isGenericType);
        bundle.putParcelable("genericQuery", this.query);
        bundle.putString("source", this.source);
        bundle.putParcelable("shopAnalyticsObject", this.analyticsObject);
        bundle.putBoolean("returnResultOnUseClick", this.returnResultOnUseClick);
        bundle.putString("cardsId", this.cardsId);
        bundle.putString("tabName", this.tabName);
        bundle.putString("editor_category", this.editorCategory);
        bundle.putString("extraShopCategory", this.extraShopCategory);
        bundle.putString("source_sid", this.sourceSid);
        bundle.putSerializable("itemType", this.itemType);
        bundle.putString("selectedPackageUid", this.selectedPackageUid);
        bundle.putBoolean("isFromBrowse", this.isFromBrowse);
        bundle.putString("actionBarTitle", this.actionBarTitle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A fragment that already holds items keeps them across stop and start without reloading.
        if (this.items.isEmpty()) {
            this.recyclerView.setAdapter(this.adapter);
            // Any earlier listener is removed first, so at most one listener from this fragment
            // sits in the static list.
            if (this.stateListener != null) {
                ShopManager.pendingUpdates.remove(this.stateListener);
            }
            final ShopStateListener stateListener = new ShopStateListener(this);
            this.stateListener = stateListener;
            ShopManager.pendingUpdates.add(stateListener);
            // There are three load paths. A cards id fetches a card list from the primary service.
            // A generic query with an extra category fetches item uids from the secondary service
            // and orders them through ShopOrderCallback. Any other generic query runs
            // ShopPackageTask locally. Otherwise nothing is loaded here.
            if (!TextUtils.isEmpty(this.cardsId)) {
                final ShopCardsSuccessCallback shopCardsSuccessCallback = new ShopCardsSuccessCallback(this);
                ShopServiceProvider.primary(this.shopManager.application).service.getShopCardsList(this.cardsId).enqueue(new ShopErrorCallback(shopCardsSuccessCallback, 3));
            }
            else if (this.isGenericType && this.query != null) {
                final FragmentActivity activity = this.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    final ArrayList list = new ArrayList();
                    final ShopCardsCallback shopCardsCallback = new ShopCardsCallback(this, list);
                    if (!TextUtils.isEmpty(this.extraShopCategory)) {
                        final String extraShopCategory = this.extraShopCategory;
                        ShopServiceProvider.secondary(this.shopManager.application).service.getShopItemUidsByCategory(extraShopCategory).enqueue(new ShopOrderCallback(this.shopManager, shopCardsCallback));
                    }
                    else {
                        final ShopPackageQuery query = this.query;
                        final boolean isSubscribed = this.isSubscribed;
                        final boolean installedOnly = query != null && query.installedOnly != null && query.installedOnly;
                        // Installed-only lists need the local shop database. If it is not ready,
                        // the callback fails at once instead of running the task.
                        if (installedOnly && !this.shopManager.shopDatabase.isReady()) {
                            shopCardsCallback.onFailure();
                            PALog.log("shopservice ordered", "faile");
                        }
                        else {
                            // The task runs on a pooled executor named after ShopManager and
                            // reports through shopCardsCallback into the shared list.
                            Tasks.call(TaskExecutors.getPooledExecutor(ShopManager.class.getSimpleName()), new ShopPackageTask(query, shopCardsCallback, this.shopManager, installedOnly, isSubscribed, false));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing paused here means the next onResume, which comes after onStart, requests the
        // ribbon again.
        this.paused = false;
        // Until onViewCreated runs again, setUserVisibleHint ignores calls.
        this.viewCreated = false;
        if (this.cancellationSource != null) {
            // Cancels the 30-unit timed task started in onViewCreated so its success listener does
            // not run after the stop.
            this.cancellationSource.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_items);
        this.ribbonContainer = (FrameLayout) view.findViewById(R.id.ribbon_panel);
        this.contentContainer = (ViewGroup) view.findViewById(R.id.rl_container);
        this.messageContainer = (FrameLayout) view.findViewById(R.id.fl_message_container);
        final FragmentActivity activity = this.getActivity();
        // The alert view exists only when a live activity was present here, and its retry button
        // goes to RetryCallback.
        if (activity != null && !activity.isFinishing()) {
            (this.alertView = AlertViewFactory.createAlertView(activity, false)).setRetryButtonCallback(new RetryCallback(this, 2));
        }
        // The category starts as NONE and is mapped case-insensitively. "Backgrounds" lowercases
        // to "backgrounds" and gives BACKGROUND, while "fonts" matches no case and stays NONE.
        this.category = ItemType.NONE;
        if (!TextUtils.isEmpty(this.query.categoryName)) {
            switch (this.query.categoryName.toLowerCase()) {
                case "background":
                case "backgrounds": {
                    this.category = ItemType.BACKGROUND;
                    break;
                }
                case "frames": {
                    this.category = ItemType.FRAME;
                    break;
                }
                case "stickers": {
                    this.category = ItemType.STICKER;
                    break;
                }
                case "masks": {
                    this.category = ItemType.MASK;
                    break;
                }
                case "font": {
                    this.category = ItemType.TEXTART;
                    break;
                }
            }
        }
        isMaskCategory = ItemType.MASK.equals(category);
        // Source, editor category and, for editor-more opens, the referrer go into the shared
        // analytics object that the adapter and scroll events read.
        this.analyticsObject.addParam(this.resolveSource(), EventParam.SOURCE.getValue());
        this.analyticsObject.addParam(this.editorCategory, EventParam.EDITOR_CATEGORY.getValue());
        if (this.isFromEditorMore)
            this.analyticsObject.addParam(SourceParam.EDITOR.getValue(), EventParam.REFERRER.getValue());
        // getAdapter returns the field, so an adapter kept from an earlier view is reused with its
        // entries. A new one is built only when none exists.
        if ((this.adapter = this.getAdapter()) == null) {
            this.adapter = new ShopAdapter(this.getActivity(), this.isMyItems, this.returnResultOnUseClick, this.resolveSource(), this.openedFromMainFragment, this.category, this.analyticsObject, SubscriptionService.Companion.getInstance().isSubscribed(), this.editorCategory, this.isFromPlusButton);
            this.adapter.callback = new ShopAdapterCallback(this, 1);
            // Stable ids let RecyclerView match rows across notifyDataSetChanged calls.
            this.adapter.setHasStableIds(true);
        }
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // The 700 ms remove duration slows down the animation of removed rows.
        itemAnimator.setRemoveDuration(700L);
        this.adapter.itemType = this.itemType;
        this.adapter.sourceSid = this.sourceSid;
        this.recyclerView.setItemAnimator(itemAnimator);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.parentFragment = this;
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemViewCacheSize(5);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(1048576);
        // Fixed size tells RecyclerView that adapter changes do not resize the list itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull final RecyclerView recyclerView, final int i) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so reports happen only when a scroll
                // settles.
                if (i == 0) {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int visiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    final int itemCount = linearLayoutManager.getItemCount();
                    // visibleCount is the index of the last fully visible row plus one, so it
                    // equals itemCount only at the end of the list.
                    final int visibleCount = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    // Mid-list stops always report. With 20 items, the first stop at the end has
                    // visibleCount 20 and lastReportedLast different, so it reports and stores 20.
                    // Later stops at the end are skipped.
                    if (visibleCount != itemCount || visibleCount != ShopItemsFragment.this.lastReportedLast) {
                        ShopItemsFragment.this.lastReportedLast = visibleCount;

                        ShopItemsFragment.this.analyticsObject.addParam(visiblePosition, EventParam.SCROLL_LIST_ITEM.getValue());
                        ShopItemsFragment.this.analyticsObject.addParam(ShopItemsFragment.this.tabName, EventParam.TAB_NAME.getValue());

                        ShopItemsFragment.this.analyticsObject.addParam(ShopItemsFragment.this.tabName, EventParam.SOURCE_TAB.getValue());
                        // Regular shop lists send a "shop_scroll" event built from four entries of
                        // the params map. Browse lists and the shop-banner source add category
                        // name and vertical direction, then send through the analytics object.
                        if (!ShopItemsFragment.this.isFromBrowse && !SourceParam.SHOP_BANNER.getValue().equals(ShopItemsFragment.this.resolveSource())) {
                            final ShopAnalyticsObject analytics = ShopItemsFragment.this.analyticsObject;
                            final FragmentActivity activity = ShopItemsFragment.this.getActivity();
                            // Without a params map no event is sent, though the values above were
                            // still added.
                            if (analytics.params != null) {
                                final AnalyticUtils analyticUtils = AnalyticUtils.getInstance(activity);
                                final HashMap params = analytics.params;
                                final AnalyticsEvent event = new AnalyticsEvent("shop_scroll");
                                event.addParam(params.get(EventParam.SOURCE.getName()), EventParam.SOURCE.getName());
                                final String sidName = EventParam.SHOP_SID.getName();
                                event.addParam(params.get(EventParam.SHOP_SID.getName()), sidName);
                                final String tabParamName = EventParam.TAB_NAME.getName();
                                event.addParam(params.get(EventParam.TAB_NAME.getName()), tabParamName);
                                event.addParam(params.get(EventParam.SCROLL_LIST_ITEM.getName()), EventParam.SCROLL_LIST_ITEM.getName());
                                analyticUtils.track(event);
                            }
                        } else {
                            ShopItemsFragment.this.analyticsObject.addParam(ShopItemsFragment.this.actionBarTitle, EventParam.CATEGORY_NAME.getValue());
                            ShopItemsFragment.this.analyticsObject.addParam(SourceParam.VERTICAL.getValue(), EventParam.DIRECTION.getValue());
                            ShopItemsFragment.this.analyticsObject.sendScrollEvent(ShopItemsFragment.this.getActivity());
                        }
                    }
                }
            }
        });

        // The success listener runs on the main executor. The token is stored so onStop can cancel
        // it.
        TaskExecutors.getTimedTask(30, this.cancellationSource = new CancellationTokenSource()).addOnSuccessListener(TaskExecutors.mainExecutor, new ListenerAdapter(this, 1));
        this.viewCreated = true;
        // Replays the current visibility hint now that viewCreated is true, since earlier calls
        // were dropped.
        this.setUserVisibleHint(this.getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean value) {
        // Returns before calling super, so a hint set before the view exists is not stored by the
        // base class either.
        if (!this.viewCreated) return;
        if (value && this.contentContainer != null) {
            // When visible, the runnable is posted 30 ms later on the content container so it runs
            // after pending layout.
            this.contentContainer.postDelayed(new com.facebook.appevents.e(this, 1), 30);
        } else {
            if (this.alertView != null) {
                this.alertView.dismiss();
            }
        }
        super.setUserVisibleHint(value);
    }

    public void updateEmptyState(boolean itemsLoaded) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Offline with an adapter item count other than 1 shows the alert and leaves the message
        // container as it is.
        if (!NetworkUtils.isNetworkAvailable(activity) && adapter != null && adapter.getItemCount() != 1) {
            if (!alertView.isShown()) {
                alertView.show();
            }
            return;
        } else if (NetworkUtils.isNetworkAvailable(activity)
                && alertView != null
                && alertView.isShown()) {
            alertView.dismiss();
            return;
        }
        if (itemsLoaded && !activity.isFinishing()) {
            // The empty message is shown only when loading finished, the adapter is empty and no
            // overlay sits in the content container. Otherwise any old message is removed.
            if (adapter == null || adapter.getItemCount() != 0 || contentContainer.getChildCount() != 0) {
                messageContainer.removeAllViews();
                return;
            }
            View content = messageContainer;
            ShopDialogCallback watermarkDialogCallback = new ShopDialogCallback(ShopItemsFragment.this, 0);
            // The empty state is sized to the message container's current height and width.
            EmptyStateBuilder emptyStateBuilder = new EmptyStateBuilder(activity,
                    content.getHeight(),
                    content.getWidth());
            emptyStateBuilder.iconResId = 2131232603;
            emptyStateBuilder.title = activity.getString(2132018814);
            emptyStateBuilder.source = SourceParam.DISCOVER_ARTISTS.getValue();
            emptyStateBuilder.analyticsTag = "artist_suggestions";
            emptyStateBuilder.reason = "not_connected";
            emptyStateBuilder.subtitle = activity.getString(2132020162);
            emptyStateBuilder.actionText = activity.getString(2132018850);
            emptyStateBuilder.setRetryListener(watermarkDialogCallback);
            View emptyView = emptyStateBuilder.build();
            messageContainer.removeAllViews();
            messageContainer.addView(emptyView);
            return;
        }
        // Reached when items are not loaded yet or the activity is finishing, so no stale message
        // stays visible.
        messageContainer.removeAllViews();
    }

    public final void notifyParentTab(boolean needSelectPremium) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else if (editorAddText) {
            if (needSelectPremium) {
                ParentTabCallback callback = (ParentTabCallback) getParentFragment();
                if (callback != null) {
                    callback.selectTab("premium");
                }
            } else {
                ParentTabCallback callback = (ParentTabCallback) getParentFragment();
                if (callback != null) {
                    callback.selectTab("purchased");
                }
            }
        }
    }

    public ShopAdapter getAdapter() {
        return adapter;
    }

    public final int indexOfSelectedPackage(List<ShopItem> items) {
        for (ShopItem item : items) {
            // selectedPackageUid must be non-null. updateItems calls this only when it is
            // non-empty.
            if (selectedPackageUid.equals(item.data.shopItemUid)) {
                // indexOf matches by equals, so this is the index of the first item equal to the
                // match.
                return items.indexOf(item);
            }
        }
        return -1;
    }

    public final List<ShopItem> filterByCategory(List<ShopItem> shopItems) {
        List<ShopItem> filteredList = new ArrayList<>();
        // The condition groups as (return-result and not from main) or mask category. A mask list
        // is filtered even when opened from the main fragment.
        if (returnResultOnUseClick && !openedFromMainFragment || isMaskCategory) {
            String matchCategory = null;
            if (ItemType.BACKGROUND.equals(category)) {
                matchCategory = "new_collage_bg_category";
            }
            if (ItemType.MASK.equals(category)) {
                matchCategory = "new_masks_category";
            }
            if (ItemType.FRAME.equals(category)) {
                matchCategory = "new_frame_category";
            }
            if (ItemType.TEXTART.equals(category)) {
                matchCategory = "new_textart_category";
            }
            // Categories outside the four mapped ones return the input list itself, not a copy.
            if (matchCategory == null) {
                filteredList = shopItems;
            } else if (!TextUtils.isEmpty(matchCategory)) {
                // Only items with data, the matching category string and not bundles are kept.
                // Bundles never pass the filter.
                for (ShopItem item : shopItems) {
                    if (item.data != null) {
                        if (matchCategory.equals(ShopUtils.getItemCategory(item))) {
                            if (!item.isBundle()) {
                                filteredList.add(item);
                            }
                        }
                    }
                }
            }
        } else {
            filteredList = shopItems;
        }
        return filteredList;
    }

    public final String resolveSource() {
        String resolvedSource;
        // Push, modal, category and shop-banner sources, any source containing the add value, and
        // editor-more opens keep the raw source. A null source outside editor-more gives the shop
        // value.
        if (SourceParam.PUSH_NOTIFICATION.getValue().equals(this.source)
                || SourceParam.MODAL.getValue().equals(this.source)
                || SourceParam.CATEGORY.getValue().equals(this.source)
                || SourceParam.SHOP_BANNER.getValue().equals(this.source)
                || (this.source != null && this.source.contains(SourceParam.ADD.getValue()))
                || this.isFromEditorMore) {
            resolvedSource = this.source;
        } else {
            resolvedSource = SourceParam.SHOP.getValue();
        }
        return resolvedSource;
    }

    public static void updateOverlay(ShopItemsFragment fragment, boolean isRetry, boolean enabled) {
        Activity activity = fragment.getActivity();
        // A disabled overlay, a missing or finishing activity, or a loaded or missing adapter all
        // clear the overlay.
        if (!enabled || activity == null || activity.isFinishing() || fragment.adapter == null || fragment.adapter.isLoaded()) {
            fragment.contentContainer.removeAllViews();
            return;
        }
        // Before layout the container reports 0, so the screen size is used instead.
        int width = (fragment.contentContainer.getWidth() == 0) ? DeviceUtils.getScreenWidth(activity) : fragment.contentContainer.getWidth();
        int height = (fragment.contentContainer.getHeight() == 0) ? DeviceUtils.getScreenHeight(activity) : fragment.contentContainer.getHeight();
        EmptyStateView emptyState;
        // A retry gives an error view with a retry listener. Otherwise the empty view is shown and
        // hideRibbon is set for the next updateItems.
        if (isRetry) {
            emptyState = EmptyStateFactory.createErrorView(fragment.getActivity(), height, width,
                    new ItemActionListener(fragment, 1));
        } else {
            fragment.hideRibbon = true;
            emptyState = EmptyStateFactory.createEmptyView(fragment.getActivity(), height, width, fragment.emptyStateId,
                    new com.facebook.login.c(fragment, 29));
        }
        fragment.contentContainer.removeAllViews();
        fragment.contentContainer.addView(emptyState);
    }

    public static void updateItems(ShopItemsFragment fragment, List<ShopItem> items) {
        // The filter runs first, so both the items field and the adapter hold only the filtered
        // list.
        items = fragment.filterByCategory(items);
        fragment.items.clear();
        fragment.items.addAll(items);
        ShopAdapter adapter = fragment.adapter;
        adapter.isMyItems = fragment.isMyItems;
        // The adapter entries are rebuilt from a separate copy, one ItemEntry per item, in the
        // same order.
        ArrayList<ShopItem> itemsCopy = new ArrayList<>(items);
        adapter.entries.clear();
        for (ShopItem item : itemsCopy) {
            adapter.entries.add(new ShopAdapter.ItemEntry(item));
        }
        // When the adapter suppresses notifications, the entries change without a rebind here.
        if (!adapter.notifySuppressed) {
            adapter.notifyDataSetChanged();
        }
        // Installed-only lists and lists that showed the empty view keep the ribbon container
        // GONE.
        boolean isOrderedPackage = Boolean.TRUE.equals(fragment.query.installedOnly);
        fragment.ribbonContainer.setVisibility(!isOrderedPackage && !fragment.hideRibbon ? View.VISIBLE : View.GONE);
        // The selected package is looked up in the filtered list, so an item removed by the filter
        // gives -1 and no scroll.
        int selectedPosition = TextUtils.isEmpty(fragment.selectedPackageUid) ? -1 : fragment.indexOfSelectedPackage(items);
        if (selectedPosition != -1) {
            fragment.recyclerView.smoothScrollToPosition(selectedPosition);
        }
    }

    public static void scheduleItemUpdate(ShopItemsFragment fragment, List<ShopItem> items) {
        // ShopItemsLoadTask runs on a background executor named after this class.
        Tasks.call(TaskExecutors.getBackgroundExecutor(ShopItemsFragment.class.getSimpleName()),
                new ShopItemsLoadTask(0, fragment, items));
    }
}
