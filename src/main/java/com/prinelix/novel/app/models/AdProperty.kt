/*
 * String values for AdModel.adProperty, with the annotation used as a marker on that field. A
 * check below groups some of these values.
 */
package com.prinelix.novel.app.models

annotation class AdProperty {
    companion object {
        const val AD_LOCKED_EPISODE = "AD_LOCKED_EPISODE"
        const val COIN = "COIN"
        const val AD_LOCKED_DEDUCT = "AD_LOCKED_DEDUCT"
        const val DEFAULT = "DEFAULT"
        const val PREMIUM_WITH_COIN = "PREMIUM_WITH_COIN"
        const val FREE_COIN = "FREE_COIN"
        const val OFFER_PACK = "OFFER_PACK"
        const val SPONSERED_AD = "SPONSERED_AD"
        const val NO_AD_PACK = "NO_AD_PACK"
        const val NEW_COIN_AD = "NEW_COIN_AD"
        const val AUDIO_SNIPPET = "audio_snippet"
    }
}

/**
 * True for exactly six values: COIN, PREMIUM_WITH_COIN, AD_LOCKED_EPISODE, OFFER_PACK, NEW_COIN_AD
 * and SPONSERED_AD. Null and the other constants give false, and matching is case-sensitive.
 */
fun String?.isPlayerInternalSheetAd(): Boolean {
    return this == AdProperty.COIN
            || this == AdProperty.PREMIUM_WITH_COIN
            || this == AdProperty.AD_LOCKED_EPISODE
            || this == AdProperty.OFFER_PACK
            || this == AdProperty.NEW_COIN_AD
            || this == AdProperty.SPONSERED_AD
}
