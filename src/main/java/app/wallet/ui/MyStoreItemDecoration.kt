package app.wallet.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.dpToPixelsInt

/** Keeps the store's rows 16dp in from the screen's sides. */
class MyStoreItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 16.dpToPixelsInt()
        outRect.right = 16.dpToPixelsInt()
    }
}
