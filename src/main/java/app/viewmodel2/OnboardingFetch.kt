package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.OnboardingCategoriesModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import retrofit2.Response

/**
 * Stores the current time as the latest onboarding call, then publishes the response body to the
 * LiveData, or null when the body is absent.
 */
fun onboardingFetch(apiResponse: Response<OnboardingCategoriesModelWrapper>, liveData: MutableLiveData<OnboardingCategoriesModelWrapper?>) {
    // The timestamp is saved before the body is checked, so empty or failed responses still count
    // as a call.
    CommonLib.setRecentOnboardingCallTime(System.currentTimeMillis())
    val responseValue = apiResponse.body()
    if (responseValue != null) {
        liveData.value = responseValue
    } else {
        liveData.value = null
    }
}
