/*
 * Fetches continue-writing data on each loadContinueWriting call and publishes it through
 * screenState. A screen-load analytics event is logged only after a non-null response has been
 * stored. Eligibility is read from the launch configuration, and view clicks are logged on their
 * own coroutine.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseEventLogger
import app.share.unboxOrFalse
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import com.prinelix.novel.app.models.ScreenState
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContinueWritingViewModel(
    private val genericUseCase: ProfileUseCase,
    private val analyticsWrapper: FirebaseEventLogger
) : ViewModel() {

    private val _screenState = MutableStateFlow(ScreenState<ContinueWritingResponse>())
    val screenState: StateFlow<ScreenState<ContinueWritingResponse>> = _screenState.asStateFlow()

    /**
     * Returns the launched Job so a caller can cancel or await the fetch.
     */
    fun loadContinueWriting(): Job = viewModelScope.launch {
        val response = genericUseCase.fetchContinueWriting()
        // A null response leaves screenState as it was and logs nothing.
        if (response != null) {
            _screenState.update {
                it.copy(false, data = response as ContinueWritingResponse)
            }
            startAnalyticsTrackingFor()
        }
    }

    fun isContinueWritingEligible() =
        AppConfig.launchConfig?.continueWritingEligible.unboxOrFalse()

    fun trackView(viewId: String) = viewModelScope.launch {
        analyticsWrapper.logViewClick(viewId)
    }

    private fun startAnalyticsTrackingFor() = viewModelScope.launch {
        analyticsWrapper.logScreenLoad()
    }
}
