package com.prinelix.novel.app.models

import bd.c_2

class ContactPairData(
    @c_2("fullname")
    val name: String,
    @c_2("phone_number")
    val phone: String
) {

    // Contacts are considered equal when their phone numbers match
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // The name is ignored, so the same phone with different names compares equal.
        return (other as ContactPairData).phone == phone
    }
}
