/*
 * Passes comment list fetches, single-comment lookups and comment posts straight to the repository
 * with no added logic; nullable arguments are forwarded unchecked.
 */
package com.prinelix.novel.app.shared.domain.usecases

import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.FetchCommentsRequest
import app.data.repository.CommentRepository

class CommentUseCase(
    private val repository: CommentRepository
) {

    suspend fun fetchComments(data: FetchCommentsRequest?) = repository.fetchComments(data)
    suspend fun fetchCommentById(key: String?) = repository.fetchCommentById(key)

    suspend fun postComment(data: CommentModel?) = repository.postComment(data)

}
