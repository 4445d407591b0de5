package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.OnboardingCategoriesModelWrapper

/**
 * Clears the onboarding categories LiveData by setting it to null, which notifies observers
 * synchronously.
 */
fun onboardingClear(liveData: MutableLiveData<OnboardingCategoriesModelWrapper?>) {
    liveData.value = null
}
