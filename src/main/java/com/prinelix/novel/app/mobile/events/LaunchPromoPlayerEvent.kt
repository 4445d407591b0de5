package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.PromoFeedModelEntity
import java.util.ArrayList

/**
 * Holds a mutable ArrayList of PromoFeedModelEntity, storing the given list reference as is.
 */
data class LaunchPromoPlayerEvent(var promos: ArrayList<PromoFeedModelEntity>)
