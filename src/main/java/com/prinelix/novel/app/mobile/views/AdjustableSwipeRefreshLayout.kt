package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh container of the media feed (MediaFeedBinding.swipeRefreshLayout). */
class AdjustableSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs)
