/*
 * Asks a bureau discovery endpoint, reached over one given Android network, whether this device is
 * supported, and publishes the answer as a Boolean. A Retrofit client bound to that network is
 * built on each call. An HTTP failure or a missing body publishes false; otherwise the body's
 * supported flag is published.
 */
package app.viewmodel2

import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.config.UserPrefs
import app.network.ContentApiService
import app.network.HttpClientProvider
import com.prinelix.novel.app.models.BureauDiscoverResponseModel
import kotlinx.coroutines.withContext

internal class BureauVerifyCoroutine(
    private val network: Network,
    private val viewModel: ContentViewModel,
    private val data: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke() {
            val contentRetrofit = HttpClientProvider.getInstance()
                .createRetrofitForNetwork(buildinfo.BuildValues.bureauUrl, network)
                .create(ContentApiService::class.java)
            val deviceId = UserPrefs.deviceId
            val response = contentRetrofit.discoverBureauAuth("YOUR_BUREAU_CLIENT_ID", deviceId)
            if (!response.isSuccessful) {
                data.postValue(false)
                return
            }
            // postValue is used even on the main dispatcher, so observers get the value on a later
            // main-thread pass, not right away.
            withContext(viewModel.mainDispatcher) {
                val result = (response.body() as BureauDiscoverResponseModel?)
                if (result != null) {
                    data.postValue(result.supported)
                } else {
                    data.postValue(false)
                }
            }
    }
}
