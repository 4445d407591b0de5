/*
 * Turns the onboarding-states result requested by WalkthroughFragment's continue button into the
 * next screen. onResult first hides the progress overlay. It then starts OnBoardingStepsActivity
 * with the fetched or a built fallback model, or opens the feed. It reads showBack and
 * fireBaseEventUseCase from the fragment it holds, so it must run while that fragment is attached,
 * since requireActivity throws otherwise.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Intent
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.shared.CommonLib
import app.share.setGone

internal class ContinueLoginCallback(private val fragment: WalkthroughFragment) : WalkthroughFragment.OnStatesLoadedListener {
    override fun onResult(model: OnboardingStatesModel?) {
        // This undoes the setVisible that onContinueClicked did before the fetch.
        fragment.walkthroughActivity?.progressOverlay?.setGone()
        if (CommonLib.hasRequiredOnboardingStates(model)) {
            val intent =
                Intent(fragment.requireActivity(), OnBoardingStepsActivity::class.java).apply {
                    this.action = "details"
                    this.putExtra("isSkip", true)
                    this.putExtra("onboarding_states_extra", model)
                    this.putExtra("show_back", fragment.showBack)
                }
            // Started from the fragment so the result returns to it; both launch paths use the
            // same request code.
            fragment.startActivityForResult(intent, 321)
            fragment.fireBaseEventUseCase.trackLoginSkip()
        }else{
            if (model == null) {
                val list = arrayListOf<OnboardingStatesModel.State>()
                // With no model, a two-state list is built (gender_pref, then onb_comic, each
                // created with true and null) so the steps screen still opens.
                list.add(OnboardingStatesModel.State(true, "gender_pref", null))
                list.add(OnboardingStatesModel.State(true, "onb_comic", null))
                val onboardingState = OnboardingStatesModel(null, list)
                val intent = Intent(fragment.requireActivity(), OnBoardingStepsActivity::class.java).apply {
                    this.action = "details"
                    this.putExtra("isSkip", true)
                    this.putExtra("onboarding_states_extra", onboardingState)
                    this.putExtra("show_back", fragment.showBack)
                }
                fragment.startActivityForResult(intent, 321)
                fragment.fireBaseEventUseCase.trackLoginSkip()
            }else{
                // A non-null model rejected by the check goes straight to the feed with its
                // adDeepLink, and no login-skip event is tracked.
                CommonLib.openFeedActivity(
                    fragment.requireActivity(),
                    model.adDeepLink
                )
            }

        }
    }
}
