/*
 * One post office entry from a pincode lookup, keeping only its capitalized "Block" and "State"
 * keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PincodeServicePostOfficeModel(
    @field:SerializedName("Block") val block: String,
    @field:SerializedName("State") val state: String,
)
