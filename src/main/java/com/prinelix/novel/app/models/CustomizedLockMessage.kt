package com.prinelix.novel.app.models

import bd.c_2

import java.io.Serializable

/**
 * Fields default to empty values but stay nullable, so readers must still check for null.
 */
data class CustomizedLockMessage(
    @c_2("discount_icon") val discountIcon: String? = "",
    @c_2("lock_icon") val lockIcon: String? = "",
    @c_2("lock_message") val lockMessageList: ArrayList<LockMessage>? = arrayListOf()
) : Serializable
