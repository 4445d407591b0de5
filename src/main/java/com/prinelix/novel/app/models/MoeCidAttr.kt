/*
 * Gson maps four snake_case keys into these nullable campaign fields: an Int sent epoch time, plus
 * campaign id, channel and delivery type strings.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class MoeCidAttr(
        @SerializedName("sent_epoch_time") var sentEpochTime: Int? = null,
        @SerializedName("moe_campaign_id") var moeCampaignId: String? = null,
        @SerializedName("moe_campaign_channel") var moeCampaignChannel: String? = null,
        @SerializedName("moe_delivery_type") var moeDeliveryType: String? = null,
)
