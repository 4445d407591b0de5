/*
 * Wraps the remote comment calls in BaseResponseState: a success carries the payload, and a
 * failure goes through BaseResponseState.getFailureState. Fetched comments also pass through
 * markLikedComments, which mutates the wrapper in place. It removes comments whose creator uid is
 * in SharingState.blockedUids and then sets each remaining comment's and reply's liked flag. A
 * comment or reply counts as liked when its id is a key in the map that
 * localDataSource.getMapForList returns.
 */
package app.data.repository

import app.share.isNotEmptyList
import app.share.unboxOrFalseSafe
import app.viewmodel2.ContentViewModel
import app.viewmodel2.LocalDataSource
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.FetchCommentsRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.SharingState

class CommentRepositoryImpl(
    private val defaultDataSource: ContentViewModel,
    private val localDataSource: LocalDataSource
) : CommentRepository {

    override suspend fun postComment(commentModel: CommentModel): BaseResponseState<CommentModel> =
        when (val result = defaultDataSource.postComment(commentModel)) {
            is NetworkResponse.Success -> BaseResponseState.Success(result.result)
            is NetworkResponse.Failure -> BaseResponseState.getFailureState(result)
        }

    override suspend fun fetchCommentById(commentId: String) {
        TODO("Not yet implemented")
    }

    override suspend fun fetchComments(params: FetchCommentsRequest): BaseResponseState<CommentModelWrapper> =
        when (val result = defaultDataSource.fetchComments(params)) {
            is NetworkResponse.Success -> BaseResponseState.Success(markLikedComments(result.result))
            is NetworkResponse.Failure -> BaseResponseState.getFailureState(result)
        }

    // Drops comments from blocked creators and flags the comments and replies the user has liked.
    private fun markLikedComments(commentModelWrapper: CommentModelWrapper): CommentModelWrapper =
        commentModelWrapper.apply {
            // An empty list is returned untouched and no local lookup runs.
            if (commentModelList.isNotEmpty()) {
                val visibleComments = commentModelList
                    .filterNot { it.commentCreatorUid in SharingState.blockedUids }
                // Blocked comments are removed before this call, so one lookup covers exactly the
                // comments that stay visible. If the returned map is null, containsKey yields a
                // null Boolean, which unboxOrFalseSafe converts.
                val localCommentModels = localDataSource.getMapForList(visibleComments.map { it.commentId }, 1)
                // The filtered list replaces the original, and apply changes each surviving
                // comment object in place rather than copying it.
                commentModelList = visibleComments
                    .map { commentModel ->
                        commentModel.apply {
                            setLikedByLoggedInUser(localCommentModels?.containsKey(commentId).unboxOrFalseSafe())
                            // Each comment that has replies makes its own lookup. For example, a
                            // page of three visible comments where two have replies makes three
                            // getMapForList calls in total.
                            if (replies.isNotEmptyList()) {
                                val localReplies = localDataSource.getMapForList(replies.map { it.commentId }, 1)
                                replies = replies
                                    .map {
                                        it.apply {
                                            setLikedByLoggedInUser(
                                                localReplies?.containsKey(commentId).unboxOrFalseSafe()
                                            )
                                        }
                                    }
                            }
                        }
                    }
            }
        }
}
