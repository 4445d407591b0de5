package com.prinelix.novel.app.utils

import com.bumptech.glide.module.AppGlideModule
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Declares no members; all behaviour comes from AppGlideModule.
 */
@StabilityInferred(parameters = 0)
class MyAppGlideModule : AppGlideModule() {
}
