/*
 * Opens one SQLite database per SDK instance through DatabaseHelper and forwards insert, query,
 * update, delete and bulk insert to a BaseDao built on it. Each call therefore keeps BaseDao's
 * behaviour of logging failures and returning a fallback value. The default instance uses the name
 * MOEInteractions; any other instance appends an underscore and its instanceId.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.model.database.WhereClause

@Suppress("TooManyFunctions")
internal class InteractionDatabase(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * The helper is built during construction with the derived name, and baseDao below depends on
     * it, so this field must be initialised first.
     */
    private val databaseHelper = DatabaseHelper(context, buildDatabaseName(sdkInstance.instanceMeta), sdkInstance)
    private val baseDao = BaseDao(databaseHelper)

    /**
     * For a non-default instance with instanceId "abc", the result is "MOEInteractions_abc".
     */
    private fun buildDatabaseName(instanceMeta: InstanceMeta): String {
        val sb = StringBuilder("MOEInteractions")

        if (!instanceMeta.isDefaultInstance) {
            sb.append("_")
            sb.append(instanceMeta.instanceId)
        }
        return sb.toString()
    }

    fun insert(tableName: String, contentValue: ContentValues): Long =
        baseDao.insert2(tableName, contentValue)

    /**
     * Returns null if the query fails; otherwise the caller must close the cursor.
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor? = baseDao.query2(tableName, queryParams)

    fun update(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int =
        baseDao.update2(tableName, contentValue, whereClause)

    fun delete(tableName: String, whereClause: WhereClause?): Int =
        baseDao.delete2(tableName, whereClause)

    fun bulkInsert(tableName: String, contentValues: List<ContentValues>) =
        baseDao.bulkInsert2(tableName, contentValues)
}
