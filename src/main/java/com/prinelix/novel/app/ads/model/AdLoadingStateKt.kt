/*
 * Lets Java callers use AdLoadingStateKt.isLoaded(state), which is true only for LOADED.
 */
@file:JvmName("AdLoadingStateKt")

package com.prinelix.novel.app.ads.model

fun AdLoadingState.isLoaded(): Boolean = this == AdLoadingState.LOADED
