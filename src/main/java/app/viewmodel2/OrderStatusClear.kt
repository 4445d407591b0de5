package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.OrderStatusModel

/**
 * Clears the order status LiveData by setting its value to null.
 */
fun orderStatusClear(liveData: MutableLiveData<OrderStatusModel?>) {
    liveData.value = null
}
