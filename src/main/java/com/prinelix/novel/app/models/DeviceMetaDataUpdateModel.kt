package com.prinelix.novel.app.models

import bd.c_2

/**
 * Location fields default to empty strings, while props and appsFlyerId default to null.
 */
data class DeviceMetaDataUpdateModel(
    @c_2("device_id")
    val deviceId: String?,
    @c_2("zip_code")
    val zipCode: String? = "",
    @c_2("city")
    val city: String? = "",
    @c_2("region")
    val region: String? = "",
    @c_2("country_code")
    val country: String? = "",
    @c_2("props")
    val props: Props? = null,
    @c_2("appsflyer_id")
    val appsFlyerId: String? = null
) {
    /**
     * Every flag here defaults to null, so unset flags stay distinct from false.
     */
    data class Props(
        @c_2("multi_pg_popup_info_dialog_shown")
        val multiPGInfoDialogShown: Boolean? = null,
        @c_2("android_notif_perm")
        val androidNotificationPermission: Boolean? = null,
        @c_2("is_android_notif_accepted")
        val isAndroidNotificationAccepted: Boolean? = null,
        @c_2("os_version")
        val osVersion: String? = null
    )
}
