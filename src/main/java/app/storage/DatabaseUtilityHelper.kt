/*
 * Holds the schema statements and version upgrade steps for an SQLite database, plus moves of
 * values between the SDK's preferences and that database. Each create method runs one CREATE TABLE
 * IF NOT EXISTS statement, so it can be rerun on a database where the table already exists, though
 * it will not add columns to an existing table. Upgrade steps build on these: version 14 creates
 * ATTRIBUTE_CACHE and then copies the unique id from USERATTRIBUTES into it and into preferences,
 * while version 18 creates KEY_VALUE_STORE and moves the remote configuration string there from
 * preferences. Preferences are reached through StorageProvider with the held context and
 * sdkInstance, and every method that touches the database takes it as an argument.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.SdkInstance
import provider.StorageProvider

/**
 * The context and sdkInstance are kept only for preference access and logging; no database handle
 * is stored.
 */
internal class DatabaseUtilityHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val tag = "Core_DatabaseUtilityHelper"

    /**
     * Writes to preferences, outside any SQLite transaction, so a later rollback does not undo it.
     */
    private fun storeUniqueId(uniqueId: String) {
        StorageProvider.getDataAccessor(context, sdkInstance)
            .preference.putString("user_attribute_unique_id", uniqueId)
    }

    /**
     * Runs inside its own transaction, so it must not be called while the caller keeps a
     * transaction it expects to control separately.
     */
    private fun portUserAttributeUniqueId2(
        database: SQLiteDatabase
    ) {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "$tag portUserAttributeUniqueId() : " }
            database.beginTransaction()
            cursor = database.rawQuery(
                "SELECT attribute_name, attribute_value FROM USERATTRIBUTES WHERE attribute_name = ?",
                arrayOf("USER_ATTRIBUTE_UNIQUE_ID")
            )
            // With no matching row, moveToFirst is false and nothing is copied, but the
            // transaction is still marked successful. If there are duplicate rows, only the first
            // is used.
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is attribute_value, following the column order in the SELECT above.
                val userAttributeUniqueId = cursor.getString(1)
                // A null, empty or whitespace-only value is skipped, so neither preferences nor
                // ATTRIBUTE_CACHE get an entry.
                if (!userAttributeUniqueId.isNullOrBlank()) {
                    storeUniqueId(userAttributeUniqueId)
                    ContentValues().apply {
                        put("name", "USER_ATTRIBUTE_UNIQUE_ID")
                        put("value", userAttributeUniqueId)
                        // A fresh last_tracked_time of 0 marks the copied value as never tracked.
                        put("last_tracked_time", 0)
                        put("datatype", DataTypes.STRING.toString())
                    }.also {
                        database.insert(
                            "ATTRIBUTE_CACHE",
                            null,
                            it
                        )
                    }
                }
            }
            // Reached only when no exception was thrown; otherwise endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag portUserAttributeUniqueId() : " }
        } finally {
            // The cursor is closed before the transaction ends, including on the failure path.
            cursor?.close()
            database.endTransaction()
        }
    }

    /**
     * Called before the unique id is copied, because that copy inserts into this table.
     * last_tracked_time defaults to 0 when a row omits it.
     */
    fun createAttributeCacheTable(database: SQLiteDatabase) {
        sdkInstance.logger.log { "$tag createAttributeCacheTableIfRequired() : " }
        val createTableIfNotExistQuery = "CREATE TABLE IF NOT EXISTS ATTRIBUTE_CACHE ( " +
                "_id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "value TEXT, " +
                "last_tracked_time INTEGER DEFAULT 0, " +
                "datatype TEXT " +
                " ) "
        database.execSQL(createTableIfNotExistQuery)
    }

    /**
     * Stores each batch as a single text column.
     */
    fun createBatchDataTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "BATCH_DATA ( " +
                "_id INTEGER PRIMARY KEY, " +
                "batch_data TEXT" + " );")
        db.execSQL(createQuery)
    }

    /**
     * Holds campaign ids with a ttl integer.
     */
    fun createCampaignListTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "CAMPAIGNLIST ( " +
                "_id INTEGER PRIMARY KEY, " +
                "campaign_id TEXT, " +
                "ttl INTEGER" + " );")
        db.execSQL(createQuery)
    }

    /**
     * is_deleted and priority default to 0; the other integer columns have no default and stay
     * NULL when omitted.
     */
    fun createCardsTable(database: SQLiteDatabase) {
        val createTableQuery = "CREATE TABLE IF NOT EXISTS CARDS ( " +
                "_id INTEGER PRIMARY KEY, " +
                "card_id TEXT, " +
                "category TEXT, " +
                "campaign_state TEXT, " +
                "visibility_status TEXT, " +
                "last_updated_time INTEGER, " +
                "campaign_payload TEXT, " +
                "is_pinned INTEGER, " +
                "deletion_time INTEGER, " +
                "is_new_card INTEGER, " +
                "is_deleted INTEGER DEFAULT 0, " +
                "priority INTEGER DEFAULT 0 " +
                " ) "
        database.execSQL(createTableQuery)
    }

    /**
     * Each data point stores an integer gtime and a text details column.
     */
    fun createDataPointsTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "DATAPOINTS ( " +
                "_id INTEGER PRIMARY KEY, " +
                "gtime INTEGER, " +
                "details TEXT" + " " +
                " ); ")
        db.execSQL(createQuery)
    }

    /**
     * Schema that the version 14 step reads attribute_name and attribute_value from.
     */
    fun createUserAttributesTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "USERATTRIBUTES ( " +
                "_id INTEGER PRIMARY KEY, " +
                "attribute_name TEXT, " +
                "attribute_value TEXT " +
                "); ")
        db.execSQL(createQuery)
    }

    /**
     * priority defaults to 3 and the counters and flags to 0, while expiry_time has no default and
     * is NULL when omitted.
     */
    fun createDeviceTriggersTable(db: SQLiteDatabase) {
        val createQuery = "CREATE TABLE IF NOT EXISTS " +
                "DEVICE_TRIGGERS ( " +
                "_id INTEGER PRIMARY KEY, " +
                "campaign_id TEXT, " +
                "event_name TEXT, " +
                "payload TEXT, " +
                "campaign_payload TEXT, " +
                "campaign_type TEXT, " +
                "max_count INTEGER DEFAULT 0, " +
                "minimum_delay INTEGER DEFAULT 0, " +
                "should_show_offline INTEGER DEFAULT 0, " +
                "max_sync_delay_time INTEGER DEFAULT 0, " +
                "expiry_time INTEGER, " +
                "priority INTEGER DEFAULT 3, " +
                "last_show_time INTEGER DEFAULT 0, " +
                "show_count INTEGER DEFAULT 0, " +
                "last_updated_time INTEGER DEFAULT 0, " +
                "status TEXT, " +
                "should_ignore_dnd INTEGER DEFAULT 0, " +
                "delay_before_showing INTEGER DEFAULT 0 " +
                " ) "
        db.execSQL(createQuery)
    }

    /**
     * Stores in-app statistics as a timestamp, a text payload and a request_id.
     */
    fun createInAppStatsTable(database: SQLiteDatabase) {
        val createTableQuery = "CREATE TABLE IF NOT EXISTS INAPP_STATS ( " +
                "_id INTEGER PRIMARY KEY, " +
                "timestamp INTEGER, " +
                "payload TEXT, " +
                "request_id TEXT " +
                " ) "
        database.execSQL(createTableQuery)
    }

    /**
     * Only last_received_time has a default of 0; priority, last_updated_time and deletion_time
     * stay NULL when omitted.
     */
    fun createInAppV3Table(db: SQLiteDatabase) {
        val createQuery = "CREATE TABLE IF NOT EXISTS " +
                "INAPP_V3 ( " +
                "_id INTEGER PRIMARY KEY, " +
                "campaign_id TEXT, " +
                "type TEXT, " +
                "status TEXT, " +
                "state TEXT, " +
                "priority INTEGER, " +
                "last_updated_time INTEGER, " +
                "template_type TEXT, " +
                "deletion_time INTEGER, " +
                "last_received_time INTEGER DEFAULT 0, " +
                "campaign_meta TEXT " +
                " ) "
        db.execSQL(createQuery)
    }

    /**
     * msgclicked defaults to 0, so a new message is stored as not clicked unless the insert sets
     * it.
     */
    fun createMessagesTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "MESSAGES ( " +
                "_id INTEGER PRIMARY KEY, " +
                "msg TEXT, " +
                "msgclicked INTEGER DEFAULT 0, " +
                "msgttl INTEGER, " +
                "gtime INTEGER, " +
                "msg_tag TEXT, " +
                "campaign_id TEXT )")
        db.execSQL(createQuery)
    }

    /**
     * Created by the version 18 step before the remote configuration row is inserted.
     */
    fun createKeyValueStoreTable(db: SQLiteDatabase) {
        val createQuery = "CREATE TABLE IF NOT EXISTS " +
                "KEY_VALUE_STORE ( " +
                "_id INTEGER PRIMARY KEY, " +
                "key TEXT, " +
                "value TEXT, " +
                "timestamp INTEGER " +
                " ) "
        db.execSQL(createQuery)
    }

    /**
     * Each row pairs a campaign id and payload with an integer expiry_time.
     */
    fun createPushRepostCampaignsTable(db: SQLiteDatabase) {
        val createQuery = ("CREATE TABLE IF NOT EXISTS " +
                "PUSH_REPOST_CAMPAIGNS ( " +
                "_id INTEGER PRIMARY KEY, " +
                "campaign_id TEXT, " +
                "campaign_payload TEXT, " +
                "expiry_time INTEGER" + " );")
        db.execSQL(createQuery)
    }

    /**
     * Uses integer division and writes the result back under the same key, so each call divides
     * the stored value again; e.g. 1700000 becomes 1700, then 1. When the key is missing, 0 is
     * read and 0 is written.
     */
    fun convertLastInAppShownTime() {
        val storage = StorageProvider.getDataAccessor(context, sdkInstance)
        val lastTime = storage.preference.getLong("MOE_LAST_IN_APP_SHOWN_TIME", 0L)
        storage.preference.putLong("MOE_LAST_IN_APP_SHOWN_TIME", lastTime / 1000L)
    }

    /**
     * Upgrade query to version 14.
     */
    fun upgradeToVersion142(db: SQLiteDatabase) {
        // Creating the table must come first, because the port step inserts into ATTRIBUTE_CACHE.
        // The port step opens and ends its own transaction.
        sdkInstance.logger.log { "$tag upgradeToVersion14() : " }
        createAttributeCacheTable(db)
        portUserAttributeUniqueId2(db)
    }

    /**
     * Creates KEY_VALUE_STORE outside any transaction. It then moves the stored remote
     * configuration string into a row keyed remote_configuration. The preference key is removed
     * before the row is written, whether or not it held a value.
     */
    @Suppress("LongMethod", "NestedBlockDepth")
    fun upgradeToVersion182(db: SQLiteDatabase) {
        // Tracks whether beginTransaction ran, so endTransaction is called only when it has a
        // matching begin. When no configuration was stored, no transaction is opened.
        var transactionStarted = false
        try {
            sdkInstance.logger.log { "$tag upgradeToVersion18() : " }
            createKeyValueStoreTable(db)
            val repository = StorageProvider.getDataAccessor(context, sdkInstance)
            val repoConfig = repository.preference.getString("remote_configuration", null)
            repository.preference.removeKey("remote_configuration")
            if (repoConfig != null) {
                db.beginTransaction()
                transactionStarted = true
                ContentValues().apply {
                    put("key", "remote_configuration")
                    put("value", repoConfig)
                }.also {
                    db.insert("KEY_VALUE_STORE", null, it)
                }
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag upgradeToVersion18() : " }
        } finally {
            if (transactionStarted) db.endTransaction()
        }
    }

    /**
     * Upgrade query to version 5.
     */
    fun upgradeToVersion52(db: SQLiteDatabase) {
        // Drops CHATS inside a transaction; on an exception it logs, and endTransaction ends the
        // transaction without marking it successful.
        db.beginTransaction()
        try {
            db.execSQL("DROP TABLE IF EXISTS CHATS")
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag upgradeToVersion5() " }
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Upgrade query to version 7.
     *
     * @param db Instance of the database.
     */
    fun upgradeToVersion72(db: SQLiteDatabase) {
        // Creating DATAPOINTS and dropping EVENTS share one transaction, so if either statement
        // throws, neither change is kept.
        db.beginTransaction()
        try {
            createDataPointsTable(db)
            db.execSQL("DROP TABLE IF EXISTS EVENTS")
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag upgradeToVersion7() " }
        } finally {
            db.endTransaction()
        }
    }
}
