package feed

import androidx.recyclerview.widget.RecyclerView

/**
 * A feed row that holds a list of its own, whose scroll state the feed keeps by the row's id.
 */
interface NestedListHolder {
    fun getId(): String
    fun getLayoutManager(): RecyclerView.LayoutManager?
}
