/*
 * Bottom sheet that shows who liked a comment, using the names passed to its constructor.
 * onViewCreated calls updateLikeText once the binding exists. The label is set only for one or two
 * names, so an empty list or three or more names leave the laid-out text.
 */
package app.payment

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.View
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import app.databinding.ItemCommentLikesBinding

/** A sheet the system builds again has no names, so its label stays as laid out. */
class CommentLikesFragment(private val superLikeBy: ArrayList<String> = ArrayList()): BaseBottomSheetFragment<ItemCommentLikesBinding, ViewModel>() {

    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun createBinding() = ItemCommentLikesBinding.inflate(layoutInflater)

    fun updateLikeText() {
        if(superLikeBy.isNotEmpty()){
            if (superLikeBy.size == 1)
                binding.label.text = "${superLikeBy[0]} Liked this comment"
            else if(superLikeBy.size == 2)
                binding.label.text = "${superLikeBy[0]} and ${superLikeBy[1]} Liked this comment"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLikeText()
    }
}
