package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of a feed row that scrolls across inside the feed, which scrolls down.
 */
class HorizontalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
