/*
 * Gson body for updating a device's location and properties. Only deviceId must be passed. The
 * location fields default to empty strings, and props, appsflyer_id and meta_source default to
 * null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class DeviceMetaDataUpdateModel(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("zip_code")
    val zipCode: String? = "",
    @SerializedName("city")
    val city: String? = "",
    @SerializedName("region")
    val region: String? = "",
    @SerializedName("country_code")
    val country: String? = "",
    @SerializedName("props")
    val props: Props? = null,
    @SerializedName("appsflyer_id")
    val appsFlyerId: String? = null,
    @SerializedName("meta_source")
    val metaSource: String? = null
) {
    /**
     * Nested object under "props". Each flag is nullable, so one can be set while the others are
     * left at null.
     */
    data class Props(
        @SerializedName("multi_pg_popup_info_dialog_shown")
        val multiPGInfoDialogShown: Boolean? = null,
        @SerializedName("android_notif_perm")
        val androidNotificationPermission: Boolean? = null,
        @SerializedName("is_android_notif_accepted")
        val isAndroidNotificationAccepted: Boolean? = null,
        @SerializedName("os_version")
        val osVersion: String? = null
    )
}
