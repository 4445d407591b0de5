package com.prinelix.novel.app.models

import bd.c_2

/**
 * Renaming a constant leaves the string attached to it unchanged.
 */
enum class ExhaustType {
    @c_2("earn_coins")
    EARN_COINS,
    
    @c_2("ad_exhaust")
    AD_EXHAUST
}
