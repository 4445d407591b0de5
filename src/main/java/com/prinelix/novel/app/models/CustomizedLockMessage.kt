/*
 * Carries two icon strings and a LockMessage list read from JSON; every field defaults to empty
 * when its key is absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomizedLockMessage(
    @SerializedName("discount_icon") val discountIcon: String? = "",
    @SerializedName("lock_icon") val lockIcon: String? = "",
    @SerializedName("lock_message") val lockMessageList: ArrayList<LockMessage>? = arrayListOf()
) : Serializable
