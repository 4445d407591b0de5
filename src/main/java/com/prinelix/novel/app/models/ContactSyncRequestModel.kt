package com.prinelix.novel.app.models

import bd.c_2

/**
 * contacts may be null, and its entries compare equal by phone alone.
 */
data class ContactSyncRequestModel(
    @c_2("phone_numbers")
    var contacts: List<ContactPairData>?
)
