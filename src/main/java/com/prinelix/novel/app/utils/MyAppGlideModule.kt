package com.prinelix.novel.app.utils

import a2.a_2
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Declares no members; all behaviour comes from a_2.
 */
@StabilityInferred(parameters = 0)
class MyAppGlideModule : a_2() {
}
