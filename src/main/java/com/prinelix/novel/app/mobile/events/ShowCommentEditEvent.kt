/*
 * Holds one reassignable CommentModel; as a plain class, its equality is by identity.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

class ShowCommentEditEvent(var commentModel: CommentModel)
