/*
 * Defines the closed set of navigation outcomes the splash flow can emit; SplashActivity maps each
 * subtype to one destination, and showBack defaults to false.
 */
package com.prinelix.novel.app.ui.splash

import androidx.annotation.Keep
import com.prinelix.novel.app.models.OnboardingStatesModel

sealed class SplashEvent {
    data object GoToFeed : SplashEvent()

    @Keep
    data class GoToWalkThrough(val existingUserAuth: String?=null, val showBack: Boolean=false) : SplashEvent()

    @Keep
    data class LoginExistingUser(val uid: String, val showBack: Boolean=false) : SplashEvent()

    @Keep
    data class GoToOnBoardingForDetails(val onBoardingStatesModel: OnboardingStatesModel) :
        SplashEvent()

    @Keep
    data class RedirectToHome(val onBoardingStatesModel: OnboardingStatesModel) :
        SplashEvent()
}
