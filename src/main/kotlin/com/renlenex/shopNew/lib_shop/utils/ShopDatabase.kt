package com.renlenex.shopNew.lib_shop.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import android.database.DatabaseUtils
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.executors.TaskExecutors
import garteto.shop.SwitchableCallable
import garteto.shopcallbacks.ItemsCallback

/** The shop's local SQLite store: the ShopItemsDB table of the packages that the shop has sent, with their data. */
class ShopDatabase(context: Context) : SQLiteOpenHelper(context, "shop.db", null, 1) {
    lateinit var database: SQLiteDatabase

    fun open() {
        if (!isOpen()) try { database = writableDatabase } catch (e: SQLiteException) { }
    }

    /** Whether the store can be read (it is opened if need be). */
    fun isReady(): Boolean {
        open()
        return isOpen()
    }

    fun isOpen(): Boolean = ::database.isInitialized && database.isOpen

    fun insertStatement(item: ShopItem): SQLiteStatement = database.compileStatement(
        "INSERT OR REPLACE INTO ShopItemsDB (shopItemUid, isPurchased, installed, data, price) VALUES (?, ?, ?, ?, ?)"
    ).apply {
        bindString(1, item.data.shopItemUid)
        bindLong(2, if (item.data.isPurchased) 1 else 0)
        bindLong(3, if (item.data.installed) 1 else 0)
        bindString(4, gson.toJson(item.data))
        if (item.data.isFree) bindDouble(5, 0.0) else bindNull(5)
    }

    /** Saves [item] on the database's thread; the task gives the item, or null when the store can't be opened. */
    fun saveItem(item: ShopItem): Task<Any?> =
        Tasks.call(TaskExecutors.named(ShopDatabase::class.java.simpleName), SwitchableCallable(1, this, item))

    fun hasShopItems(): Boolean {
        open()
        return isOpen() && DatabaseUtils.queryNumEntries(database, "ShopItemsDB") > 0
    }

    /** The packages that [query] picks (by uid, installed state and category), in its order, handed to [callback] on the main thread. */
    fun queryItems(query: ShopPackageQuery, callback: ItemsCallback) {
        Tasks.call(TaskExecutors.named(ShopDatabase::class.java.simpleName)) {
            open()
            val where = ArrayList<String>()
            if (query.shopItemUids.isNotEmpty()) where.add("shopItemUid IN (${query.shopItemUids.joinToString { "?" }})")
            if (query.installedOnly == true) where.add("installed = 1")
            database.query("ShopItemsDB", arrayOf("data"), where.joinToString(" AND ").ifEmpty { null },
                query.shopItemUids.toTypedArray(), null, null, query.orderBy?.sql).use { cursor ->
                generateSequence { if (cursor.moveToNext()) ShopItem(gson.fromJson(cursor.getString(0), ItemData::class.java)) else null }.toList()
            }.filter(query::takes)
        }.addOnCompleteListener(TaskExecutors.MAIN) { task ->
            if (task.isSuccessful) callback.onItemsLoaded(task.result) else callback.onFailure()
        }
    }

    /** The stored items that [query] picks by uid and category, in its order; [ownedOnly] keeps the bought and free ones. */
    fun readItems(query: ShopPackageQuery, ownedOnly: Boolean): List<ShopItem> {
        open()
        if (!isOpen()) return emptyList()
        val where = ArrayList<String>()
        if (query.shopItemUids.isNotEmpty()) where.add("shopItemUid IN (${query.shopItemUids.joinToString { "?" }})")
        if (ownedOnly) where.add("(isPurchased = 1 OR isPurchasedWithRenlenex = 1 OR price = 0)")
        return database.query("ShopItemsDB", arrayOf("data"), where.joinToString(" AND ").ifEmpty { null },
            query.shopItemUids.toTypedArray(), null, null, query.orderBy?.sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) ShopItem(gson.fromJson(cursor.getString(0), ItemData::class.java)) else null }.toList()
        }.filter(query::takes)
    }

    /** Saves [item] with its owned and installed state; false when the store can't be opened. */
    fun writeItem(item: ShopItem): Boolean {
        open()
        if (!isOpen()) return false
        insertStatement(item).use { it.executeInsert() }
        if (item.data.isPurchased) {
            database.execSQL("INSERT OR REPLACE INTO OwnedItemsTable (shopItemUid) VALUES (?)", arrayOf(item.data.shopItemUid))
        }
        return true
    }

    /** The installed premium packages. */
    fun readInstalledPackages(): List<PremiumPackage> {
        open()
        if (!isOpen()) return emptyList()
        return database.query("InstalledItemsTable", arrayOf("data"), null, null, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) gson.fromJson(cursor.getString(0), PremiumPackage::class.java) else null }.toList()
        }
    }

    /** Saves [packages] as installed, in one transaction ([deleteOld] drops the others first). */
    fun writeInstalledPackages(packages: List<PremiumPackage>, deleteOld: Boolean): Boolean {
        open()
        if (!isOpen()) return false
        database.beginTransaction()
        try {
            if (deleteOld) database.execSQL("delete from InstalledItemsTable")
            packages.forEach {
                database.execSQL("INSERT OR REPLACE INTO InstalledItemsTable (packageId, data) VALUES (?, ?)", arrayOf(it.packageId, gson.toJson(it)))
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return true
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ShopItemsDB (shopItemUid TEXT PRIMARY KEY, isPurchased INTEGER DEFAULT 0, " +
            "isPurchasedWithRenlenex INTEGER DEFAULT 0, price REAL, installed INTEGER DEFAULT 0, installDate INTEGER, " +
            "itemIndex INTEGER, data TEXT)")
        db.execSQL("CREATE TABLE OwnedItemsTable (shopItemUid TEXT PRIMARY KEY)")
        db.execSQL("CREATE TABLE InstalledItemsTable (packageId TEXT PRIMARY KEY, data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        private val gson = Gson()

        @JvmStatic
        lateinit var instance: ShopDatabase

        /** Makes the app's one shop database, once. */
        @JvmStatic
        fun init(context: Context) {
            if (!::instance.isInitialized) instance = ShopDatabase(context.applicationContext)
        }

        @JvmStatic
        fun closeCursor(cursor: Cursor?) {
            cursor?.close()
        }
    }
}

/** Whether [item] is of the query's category and category name, where it names them (the category is kept in the item's data). */
private fun ShopPackageQuery.takes(item: ShopItem) = (category == null || item.data.category == category) &&
    (categoryName == null || item.data.category.equals(categoryName, ignoreCase = true))
