/*
 * Publishes the result from a Retrofit response's body wrapper into the LiveData synchronously, so
 * it must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.AutoReadModel
import retrofit2.Response

fun autoReadFetch(liveData: MutableLiveData<AutoReadModel>, apiResponse: Response<BaseResponse<AutoReadModel>>) {
    val responseValue = apiResponse.body()?.getResult()
    // A missing result clears the value
    liveData.value = responseValue
}
