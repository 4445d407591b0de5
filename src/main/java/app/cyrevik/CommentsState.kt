/*
 * Holds a comment list with its context, view model, extras and adapter callback. Only setComments
 * changes state, by swapping in a new list reference.
 */
package app.cyrevik

import android.content.Context
import app.viewmodel.ContentViewModel
import com.prinelix.novel.app.mobile.adapters.CommentAdapter

class CommentsState(
    private val context: Context,
    private val userViewModel: ContentViewModel,
    private var comments: ArrayList<*>,
    private val extras: HashMap<*, *>? = null,
    listener: CommentsListener? = null,
    private val adapterCallback: CommentAdapter.CommentAdapterCallback? = null
) {
    fun setComments(updatedComments: ArrayList<*>) {
        this.comments = updatedComments
    }

    /**
     * Declares no methods.
     */
    interface CommentsListener {}
}
