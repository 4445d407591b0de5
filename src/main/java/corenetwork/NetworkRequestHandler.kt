package corenetwork

import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.network.ConfigApiRequest
import com.moengage.core.internal.model.network.DeviceAddRequest
import com.moengage.core.internal.model.network.LogRequest
import com.moengage.core.internal.model.network.ReportAddRequest
import com.moengage.core.internal.model.network.ReportAddResponse
import mapping.RequestMapper

/**
 * CoreModule Network Request Handler
 *
 * This class uses the ApiManager to send the CoreModule Request Models to the server
 * and the RequestMapper to map the responses to CoreModule models.
 *
 * @see [RequestMapper]
 * @see [ApiManager]
 */
internal class NetworkRequestHandler(private val apiManager: ApiManager): NetworkHandler {

    /**
     * Each handler owns one mapper, which turns raw ApiManager responses into CoreModule results.
     */
    private val requestMapper = RequestMapper()

    /**
     * Sending a log returns nothing, so no response is mapped here.
     */
    override fun sendLog(logRequest: LogRequest) {
        apiManager.sendLog(logRequest)
    }

    /**
     * The request goes out through ApiManager, and only the raw response is handed to the mapper.
     * Network access and response mapping stay separate.
     */
    override fun addDevice(deviceAddRequest: DeviceAddRequest): Boolean {
        return requestMapper.addDeviceResult(apiManager.addDeviceRequest(deviceAddRequest))
    }

    override fun fetchConfig(configApiRequest: ConfigApiRequest): NetworkResult {
        return requestMapper.configResult(apiManager.configRequest(configApiRequest))
    }

    override fun addReport(reportAddRequest: ReportAddRequest): ReportAddResponse {
        return requestMapper.reportResult(apiManager.reportRequest(reportAddRequest))
    }
}
