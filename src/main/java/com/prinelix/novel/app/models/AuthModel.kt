package com.prinelix.novel.app.models

import bd.c_2

class AuthModel {
    /**
     * Starts as null until assigned, so readers must handle an absent map.
     */
    @c_2("authentication_info")
    var authenticationInfo: Map<String, String>? = null
}
