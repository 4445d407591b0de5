/*
 * Gson model for a book list response: a status code plus a mutable list of books that stays null
 * when result is absent.
 */
package com.prinelix.novel.app.onboarding.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.BookModel

@Keep
data class ExploreBooks(
    @field:SerializedName("status") val status: Int,
    @field:SerializedName("result") var result: MutableList<BookModel>? = null
) {
    override fun toString(): String {
        return "ExploreBooks(status=$status, result=$result)"
    }
}
