/*
 * Publishes the bank list from a Retrofit response into LiveData, or null when the response has no
 * body.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaymentAllBanksResponseWrapper
import retrofit2.Response

suspend fun bankListUpdater(it: Response<PaymentAllBanksResponseWrapper>, liveData: MutableLiveData<Any>) {
    val response = it.body()
    response?.let {
        liveData.value = response.allBanks
    } ?: kotlin.run {
        liveData.value = null
    }
}
