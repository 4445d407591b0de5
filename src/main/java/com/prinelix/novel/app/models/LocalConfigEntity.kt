/*
 * Room table local_config that stores one serialized config string per id, with created and
 * updated timestamps.
 */
package com.prinelix.novel.app.models

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_config")
class LocalConfigEntity {
    @ColumnInfo(name = "created")
    var created: Long = 0

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id: String

    @ColumnInfo(name = "updated")
    var updated: Long = 0

    @ColumnInfo(name = "data")
    var data: String = ""

    companion object {
        private val SEPERATOR = "_"

        /**
         * The id is the lowercased enum name, so a constant named FOO maps to the row with id foo.
         */
        fun getConfigId(configType: ConfigEntityType) : String{
            return configType.name.lowercase()
        }

        /**
         * Exposes the private "_" separator to callers outside the companion.
         */
        fun getSEPERATOR(): String {
            return SEPERATOR
        }
    }

}
