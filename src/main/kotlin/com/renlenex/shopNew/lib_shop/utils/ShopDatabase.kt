package com.renlenex.shopNew.lib_shop.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.executors.TaskExecutors
import garteto.shop.SwitchableCallable

/** The shop's local SQLite store: the ShopItemsDB table of the packages that the shop has sent. */
class ShopDatabase(context: Context) : SQLiteOpenHelper(context, "shop.db", null, 1) {
    var database: SQLiteDatabase? = null

    fun open() {
        if (!isOpen()) database = try { writableDatabase } catch (e: SQLiteException) { null }
    }

    fun isOpen(): Boolean = database?.isOpen == true

    fun insertStatement(item: ShopItem): SQLiteStatement =
        database!!.compileStatement("INSERT OR REPLACE INTO ShopItemsDB (shopItemUid) VALUES (?)").apply {
            bindString(1, item.data.shopItemUid)
        }

    /** Saves [item] on the database's thread; the task gives the item, or null when the store can't be opened. */
    fun saveItem(item: ShopItem): Task<Any?> =
        Tasks.call(TaskExecutors.named(ShopDatabase::class.java.simpleName), SwitchableCallable(1, this, item))

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ShopItemsDB (shopItemUid TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
