package com.prinelix.novel.app.models

import bd.c_2

/**
 * The generated equals and hashCode compare count alone and ignore inherited UserModel state.
 */
data class FanUserModel(
    @c_2("count") var count: Int
) : UserModel()
