package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every field defaults to null, so an instance can be created with nothing set.
 */
data class MoeCidAttr(
        @c_2("sent_epoch_time") var sentEpochTime: Int? = null,
        @c_2("moe_campaign_id") var moeCampaignId: String? = null,
        @c_2("moe_campaign_channel") var moeCampaignChannel: String? = null,
        @c_2("moe_delivery_type") var moeDeliveryType: String? = null,
)
