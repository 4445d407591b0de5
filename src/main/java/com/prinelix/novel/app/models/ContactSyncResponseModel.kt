package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every entry pairs a String key with a UserModel; the map itself is non-null.
 */
data class ContactSyncResponseModel(
    @field:c_2("result") var result: Map<String, UserModel>,
)
