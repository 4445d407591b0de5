package app.chapter

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Flattened entity holding the explore feed's widgets together with their entities, one row per entity.
 */
@Entity(tableName = "explore_feed_cache_master")
data class ExploreFeedEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    // Top-level metadata
    val feedType: String,
    val feedLanguage: String,
    
    // Widget Fields
    val widgetId: String?,
    val widgetType: String?,
    val widgetRank: Int = 0,
    val widgetTitle: String?,
    val moduleType: String?,
    val widgetSubText: String?,
    val widgetUrl: String?,
    val widgetImage: String?,
    val widgetAlgoName: String?,
    val widgetTopicId: String?,
    val widgetOrientation: String?,
    val widgetIsLarge: Boolean = false,
    val widgetItemToShow: Int = 0,
    val widgetSpanCount: Int = 3,
    val widgetGridSpan: Int = 0,
    val widgetShowProgress: Boolean = false,
    val widgetShowRank: Boolean = false,
    val widgetShowViewAll: Boolean = false,
    val widgetRowCount: Int = 1,
    val widgetBgColor: String?,
    val widgetBgStartColor: String?,
    val widgetBgEndColor: String?,
    val widgetIsClickable: Boolean = false,
    val widgetPagination: Boolean = false,
    val widgetNextPtr: Int = 0,
    val widgetPageSize: Int = 0,
    
    // Billboard specific fields
    val billboardId: String? = null,
    val billboardType: String? = null,
    val premierImageUrl: String? = null,
    val premierHexColor: String? = null,
    val actionClickUrl: String? = null,
    val actionText: String? = null,
    val shouldDirectPlay: Boolean? = false,
    val onClickUrl: String? = null,
    val isTimer: Boolean? = false,
    val expiry: Int? = 0,
    val timeToStart: Long? = 0,
    val iconUrl: String? = null,
    val campaignId: String? = null,
    val name: String? = null,
    
    // Entity Rank (Index within widget)
    val entityRank: Int = 0,
    
    // Entity Fields
    val entityType: String?,
    val bookId: String?,
    val bannerId: String?,
    val title: String?,
    val description: String?,
    val hookLine: String?,
    val thumbnailUrl: String?,
    val imageUrl: String?,
    val coverImageUrl: String?,
    val totalPlays: Long?,
    val rating: String?,
    val likeCount: Long?,
    val commentCount: Int?,
    val shareCount: Long?,
    val isLiked: Boolean?,
    val genre: String?,
    val category: String?,
    val categoryName: String?,
    val authorName: String?,
    val authorId: String?,
    val isCompleted: Boolean?,
    val chapterCount: Int?,
    val totalEpisodes: Int?,
    val contentLanguage: String?,
    val bookType: String?,
    val comicType: String?,
    val createTime: String?,
    val createdBy: String?,
    val isDisabled: Int?,
    val comicCategoryRank: Int?,
    val firstChapterId: String?,
    val episodeDeeplink: String?,
    val isReelsEligible: Boolean?,
    val reelCount: Int?,
    val imgTag: String?,
    val dailyUnlockedLabel: String?,
    val isDailyUnlockedAvailable: Boolean?,
    val newChaptersLabel: String?,
    val isNewChaptersAvailable: Boolean?,
    
    // Banner specific
    val bannerBgImg: String?,
    val bannerBgColor: String?,
    val bannerClickUrl: String?,
    val bannerTagText: String?,
    val bannerHeadingText: String?,
    val bannerSubHeadingText: String?,
    
    // Generic Props and Tags
    val props: String?,
    val tags: String?,
    
    // Playlist Explicit Tag
    val playlistTagText: String?,
    val playlistTagColor: String?,
    
    // Card details and offer
    val shouldShowCardDetails: Boolean?,
    val cardTitle: String?,
    val cardSubtitle: String?,
    val hasOffer: Boolean?,
    val offerText: String?,
    val progressBgColor: String?,
    
    // Engagement specific
    val engageImageUrl: String?,
    val rankImageUrl: String?,
    val type: String?,
    
    // Cache Metadata
    val cachedAt: Long = System.currentTimeMillis()
)
