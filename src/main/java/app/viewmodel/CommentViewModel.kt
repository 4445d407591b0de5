/*
 * Holds the comment list and the flat reply list for a story screen, and publishes changes through
 * two LiveData streams that both start in the Loading state. fetchComments requests a page using
 * the stored nextPtr cursor, can put a single comment fetched by id at the top, and appends the
 * results to comments. The insert, update, remove and like methods rebuild the relevant list,
 * store it back and post a Success that wraps it. addReply stores a parent followed by its
 * replies, and getParentWithReplies folds that layout back into one parent. Likes need a logged-in
 * user; otherwise an EventBus event is posted and no list changes.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.chapter.ChapterInfo
import app.dialogs.CoroutineLaunchers.launchWithExceptionHandler
import app.promptconfig.PromptConfigs
import app.share.isNotEmptyList
import app.share.toArrayList
import app.tooltip.CommentUtils
import com.prinelix.novel.app.mobile.events.LoginAndLikeEvent
import com.prinelix.novel.app.mobile.events.OpenPromptPopupEvent
import com.prinelix.novel.app.models.CommentListUIData
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.FetchCommentsRequest
import com.prinelix.novel.app.models.PromptConfigModel
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.CommentUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

class CommentViewModel(
    private val commentsUseCase: CommentUseCase,
    private val userUseCase: UserUseCase,
    private val fireBaseEventUseCase: AnalyticsEventTracker
) : ViewModel() {

    /**
     * Handed to every coroutine this ViewModel starts, through launchWithExceptionHandler and the
     * liveData builder, under the standard CoroutineExceptionHandler key.
     */
    private val exceptionHandler = CommentExceptionHandler(CoroutineExceptionHandler)

    private val commentsMutableLiveData by lazy {
        createCommentsLiveData()
    }

    /**
     * Reading the lazy delegate here forces it during construction, so the stream exists from the
     * start with Loading as its initial value.
     */
    val commentsLiveData: LiveData<BaseResponseState<*>> = commentsMutableLiveData

    private fun createCommentsLiveData() = MutableLiveData<BaseResponseState<*>>(BaseResponseState.Loading)

    private val repliesMutableLiveData by lazy {
        createRepliesLiveData()
    }

    val repliesLiveData: LiveData<BaseResponseState<*>> = repliesMutableLiveData

    private fun createRepliesLiveData() = MutableLiveData<BaseResponseState<*>>(BaseResponseState.Loading)

    /**
     * Fallback for a failed fetch when comments were already loaded: it publishes the current list
     * again so the screen keeps it instead of showing the failure. It posts nothing when the list
     * is null or empty.
     */
    private fun postComments() {
        if (!comments.isNullOrEmpty()) {
            val success = BaseResponseState.Success(CommentListUIData(comments!!.toArrayList()))
            commentsMutableLiveData.postValue(success)
        }
    }

    /**
     * Appends one fetched page to comments instead of replacing it, so repeated fetches with the
     * advancing nextPtr build up the whole list. The cursor is always overwritten from the
     * response, while userDetails is replaced only when the response carries a non-empty map.
     */
    private fun handleFetchedComments(validState: BaseResponseState.Success<*>) {
        if (comments == null) {
            comments = arrayListOf()
        }
        // add the comments to global comment list
        if ((validState.data as CommentModelWrapper).commentModelList.isNotEmpty()) {
            comments?.addAll((validState.data as CommentModelWrapper).commentModelList as ArrayList<CommentModel>)
        }

        nextPtr = (validState.data as CommentModelWrapper).nextPtr
        if ((validState.data as CommentModelWrapper).userDetails.isNotEmpty()) {
            userDetails = (validState.data as CommentModelWrapper).userDetails as HashMap<String, Any>
        }
        comments?.toArrayList()?.let {
            commentsMutableLiveData.postValue(BaseResponseState.Success(CommentListUIData(it)))
        }
    }

    /**
     * Toggles the like on a top-level comment, or on a reply inside it when parentComment is
     * given. It maps over comments and replaces only the entry whose id matches: the parent's id
     * if there is a parent, else the comment's own id. A top-level like on an entry with
     * likesCount 4 gives a liked entry with 5; an unlike from 4 gives 3.
     */
    private fun applyLikeToComments(
        comment: CommentModel,
        parentComment: CommentModel?,
        isLiked: Boolean
    ) {
        comments?.toArrayList()?.map { commentModel ->
            val parentCommentId = parentComment?.commentId ?: comment.commentId
            return@map if (commentModel.commentId == parentCommentId) {
                val updatedCommentModel = commentModel.clone()
                if (parentComment == null) {
                    // logic to update the flag when a top level comment is liked or unliked
                    // update liked by current user flag and superLikedBy list (if needed)
                    updatedCommentModel.isLikedByLoggedInUser = isLiked
                    updatedCommentModel.likesCount =
                        if (isLiked) updatedCommentModel.likesCount + 1 else updatedCommentModel.likesCount - 1
                    if (isLiked) {
                        // A superlike is added only when userDetails has the current uid as a key
                        // and this user has not already superliked the comment. The uid is then
                        // appended to superLikedBy, which is created if it is null, and the
                        // superlike is tracked.
                        if (userDetails?.containsKey(CommonLib.getUid()) == true &&
                            !with(CommentUtils) { updatedCommentModel.isSuperLikedByCurrentUser() }
                        ) {
                            if (updatedCommentModel.superLikedBy == null)
                                updatedCommentModel.superLikedBy = arrayListOf()
                            updatedCommentModel.superLikedBy?.add(CommonLib.getUid())
                            // track the superlike
                            fireBaseEventUseCase.trackUnratedComment(
                                updatedCommentModel,
                                "superlike"
                            )
                        }
                    } else if (with(CommentUtils) { updatedCommentModel.isSuperLikedByCurrentUser() }) {
                        // On unlike, the current uid is removed from superLikedBy, but only if the
                        // current user had superliked the comment.
                        updatedCommentModel.superLikedBy?.remove(CommonLib.getUid())
                    }
                } else {
                    // logic to update the flag when a reply is liked or unliked
                    updatedCommentModel.replies = updatedCommentModel.replies.toArrayList().map {
                        return@map if (it.commentId == comment.commentId) {
                            val updatedReplyModel = it.clone()
                            updatedReplyModel.isLikedByLoggedInUser = isLiked
                            updatedReplyModel.likesCount =
                                if (isLiked) updatedReplyModel.likesCount + 1 else updatedReplyModel.likesCount - 1
                            updatedReplyModel
                        } else it
                    }
                }
                updatedCommentModel
            } else {
                commentModel
            }
        }.let { comments ->
            this.comments = comments as ArrayList<CommentModel>
            val success = BaseResponseState.Success(CommentListUIData(comments))
            commentsMutableLiveData.postValue(success)
        }
    }

    /**
     * Like or unlike a comment, or one of its replies when a parent comment is given
     */
    fun likeReply(commentModel: CommentModel, parentComment: CommentModel?, source: String?) {
        launchWithExceptionHandler(viewModelScope, exceptionHandler) {
            // If the user is not logged in then return event to login
            if (!CommonLib.isLoggedIn()) {
                // Logged-out users in the India or US regions get the configured "like" prompt
                // popup, with "|like" appended to source. Everyone else gets a plain login event
                // that carries source. In both cases the coroutine stops without changing any
                // list.
                if (CommonLib.isIndia() || CommonLib.isUsRegion()) {
                    EventBus.getDefault().post(
                        OpenPromptPopupEvent(
                            PromptConfigs.prompts["like"] as PromptConfigModel?,
                            source + "|like"
                        )
                    )
                } else {
                    EventBus.getDefault().post(LoginAndLikeEvent(source))
                }
                return@launchWithExceptionHandler
            }

            // if comment is already liked then unlike it
            if (commentModel.isLikedByLoggedInUser) {
                userUseCase.saveEntry(1, commentModel.commentId)
                applyLikeToComments(commentModel, parentComment, false)
            } else {
                // else add like to the comment
                userUseCase.saveAction(ChapterInfo(1, commentModel.commentId))
                applyLikeToComments(commentModel, parentComment, true)
            }

            // The local list is updated and the new state posted before this request is made.
            userUseCase.sendAction(
                commentModel.commentId,
                "comment",
                if (commentModel.isLikedByLoggedInUser) 8 else 1,
                "",
                commentModel.storyId
            )

        }
    }

    /**
     * Toggles a like inside the replies list, not comments, and publishes the result on
     * repliesLiveData. Only the entry with a matching id changes: a like adds one to likesCount
     * and an unlike subtracts one. There is no region-specific prompt and no superlike handling
     * here, unlike likeReply.
     */
    fun likeComment(commentModel: CommentModel, source: String?) {
        launchWithExceptionHandler(viewModelScope, exceptionHandler) {
            // If the user is not logged in then return event to login
            if (!CommonLib.isLoggedIn()) {
                EventBus.getDefault().post(LoginAndLikeEvent(source))
                return@launchWithExceptionHandler
            }

            // if comment is already liked then unlike it
            if (commentModel.isLikedByLoggedInUser) {
                userUseCase.saveEntry(1, commentModel.commentId)
                replies = replies?.toArrayList()?.map { comment ->
                    return@map if (comment.commentId == commentModel.commentId) {
                        val commentModelClone = comment.clone()
                        commentModelClone.isLikedByLoggedInUser = false
                        commentModelClone.likesCount--
                        commentModelClone
                    } else {
                        comment
                    }
                } as ArrayList<CommentModel>
                repliesMutableLiveData.postValue(BaseResponseState.Success(CommentListUIData(replies!!)))
            } else {
                // else add like to the comment
                userUseCase.saveAction(ChapterInfo(1, commentModel.commentId))
                replies = replies?.toArrayList()?.map { comment ->
                    return@map if (comment.commentId == commentModel.commentId) {
                        val commentModelClone = comment.clone()
                        commentModelClone.isLikedByLoggedInUser = true
                        commentModelClone.likesCount++
                        commentModelClone
                    } else {
                        comment
                    }
                } as ArrayList<CommentModel>
                repliesMutableLiveData.postValue(BaseResponseState.Success(CommentListUIData(replies!!)))
            }

            userUseCase.sendAction(
                commentModel.commentId,
                "comment",
                if (commentModel.isLikedByLoggedInUser) 8 else 1,
                "",
                commentModel.storyId
            )

        }
    }

    /**
     * Each call returns a new LiveData whose block runs on Dispatchers.IO once the LiveData has an
     * active observer, and emits the postComment result. It does not touch comments or the two
     * streams above.
     */
    fun getCommentLiveData(commentModel: CommentModel) =
        liveData(Dispatchers.IO + exceptionHandler) {
            emit(commentsUseCase.postComment(commentModel))
        }

    // remove a comment from the global comment list
    fun removeComment(commentIndex: Int) {
        val commentList = comments?.toArrayList() ?: arrayListOf()
        // commentIndex must lie in 0 until size, or removeAt throws. When comments is null the
        // list is empty, so any index throws.
        commentList.removeAt(commentIndex)
        comments = commentList
        commentsMutableLiveData.postValue(BaseResponseState.Success(CommentListUIData(commentList)))
    }

    /**
     * remove a reply from global reply list
     */
    fun removeReply(removeReplyIndex: Int) {
        val replyList = replies?.toArrayList() ?: arrayListOf()
        // The same index rule as removeComment applies; on a null replies list any index is out of
        // range.
        replyList.removeAt(removeReplyIndex)
        replies = replyList
        repliesMutableLiveData.postValue(BaseResponseState.Success(CommentListUIData(replyList)))
    }

    /**
     * add a new reply to the global reply list
     */
    fun addReply(parentComment: CommentModel) {
        launchWithExceptionHandler(viewModelScope, exceptionHandler) {
            // Appends rather than resets. On an empty list the parent lands at index 0 with its
            // replies after it, which is the layout getParentWithReplies expects. Calling again
            // without clearReplies adds a second group after the first.
            if (replies == null) replies = arrayListOf()
            replies?.add(parentComment)
            if (parentComment.replies.isNotEmpty()) {
                replies?.addAll(parentComment.replies)
            }
            replies?.toArrayList()?.let {
                val success = BaseResponseState.Success(CommentListUIData(it))
                repliesMutableLiveData.postValue(success)
            }
        }
    }

    /**
     * Update a comment in the global comment list and emit the value via live data
     */
    fun updateComment(updatedCommentIndex: Int, comment: CommentModel, repliedCommentIndex: Int = -1) {
        val commentList = comments?.toArrayList() ?: arrayListOf()
        // A non-negative repliedCommentIndex moves the entry: it is removed at that index, then
        // comment is inserted at updatedCommentIndex, counted after the removal. For [A, B, C],
        // repliedCommentIndex 2, updatedCommentIndex 0 and comment C2, the result is [C2, A, B].
        // Otherwise the entry at updatedCommentIndex is replaced in place.
        if (repliedCommentIndex > -1) {
            commentList.removeAt(repliedCommentIndex)
            commentList.add(updatedCommentIndex, comment)
        } else {
            commentList[updatedCommentIndex] = comment
        }
        comments = commentList as ArrayList<CommentModel>
        // The view is asked to scroll to updatedCommentIndex, the final position of the changed
        // entry.
        val success =
            BaseResponseState.Success(CommentListUIData(commentList, smoothScrollPosition = updatedCommentIndex)) as BaseResponseState<CommentListUIData>
        commentsMutableLiveData.postValue(success)
    }

    /**
     * Update a reply in the global reply list
     */
    fun replaceReply(updatedReplyIndex: Int, reply: CommentModel) {
        val replyList = replies?.toArrayList() ?: arrayListOf()
        // The index must already exist, because set does not grow the list.
        replyList[updatedReplyIndex] = reply
        replies = replyList
        repliesMutableLiveData.postValue(
            BaseResponseState.Success(
                CommentListUIData(
                    replyList,
                    smoothScrollPosition = updatedReplyIndex
                )
            )
        )
    }

    /**
     * Inserts into comments, not replies, at newReplyIndex, which may range from 0 to the current
     * size. The view is asked to scroll to the new entry.
     */
    fun insertComment(newReplyIndex: Int, comment: CommentModel) {
        val commentList = comments?.toArrayList() ?: arrayListOf()
        commentList.add(newReplyIndex, comment)
        comments = commentList
        val success =
            BaseResponseState.Success(CommentListUIData(commentList, smoothScrollPosition = newReplyIndex))
        commentsMutableLiveData.postValue(success)
    }

    /**
     * Works like insertComment, but on replies and repliesLiveData.
     */
    fun insertReply(newReplyIndex: Int, reply: CommentModel) {
        val replyList = replies?.toArrayList() ?: arrayListOf()
        replyList.add(newReplyIndex, reply)
        replies = replyList
        repliesMutableLiveData.postValue(
            BaseResponseState.Success(
                CommentListUIData(
                    replyList,
                    smoothScrollPosition = newReplyIndex
                )
            )
        )
    }

    fun clearReplies() {
        // Empties the list in place without posting, so repliesLiveData keeps the last posted
        // state until another reply change is published.
        replies?.clear()
    }

    fun fetchComments(storyId: String?, storyModelType: String?, commentId: String? = null) {
        launchWithExceptionHandler(viewModelScope, exceptionHandler) {
            // Loading is posted first. The by-id request is awaited before the page request
            // starts, so the two requests run one after the other.
            commentsMutableLiveData.postValue(BaseResponseState.Loading)
            val commentByIdResponse = if (commentId != null) {
                async {
                    commentsUseCase.fetchCommentById(commentId)
                }.await()
            } else {
                null
            }

            val commentListResponseDeferred = async {
                commentsUseCase.fetchComments(
                    FetchCommentsRequest(
                        storyId,
                        storyModelType,
                        nextPtr
                    )
                )
            }
            val commentListResponse = commentListResponseDeferred.await()
            // Only the single comment arrived: it alone becomes comments, replacing whatever was
            // there, and nextPtr is left unchanged.
            if (commentByIdResponse is BaseResponseState.Success<*> && commentListResponse !is BaseResponseState.Success<*>) {
                val commentByIdDetails = (commentByIdResponse as BaseResponseState.Success<*>).data
                val commentList =
                    ((commentByIdDetails)as CommentModelWrapper).commentModelList as ArrayList<CommentModel>
                comments = commentList
                val success = BaseResponseState.Success(CommentListUIData(commentList))
                commentsMutableLiveData.postValue(success)
            } else if (commentByIdResponse !is BaseResponseState.Success<*> && commentListResponse is BaseResponseState.Success<*>) {
                handleFetchedComments(commentListResponse)
            } else {
                // Reached when both requests succeeded, or when the page did not. When both
                // succeeded, the fetched comment is filtered out of the page by id and placed at
                // index 0, so it appears once, at the top. For example, page [X, Y, Z] with
                // commentId Y and fetched [Y] becomes [Y, X, Z] before it is appended.
                var comments = arrayListOf<CommentModel>()
                if (commentListResponse is BaseResponseState.Success<*>) {

                    // additional line to clear all duplicate comments
                    comments.addAll((commentListResponse.data as CommentModelWrapper).commentModelList)
                    var refreshedComments = comments.filter {
                        it.commentId != commentId
                    }.toMutableList()

                    if (commentByIdResponse is BaseResponseState.Success<*>) {
                        refreshedComments = refreshedComments.apply {
                            this.addAll(
                                0,
                                (commentByIdResponse.data as CommentModelWrapper).commentModelList
                            )
                        }
                    }

                    (commentListResponse.data as CommentModelWrapper).commentModelList = refreshedComments

                    handleFetchedComments(commentListResponse)
                } else if (commentListResponse is BaseResponseState.Failure) {
                    if (isNotEmptyList(this@CommentViewModel.comments)) {
                        postComments()
                    } else {
                        commentsMutableLiveData.postValue(commentListResponse)
                    }
                }
            }
        }
    }

    /**
     * Treats the first entry of replies as the parent and the rest as its replies. The replies are
     * copied out of replies, so later changes to replies do not show through them. Returns null when
     * replies is null or empty.
     */
    fun getParentWithReplies(): CommentModel? {
        if (replies != null && replies?.isNotEmpty()!!) {
            var parentReply: CommentModel? = null
            if (replies?.size!! > 1) {
                parentReply = replies!![0]
                // The first entry is changed in place: its replies field is overwritten with the
                // copied rest, and the same object stays at index 0 of replies.
                parentReply.replies = replies!!.subList(1, replies!!.size).toList()
            } else {
                parentReply = replies!![0]
            }
            return parentReply
        }
        return null
    }

    /**
     * Holds the pages gathered by fetchComments, edited by the index-based methods. It is null
     * until first set, and its setter is private.
     */
    var comments: ArrayList<CommentModel>? = null
        private set
    /**
     * Paging cursor sent with each fetch. It starts at 0 and is changed only by
     * handleFetchedComments.
     */
    var nextPtr = 0
        private set
    /**
     * Read only through containsKey with the current uid, to decide whether a like also becomes a
     * superlike.
     */
    var userDetails: HashMap<String, Any>? = null
        private set
    /**
     * Flat reply thread, with the parent first and then its replies, as built by addReply.
     */
    var replies: ArrayList<CommentModel>? = null
        private set
}
