/*
 * Lays rows out as a vertical list but refuses vertical scrolling, so drags never move them.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
