package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.OrderStatusModel
import retrofit2.Response

/**
 * Publishes the order status body to the LiveData; an error or empty response, whose body is null,
 * clears the value.
 */
fun orderStatusFetch(apiResponse: Response<OrderStatusModel>, liveData: MutableLiveData<OrderStatusModel?>) {
    val responseValue = apiResponse.body()
    if (responseValue != null) {
        liveData.value = responseValue
    } else {
        liveData.value = null
    }
}
