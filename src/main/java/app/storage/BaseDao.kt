/*
 * Wraps an SQLiteOpenHelper with insert, bulk insert, delete, query and update calls that catch
 * any exception, log it through Logger3 and return a fallback instead of throwing. Writes go
 * through writableDatabase and queries through readableDatabase. Callers see -1 from a failed
 * insert, delete or update, null from a failed query, and no result at all from a bulk insert.
 */
package app.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.model.database.WhereClause
import logging.Logger3

/**
 * @suppress
 * The [BaseDao] provides a simple CRUD interface
 * to perform databases operations.
 */
internal class BaseDao(private val databaseHelper: SQLiteOpenHelper) {

    private val tag = "Core_BaseDao"

    fun insert2(tableName: String, contentValue: ContentValues): Long = try {
        databaseHelper.writableDatabase.insert(tableName, null, contentValue)
    } catch (e: Exception) {
        Logger3.print(1, e) { "$tag insert() : " }
        -1
    }

    /**
     * Each row goes through insert2, which catches its own errors, so a failing row is skipped
     * while later rows are still inserted. No transaction wraps the loop, so rows already written
     * stay.
     */
    fun bulkInsert2(tableName: String, contentValues: List<ContentValues>) = try {
        contentValues.forEach {
            insert2(tableName, it)
        }
    } catch (e: Exception) {
        Logger3.print(1, e) { "$tag bulkInsert() : " }
    }

    /**
     * A null whereClause passes a null selection, which deletes every row of the table. Otherwise
     * it returns the number of rows removed.
     */
    fun delete2(tableName: String, whereClause: WhereClause?): Int = try {
        databaseHelper.writableDatabase
            .delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
    } catch (e: Exception) {
        Logger3.print(1, e) { "$tag delete() : " }
        -1
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    fun query2(tableName: String, queryParams: QueryParams): Cursor? = try {
        databaseHelper.readableDatabase.query(
            tableName,
            queryParams.projection,
            queryParams.whereClause?.selection,
            queryParams.whereClause?.selectionArgs,
            queryParams.groupBy,
            queryParams.having,
            queryParams.orderBy,
            if (queryParams.limit != -1) queryParams.limit.toString() else null
        )
    } catch (e: Exception) {
        Logger3.print(1, e) { "$tag query() : " }
        null
    }

    /**
     * As with delete2, a null whereClause applies the update to every row; the result is the count
     * of rows changed.
     */
    fun update2(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int =
        try {
            databaseHelper.writableDatabase
                .update(
                    tableName,
                    contentValue,
                    whereClause?.selection,
                    whereClause?.selectionArgs
                )
        } catch (e: Exception) {
            Logger3.print(1, e) { "$tag update() : " }
            -1
        }
}
