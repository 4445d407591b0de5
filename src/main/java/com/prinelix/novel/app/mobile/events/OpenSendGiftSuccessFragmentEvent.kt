/*
 * Bundles a gift model with nullable extras; the text fields default to empty and coins defaults
 * to null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.wallet.model.SendGiftModel

data class OpenSendGiftSuccessFragmentEvent(var sendGiftModel: SendGiftModel,val authorName:String?= "",val authorImageUrl:String?= "",
val coins:Int? = null,
val giftImageUrl:String? = "")
