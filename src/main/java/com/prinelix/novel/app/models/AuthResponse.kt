package com.prinelix.novel.app.models

import bd.c_2

class AuthResponse(
    @c_2("result") val result: List<AuthModel>
) {
    @c_2("config") var authenticationInfo: Map<String, String>? = null
        /**
         * Settable only inside this class; outside readers see null until it is assigned.
         */
        private set
}
