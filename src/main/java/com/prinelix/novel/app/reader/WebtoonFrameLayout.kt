package com.prinelix.novel.app.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.max
import kotlin.math.min

/**
 * The frame of one webtoon page; WebtoonRecyclerView lets it take scrolling first, so a tall page
 * image pans to its end before the list moves on.
 */
class WebtoonFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val target: WebtoonImageView
        get() = children.first { it is WebtoonImageView } as WebtoonImageView

    /**
     * Pans the page image by as much of dy as it can take and returns that part.
     */
    fun consumeScroll(dy: Int): Int {
        val image = target
        val consumed = if (dy > 0) min(dy, image.scrollRange - image.scroll) else max(dy, -image.scroll)
        if (consumed != 0) image.scrollImageBy(consumed)
        return consumed
    }
}
