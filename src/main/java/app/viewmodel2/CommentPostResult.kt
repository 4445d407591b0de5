/*
 * Publishes the posted comment's wrapper to the given LiveData; setValue requires the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.CommentModelWrapper

internal suspend fun ContentViewModel.CommentPostResult(data: MutableLiveData<CommentModelWrapper>, wrapper: CommentModelWrapper) { data.value = wrapper }
