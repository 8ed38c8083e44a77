/*
 * Keeps the shop's item data in step between a local SQLite database and the remote shop services.
 * The refresh and sync methods use login state, the last refresh time and whether the database
 * already holds items to choose between reloading from the server, wiping local data, or reusing
 * the cache. Database reads and writes run as Tasks on named executors, and their continuations
 * run on TaskExecutors.MAIN, so results reach listeners on the main executor. Item lookups query
 * the database first and fall back to a server request by uid. Server item lists reach a
 * BatchCallback in pages of 60 through sendInBatches.
 */
package garteto.shop2

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import com.facebook.appevents.q
import com.facebook.internal.l
import com.google.android.gms.tasks.Tasks
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.renlenex.common.ItemType
import com.renlenex.logger.PALog
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.domain.ShopItemsListResponse
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import garteto.cache.LocalCache
import garteto.continuations.InstalledStateContinuation
import garteto.continuations.ShopRefreshContinuation
import garteto.core.AppComponent
import garteto.di.AppContextProvider
import garteto.executors.TaskExecutors
import garteto.di.ServiceLocator
import garteto.network.CallbackWrapper
import garteto.purchases.PurchaseStore
import garteto.refresh.ShopRefreshCall
import garteto.shopcallbacks.BatchCallback
import garteto.shopcallbacks.ItemsCallback
import garteto.shopcallbacks.ShopItemFetchCallback
import garteto.shopcallbacks.UserItemsCallback
import garteto.shopdata.InstalledStateSaveCall
import garteto.shopdata.PremiumPackagesCall
import garteto.shopdata.UserItemsSyncCall
import garteto.shoplisteners.InstalledStateListener
import garteto.shoplisteners.PurchasedItemsListener
import garteto.shoploader.ShopLoader
import garteto.shopresults.ShopItemCallback
import garteto.shopservice.ShopServiceProvider
import garteto.shoputils.InstalledPackagesSaveCall
import garteto.shoputils.PurchasedItemsContinuation
import garteto.shoputils.PurchasedItemsSaveCall
import garteto.shop.ShopUtils
import garteto.state.StateListener
import garteto.sync.ShopSyncState
import garteto.tracking.ShopTracker
import garteto.usersession.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every property is resolved at construction: the Application comes from AppContextProvider, and
 * the session, cache, purchase store and tracker come through ServiceLocator, so all of them must
 * be obtainable when a ShopManager is created.
 */
class ShopManager : AppComponent {

    /**
     * Exposed as a plain field because the nested callbacks and the companion read it to build
     * service providers.
     */
    @JvmField
    val application: Application = AppContextProvider.getApplication()
    /**
     * Its isLoggedIn() decides whether refreshShopItems syncs with the server or wipes the local
     * shop data.
     */
    val userSession: UserSession = ServiceLocator.inject(application, UserSession::class.java)
        .value
    /**
     * Both this cache and purchaseStore are cleared in refreshShopItems when no user is signed in.
     */
    val localCache: LocalCache = ServiceLocator.inject(application, LocalCache::class.java).value
    val purchaseStore: PurchaseStore = ServiceLocator.inject(application, PurchaseStore::class.java).value
    /**
     * Used to launch the cached-items task when refreshIfStale finds the cache fresh.
     */
    val shopTracker: ShopTracker = ServiceLocator.inject(application, ShopTracker::class.java).value

    /**
     * Holds the ShopDatabase singleton, assigned once in init and shared with the companion and
     * the nested callbacks.
     */
    @JvmField
    val shopDatabase: ShopDatabase

    init {
        // Initialisation and the read of instance both happen under the ShopDatabase class lock,
        // so two managers built at the same time cannot interleave init with the read.
        shopDatabase = synchronized(ShopDatabase::class.java) {
            ShopDatabase.init(application)
            ShopDatabase.instance
        }
    }

    /**
     * Refreshes the shop items from the server, unless the last refresh was less than
     * an hour ago and the local DB already has items.
     */
    override fun refreshIfStale() {
        // The window is 60 * 60 * 1000 = 3,600,000 ms, which is one hour, and both conditions must
        // hold. For example, a refresh 30 minutes ago with stored items reuses the cache, while a
        // refresh 61 minutes ago or an empty database triggers a server refresh.
        if (System.currentTimeMillis() - ShopUtils.lastRefreshTime < 60 * 60 * 1000 && shopDatabase.hasShopItems()) {
            val cachedItemsTask = unnamed.CachedItemsTask(8, this, null)
            shopTracker.launch(cachedItemsTask)
        } else {
            // The time is recorded before the refresh task runs, so a repeated call during a slow
            // or failing refresh still takes the cached branch if the database has items.
            ShopUtils.lastRefreshTime = System.currentTimeMillis()
            // ShopRefreshCall runs off the calling thread on the executor named after this class.
            Tasks.call(TaskExecutors.named(ShopManager::class.java.simpleName), ShopRefreshCall(this, 1))
        }
    }

    /**
     * Saves the installed state of [item] in the background.
     */
    fun updateInstalledState(item: ShopItem) {
        // The listener is built before the task so that the continuation can report the saved
        // state on the main executor.
        val installedStateListener = InstalledStateListener(false, this, item)
        PALog.d(
            "shop_service",
            "update shop package ${item.data.shopItemUid} set installed state as ${item.data.installed}"
        )
        // The save runs on the executor named after ShopDatabase, which the other database tasks
        // in this class also use.
        Tasks.call(
            TaskExecutors.named(ShopDatabase::class.java.simpleName),
            InstalledStateSaveCall(1, shopDatabase, item),
        ).continueWith(
            TaskExecutors.MAIN,
            InstalledStateContinuation(1, installedStateListener, item),
        )
    }

    /**
     * Returns true if the item with [shopItemUid] is in the local DB and is owned or free.
     */
    fun isItemPurchased(shopItemUid: String): Boolean {
        // The database is opened on demand; if it is still not open, the item counts as not
        // purchased instead of the query being attempted.
        shopDatabase.open()
        if (!shopDatabase.isOpen()) return false

        var cursor: Cursor? = null
        try {
            // An item counts as owned if either purchase flag is 1 or its price is 0, so free
            // items also return true.
            cursor = shopDatabase.database.query(
                "ShopItemsDB", arrayOf<String>("shopItemUid"),
                "shopItemUid Like ? AND  (isPurchased = 1 OR  isPurchasedWithRenlenex = 1 OR price = 0) ",
                arrayOf(shopItemUid),
                null,
                null,
                null,
            )
            // Only the presence of a first row matters, and no column value is read.
            return cursor != null && cursor.moveToFirst()
        } finally {
            // Runs even when the query throws; closeCursor receives the cursor, which may still be
            // null.
            ShopDatabase.closeCursor(cursor)
        }
    }

    /**
     * For a signed-in user, syncs the owned items with the server;
     * otherwise clears the local shop data.
     */
    fun refreshShopItems() {
        if (userSession.isLoggedIn()) {
            // When items are already stored, only the user's owned items are fetched and synced.
            // An empty database gets the full resource load instead.
            if (shopDatabase.hasShopItems()) {
                // Only onItemsLoaded of this callback starts UserItemsSyncCall, followed by
                // ShopRefreshContinuation on the main executor; onFailure does nothing, so local
                // data stays as it was.
                val userItemsCallback = UserItemsHandler(this, object : UserItemsCallback {
                    override fun onItemsLoaded(shopItems: List<ShopItem>) {
                        val shopManager = this@ShopManager
                        Tasks.call(
                            TaskExecutors.named(ShopManager::class.java.simpleName),
                            UserItemsSyncCall(shopManager, 1),
                        ).continueWith(TaskExecutors.MAIN, ShopRefreshContinuation(shopManager, 3))
                    }

                    override fun onFailure() = Unit
                })
                ShopServiceProvider.secondary(application)
                    .service
                    .getUserShopItems()
                    .enqueue(CallbackWrapper(userItemsCallback))
            } else {
                refreshOwnedItems(false)
            }
        } else {
            // On the signed-out path, the in-memory cache and the purchases are cleared before the
            // tables. Then resources reload with isReset true, and the sync state is set to not
            // synced.
            localCache.clear()
            purchaseStore.clear()
            shopDatabase.open()
            if (shopDatabase.isOpen()) {
                try {
                    // Tables are emptied in the order owned, installed, then shop items, and
                    // VACUUM then compacts the file. A SQLiteFullException skips the remaining
                    // statements, but refreshOwnedItems still runs afterwards.
                    shopDatabase.database.execSQL("delete from OwnedItemsTable")
                    shopDatabase.database.execSQL("delete from InstalledItemsTable")
                    shopDatabase.database.execSQL("delete from ShopItemsDB")
                    shopDatabase.database.execSQL("VACUUM")
                } catch (e: SQLiteFullException) {
                    // nothing can be cleaned up while the disk is full
                }
            }
            refreshOwnedItems(true)
            ShopSyncState.instance.setSynced(false)
        }
    }

    /**
     * Creates or updates the resource manager and lets it load the resources.
     */
    fun refreshOwnedItems(isReset: Boolean) {
        val onFinished = q(3)
        val resourceManager = ShopResourceManager.instance
        // The ShopResourceManager singleton is created on first use, or its context is restored if
        // it is null, so load below always has an instance with a context.
        if (resourceManager == null) {
            ShopResourceManager.instance = ShopResourceManager(application, shopDatabase)
        } else if (resourceManager.context == null) {
            resourceManager.context = application.applicationContext
        }

        // ResourcePrepareCall is started on its own named executor without waiting for it; load is
        // then called directly on the calling thread.
        Tasks.call(
            TaskExecutors.named(ShopResourceManager::class.java.simpleName),
            ResourcePrepareCall(application, 0),
        )
        ShopResourceManager.instance.load(isReset, l(this, 3), onFinished)
    }

    /**
     * Queries the local shop DB with [query]; when nothing is found,
     * the items are fetched from the server by uid.
     */
    fun queryShopItems(query: ShopPackageQuery, itemsCallback: ItemsCallback?) {
        // Results go through ShopQueryCallback, which passes non-empty database results on
        // unchanged and otherwise asks the primary service for the query's uids.
        shopDatabase.queryItems(query, ShopQueryCallback(this, itemsCallback, query))
    }

    /**
     * Bridges the database result to the caller's ItemsCallback and adds the server fallback. It
     * keeps the query so that the fallback can reuse its uids.
     */
    private class ShopQueryCallback(
        private val shopManager: ShopManager,
        private val callback: ItemsCallback?,
        private val query: ShopPackageQuery,
    ) : ItemsCallback {

        override fun onItemsLoaded(shopItems: List<ShopItem>?) {
            // A null list and an empty list both count as nothing found locally.
            if (shopItems != null && !shopItems.isEmpty()) {
                // On this path, callback must be non-null when the database returns items.
                callback!!.onItemsLoaded(shopItems)
                return
            }

            // The uids are joined with commas, so [a, b] becomes "a,b", and the result is passed
            // through ShopUtils.formatUids before the request.
            ShopServiceProvider.primary(shopManager.application)
                .service
                .getShopItemsFromUIDS(ShopUtils.formatUids(query.shopItemUids.joinToString(",")))
                .enqueue(ShopItemsResponseCallback(this))
        }

        override fun onFailure() {
            callback!!.onFailure()
        }

        private class ShopItemsResponseCallback(
            private val parent: ShopQueryCallback,
        ) : Callback<ShopItemsListResponse> {

            override fun onFailure(call: Call<ShopItemsListResponse>, t: Throwable) {
                parent.callback?.onFailure()
            }

            override fun onResponse(
                call: Call<ShopItemsListResponse>,
                response: Response<ShopItemsListResponse>?,
            ) {
                // A null response, null body, null items or empty items all report failure. Only a
                // non-empty list reaches onItemsLoaded.
                if (response == null ||
                    response.body() == null ||
                    response.body()!!.items == null ||
                    response.body()!!.items.isEmpty()
                ) {
                    parent.callback?.onFailure()
                } else {
                    parent.callback!!.onItemsLoaded(response.body()!!.items)
                }
            }
        }
    }

    /**
     * Loads the premium packages from the shop DB and passes them to [listener].
     */
    fun loadPremiumPackages(listener: StateListener<List<PremiumPackage>>) {
        // The read runs on the ShopDatabase executor, and the continuation built from listener
        // runs afterwards on TaskExecutors.MAIN.
        Tasks.call(
            TaskExecutors.named(ShopDatabase::class.java.simpleName),
            PremiumPackagesCall(shopDatabase, 3),
        ).continueWith(
            TaskExecutors.MAIN,
            l(listener, 5),
        )
    }

    /**
     * Loads ids from the shop DB and passes them to [listener].
     */
    fun loadInstalledIds(listener: StateListener<List<String>>?) {
        // Same pattern as loadPremiumPackages: InstalledIdsCall reads on the ShopDatabase
        // executor, and ShopItemCallback delivers to listener on the main executor.
        Tasks.call(
            TaskExecutors.named(ShopDatabase::class.java.simpleName),
            InstalledIdsCall(shopDatabase, 1),
        ).continueWith(TaskExecutors.MAIN, ShopItemCallback(listener, 4))
    }

    /**
     * Saves [packages] in the background. Without packages, clears the installed items
     * if [deleteOld] is set and reports false.
     */
    fun saveInstalledPackages(
        deleteOld: Boolean,
        packages: List<PremiumPackage>?,
        listener: StateListener<Boolean>?,
    ) {
        // A null list and an empty list are handled alike.
        if (packages != null && !packages.isEmpty()) {
            // The save runs on the BACKGROUND executor, and the listener is handed to
            // InstalledPackagesSaveCall, so any result is reported from there rather than here.
            Tasks.call(
                TaskExecutors.BACKGROUND,
                InstalledPackagesSaveCall(shopDatabase, deleteOld, packages, listener),
            )
        } else {
            if (deleteOld) {
                // On this path the delete runs directly on the calling thread instead of through a
                // task.
                shopDatabase.database.execSQL("delete from InstalledItemsTable")
            }
            // listener must be non-null on this path, and it always receives false here.
            listener!!.onResult(false)
        }
    }

    /**
     * Fetches the item order of the query's category from the server.
     */
    fun fetchCategoryItems(
        requestedShopItems: List<ShopItem>,
        partial: Boolean,
        isStoreCategory: Boolean,
        globalQuery: ShopPackageQuery,
        offset: Int,
        callback: BatchCallback,
    ) {
        // On the first page of a partial request (offset 0), the items already at hand go to
        // callback before the server order is requested.
        if (offset == 0 && partial) sendInBatches(requestedShopItems, callback)
        // Item types other than the five checked below leave the category as NONE, and its name is
        // still sent.
        var categoryName = ShopConstants.CategoryName.NONE

        val itemType = ShopUtils.getQueryItemType(globalQuery)
        if (itemType === ItemType.STICKER) {
            categoryName = ShopConstants.CategoryName.STICKERS
        } else if (itemType === ItemType.FRAME) {
            categoryName = ShopConstants.CategoryName.FRAMES
        } else if (itemType === ItemType.BACKGROUND) {
            categoryName = ShopConstants.CategoryName.BACKGROUNDS
        } else if (itemType === ItemType.MASK) {
            categoryName = ShopConstants.CategoryName.MASKS
        } else if (itemType === ItemType.TEXTART) {
            categoryName = ShopConstants.CategoryName.FONTS
        }

        // Sends the category name, a page size of 60 matching sendInBatches, and the offset.
        // CategoryOrderCallback receives every argument so that it can continue from the response.
        ShopServiceProvider.primary(application)
            .service
            .getOrderForCategories(categoryName.name, 60, offset)
            .enqueue(
                CategoryOrderCallback(
                    this,
                    isStoreCategory,
                    requestedShopItems,
                    callback,
                    partial,
                    globalQuery,
                    offset,
                )
            )
    }

    /**
     * Looks up a [ShopItem] by uid in the local DB and falls back to the server.
     * @param shopItemUid uid of [ShopItem]
     * @param dispatchCallback which is [ShopItemFetchCallback]
     */
    fun fetchShopItem(shopItemUid: String, dispatchCallback: ShopItemFetchCallback) {
        val shopItemUids = ArrayList<String>()
        shopItemUids.add(shopItemUid)

        // This single callback covers both outcomes: a database hit is dispatched on the main
        // executor, and a miss falls back to the network.
        val itemsCallback = object : ItemsCallback {
            override fun onItemsLoaded(shopItems: List<ShopItem>) {
                // ShopItemDispatchCall runs on MAIN with the loaded items, the caller's callback
                // and the requested uid.
                Tasks.call(TaskExecutors.MAIN, ShopItemDispatchCall(this, shopItems, dispatchCallback, shopItemUid))
            }

            // A miss asks the secondary service for this one uid, whereas queryShopItems uses the
            // primary one.
            override fun onFailure() {
                ShopServiceProvider.secondary(application).service
                    .getShopItemsFromUIDS(ShopUtils.formatUids(shopItemUid))
                    .enqueue(ShopItemResponseCallback(this@ShopManager, dispatchCallback))
            }
        }

        val query = ShopPackageQuery()
        query.shopItemUids = shopItemUids

        // The lookup always starts with the database, using a query holding only the one uid.
        shopDatabase.queryItems(query, itemsCallback)
    }

    companion object {

        /**
         * Shared by all managers; notifyUpdate posts nothing while this list is empty.
         */
        @JvmField
        val pendingUpdates = ArrayList<Any?>()

        /**
         * Marks [list] as purchased and saves it; with a [request], the user's owned
         * items are loaded again afterwards.
         */
        @JvmStatic
        fun markItemsPurchased(shopManager: ShopManager, list: List<ShopItem>, request: PurchaseSyncRequest?) {
            // The flags are set on the item objects before the save, so the save task and the
            // continuation both see them as purchased.
            for (item in list) {
                item.data.isPurchased = true
            }
            val purchasedItemsListener = PurchasedItemsListener(shopManager)
            val shopDatabase = shopManager.shopDatabase
            Tasks.call(
                TaskExecutors.named(ShopDatabase::class.java.simpleName),
                PurchasedItemsSaveCall(0, shopDatabase, list),
            ).continueWith(TaskExecutors.MAIN, PurchasedItemsContinuation(0, purchasedItemsListener, list))
            // With a request, the listener gets onFinished after the server's user items load or
            // fail when signed in, or immediately when signed out.
            if (request != null) {
                // The manager carried by request, not the shopManager argument, decides login
                // state and performs the fetch.
                val manager = request.shopManager as ShopManager
                if (manager.userSession.isLoggedIn()) {
                    val userItemsCallback = object : UserItemsCallback {
                        override fun onItemsLoaded(shopItems: List<ShopItem>) = (request.listener as ShopLoader.Listener).onFinished()

                        override fun onFailure() = (request.listener as ShopLoader.Listener).onFinished()
                    }
                    val userItemsHandler = UserItemsHandler(manager, userItemsCallback)
                    ShopServiceProvider.secondary(manager.application)
                        .service
                        .getUserShopItems()
                        .enqueue(CallbackWrapper(userItemsHandler))
                } else {
                    (request.listener as ShopLoader.Listener).onFinished()
                }
            }
        }

        @JvmStatic
        fun notifyUpdate(list: List<ShopItem>?, updateType: ShopConstants.UpdateType) {
            // Nothing is posted for a null list or when there are no pending updates.
            if (list == null || pendingUpdates.isEmpty()) return

            // The update is posted to the main executor with its type and list.
            Tasks.call(TaskExecutors.MAIN, UpdateNotifyCall(0, updateType, list))
        }

        /**
         * Passes [items] to [callback] in pages of 60; only the last page is flagged as such.
         */
        @JvmStatic
        fun sendInBatches(
            items: List<ShopItem>,
            callback: BatchCallback,
        ) {
            // Fewer than 60 items go out in one call flagged as last, and an empty list does too.
            // For 130 items, pages 0–59 and 60–119 are sent with false and 120–129 with true.
            if (items.size < 60) {
                callback.onBatch(items, true)
            } else {
                var index = 0
                while (index < items.size) {
                    val nextIndex = index + 60
                    // When nextIndex equals size, the last branch is also taken, so a size that is
                    // a multiple of 60, such as 120, still ends with a page flagged true.
                    if (nextIndex < items.size) {
                        callback.onBatch(items.subList(index, nextIndex), false)
                    } else {
                        callback.onBatch(items.subList(index, items.size), true)
                    }
                    index = nextIndex
                }
            }
        }
    }
}
