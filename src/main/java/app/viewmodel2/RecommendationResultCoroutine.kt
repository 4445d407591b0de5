/*
 * Publishes the result of a recommendation response, or null when the body is missing. It uses
 * setValue, so it must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.BaseRecommendationModel
import retrofit2.Response

internal class RecommendationResultCoroutine(
    private val data: MutableLiveData<BaseRecommendationModel?>,
    private val response: Response<Any>,
) {
    suspend operator fun invoke() {
        (response.body() as BaseResponse<*>?)?.let {
            data.value = it.getResult() as BaseRecommendationModel?
        } ?: kotlin.run {
            data.value = null
        }
    }
}
