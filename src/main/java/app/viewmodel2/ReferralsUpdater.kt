/*
 * Publishes the whole referrals model from a Retrofit response, or null if it has no body.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.UserReferralsModel
import retrofit2.Response

suspend fun referralsUpdater(it:Response<UserReferralsModel>, liveData:MutableLiveData<Any?>) {
    val res = it.body()
    res?.let {
        liveData.value = res
    } ?: kotlin.run {
        liveData.value = null
    }
}
