/*
 * Starts a phone-number check against the bureau endpoint over one specific Android Network and
 * reports the outcome as a Boolean in the given LiveData. A Retrofit service is built per call
 * with createRetrofitForNetwork, so the request goes out on the network passed in rather than the
 * default route. The request carries the fixed channel value, the phone, the stored device id and
 * a return URL under comicsApiRoot. postValue is used in both branches, so the result is delivered
 * from whatever thread the coroutine runs on.
 */
package app.viewmodel2

import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.network.ContentApiService
import app.network.HttpClientProvider
import com.prinelix.novel.app.shared.CommonLib
import app.config.UserPrefs
import kotlinx.coroutines.withContext

internal suspend fun ContentViewModel.IdVerificationRunner(network: Network, phone: String, data: MutableLiveData<Boolean>) {
        val channelId = "YOUR_BUREAU_CLIENT_ID"
        val deviceId = UserPrefs.deviceId
        val returnUrl = "https://" + CommonLib.ApiConfig.comicsApiRoot + "/user_api/user.redirect"
        val apiService: ContentApiService = HttpClientProvider.getInstance()
            .createRetrofitForNetwork(buildinfo.BuildValues.bureauUrl, network)
            .create(ContentApiService::class.java)
        val responseBureauOtpCall = apiService.initiateBureauAuth(
                channelId,
                phone,
                deviceId,
                returnUrl
            )
        if (!responseBureauOtpCall.isSuccessful()) data.postValue(false)
        else withContext(mainDispatcher){
            val code = responseBureauOtpCall.code()
            if (code >= 200 && code < 300) data.postValue(true)
            else data.postValue(false)
        }
    }
