/*
 * Holds one mutable open flag, with data-class equality and copy.
 */
package com.prinelix.novel.app.mobile.events

data class OpenPrimeV2Fragment(
    var open: Boolean
)
