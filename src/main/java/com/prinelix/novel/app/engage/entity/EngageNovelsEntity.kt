/*
 * Defines the Room table engage_novels, with one row per novel keyed by id; Room maps each
 * property to its named column.
 */
package com.prinelix.novel.app.engage.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id is the primary key, no two rows can share it. Only id, name, image, author name,
 * action link and description have no default, and of these only description may be null. The
 * progress value is stored in the percentage_complete column, so queries must use that name.
 */
@Entity(tableName = "engage_novels")
@Keep
data class EngageNovelsEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "image") val image: String,
    @ColumnInfo(name = "author_name") val authorName: String,
    @ColumnInfo(name = "action_link") val actionLink: String,
    @ColumnInfo(name = "publish_date") val publishDate: Long? = null,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "price") val price: String? = null,
    @ColumnInfo(name = "page_count") val pageCount: Int? = null,
    @ColumnInfo(name = "genre") val genre: String? = null,
    @ColumnInfo(name = "series_name") val seriesName: String? = null,
    @ColumnInfo(name = "continue_book_type") val continueBookType: Int? = null,
    @ColumnInfo(name = "last_engagement_time") val lastEngagementTime: Long? = null,
    @ColumnInfo(name = "percentage_complete") val progressPercentageComplete: Int? = null,
    @ColumnInfo(name = "start_timestamp") val startTimestamp: Long? = null,
    @ColumnInfo(name = "end_timestamp") val endTimestamp: Long? = null,
    @ColumnInfo(name = "cluster_type") val clusterType: String? = null,
)
