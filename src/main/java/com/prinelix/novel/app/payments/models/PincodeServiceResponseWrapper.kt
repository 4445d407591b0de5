/*
 * Gson target for a pincode lookup; the "PostOffice" list is nullable, so callers must handle it
 * being absent.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PincodeServiceResponseWrapper(
    @field:SerializedName("PostOffice") val listOfPostOffice: List<PincodeServicePostOfficeModel>?,
)
