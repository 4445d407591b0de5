/*
 * Gson serializes the contacts list as the phone_numbers field of the request.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ContactSyncRequestModel(
    @SerializedName("phone_numbers")
    var contacts: List<ContactPairData>?
)
