/*
 * Builds the schema-version-2 SQLite open helper, checks the on-disk UploadItems table against the
 * expected columns, tracks that table for invalidation and hands out one DAO instance.
 * RoomOpenHelper drives the delegate: createAllTables runs on a fresh file, onPreMigrate and
 * onValidateSchema run around migrations, dropAllTables runs on destructive migration, and onOpen
 * runs last. The table name UploadItems appears in creation, validation, invalidation tracking and
 * clearing, so any schema change must update all four together.
 */
package com.renlenex.userProjects.internal.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import garteto.uploaditems.UploadItemDao
import garteto.uploaditems.UploadItemDaoImpl

/** Room implementation of [MyFilesUploadDatabase] holding the `UploadItems` table. */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MyFilesUploadDatabase_Impl : MyFilesUploadDatabase() {
    /**
     * Built on the first uploadItemDao() call and reused after that; Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val _uploadItemDao: Lazy<UploadItemDao> = lazy {
        UploadItemDaoImpl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
            = config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).apply {
            name(config.name)
            // The 2 is the schema version; RoomOpenHelper compares the identity hash stored in
            // room_master_table with the first hash argument below to decide whether the file
            // matches this schema.
            callback(RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
                public override fun createAllTables(db: SupportSQLiteDatabase) {
                    // NOT NULL is set exactly where onValidateSchema marks notNull true, and id is
                    // the sole primary key; if the two drift apart, validation fails on every
                    // open.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `UploadItems` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `folderId` TEXT, `uploadType` TEXT, `sourceSid` TEXT NOT NULL, `origin` TEXT NOT NULL, `layerNumber` INTEGER NOT NULL, `isMultipleUpload` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps a single master row under Room's fixed id, so
                    // recreating the tables overwrites the stored hash instead of failing.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2af8be322db74207f3fc2ab314988e65')")
                }

                public override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `UploadItems`")
                    // Callbacks are told about the destructive migration only after the table is
                    // gone; mCallbacks is null when none were registered, hence the check.
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: RoomDatabase.Callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                public override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: RoomDatabase.Callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                public override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database is recorded and invalidation tracking is started before any
                    // user onOpen callback runs.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: RoomDatabase.Callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Drops Room's FTS content-sync triggers ahead of a migration; UploadItems
                    // itself declares no FTS table.
                    dropFtsSyncTriggers(db)
                }

                public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Each Column takes name, SQL type, notNull, primary-key position (1 for id, 0
                    // for columns outside the key) and default value; TableInfo.read builds the
                    // same shape from the live table for comparison.
                    val _columnsUploadItems: HashMap<String, TableInfo.Column> = HashMap(8)
                    _columnsUploadItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                            TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
                            TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("folderId", TableInfo.Column("folderId", "TEXT", false,
                            0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("uploadType", TableInfo.Column("uploadType", "TEXT",
                            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("sourceSid", TableInfo.Column("sourceSid", "TEXT", true,
                            0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("origin", TableInfo.Column("origin", "TEXT", true, 0,
                            null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("layerNumber", TableInfo.Column("layerNumber", "INTEGER",
                            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsUploadItems.put("isMultipleUpload",
                            TableInfo.Column("isMultipleUpload", "INTEGER", true, 0, null,
                            TableInfo.CREATED_FROM_ENTITY))
                    // These sets are empty, so a foreign key or index that exists only on disk
                    // makes the comparison below unequal.
                    val _foreignKeysUploadItems: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesUploadItems: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoUploadItems: TableInfo = TableInfo("UploadItems", _columnsUploadItems,
                            _foreignKeysUploadItems, _indicesUploadItems)
                    val _existingUploadItems: TableInfo = TableInfo.read(db, "UploadItems")
                    // A false result makes RoomOpenHelper refuse to open the database, reporting
                    // the expected and found table descriptions.
                    if (!_infoUploadItems.equals(_existingUploadItems)) {
                        return RoomOpenHelper.ValidationResult(false, """
                            |UploadItems(com.renlenex.userProjects.api.db.UploadItem).
                            | Expected:
                            |""".trimMargin() + _infoUploadItems + """
                            |
                            | Found:
                            |""".trimMargin() + _existingUploadItems)
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "2af8be322db74207f3fc2ab314988e65", "ad2f8aa834cf57e662e2496925e1dc5b"))
        }.build())

    /**
     * Only UploadItems is observed; there are no FTS shadow tables and no views mapping to it.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadItems")
    }

    public override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes below run synchronously.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The delete runs inside a transaction so observers see the table emptied in one step.
            _db.execSQL("DELETE FROM `UploadItems`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a FULL WAL checkpoint flushes the delete to the main
            // file. VACUUM is skipped while a transaction is still open, because SQLite rejects it
            // there; for example, when this method is called inside an outer transaction,
            // endTransaction leaves that transaction open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Records that UploadItemDao needs no type converters.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(UploadItemDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * This schema has no auto-migrations, so both this set and the list below stay empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun uploadItemDao(): UploadItemDao = _uploadItemDao.value
}
