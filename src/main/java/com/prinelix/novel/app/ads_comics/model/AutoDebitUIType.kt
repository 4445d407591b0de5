/*
 * Holds string constants naming the auto-debit UI styles: icon, toggle and radio.
 */
package com.prinelix.novel.app.ads_comics.model

annotation class AutoDebitUIType {
    companion object {
        const val ICON = "ICON"
        const val TOGGLE = "TOGGLE"
        const val RADIO = "RADIO"
    }
}
