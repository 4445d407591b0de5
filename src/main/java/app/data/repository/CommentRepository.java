/*
 * Contract for fetching one comment, fetching a list by request and posting a comment; each method
 * takes a Kotlin Continuation and returns Object, per the coroutine convention.
 */
package app.data.repository;

import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.FetchCommentsRequest;
import kotlin.coroutines.Continuation;

public interface CommentRepository {
    Object fetchCommentById(String commentId, Continuation continuation);

    Object fetchComments(FetchCommentsRequest fetchCommentsRequest, Continuation continuation);

    Object postComment(CommentModel commentModel, Continuation continuation);
}
