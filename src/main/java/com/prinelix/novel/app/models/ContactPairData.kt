/*
 * Gson maps fullname and phone_number into a contact, so hash-based collections deduplicate
 * contacts by phone alone.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class ContactPairData(
    @SerializedName("fullname")
    val name: String,
    @SerializedName("phone_number")
    val phone: String
) {

    // Contacts are considered equal when their phone numbers match
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return (other as ContactPairData).phone == phone
    }

    /**
     * Uses phone only, matching equals, so equal contacts hash alike.
     */
    override fun hashCode(): Int {
        return phone.hashCode()
    }
}
