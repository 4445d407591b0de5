/*
 * Turns the onboarding-states result requested by WalkthroughFragment's close (skip) icon into the
 * next screen. It runs the same three branches as ContinueLoginCallback: launch the steps screen
 * with the fetched model, launch it with a built default model, or open the feed. The progress
 * overlay that onSkipClicked showed is hidden first. The fragment must still be attached, as
 * requireActivity is called on every branch.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Intent
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.shared.CommonLib
import app.share.setGone

internal class SkipLoginCallback(private val fragment: WalkthroughFragment) : WalkthroughFragment.OnStatesLoadedListener {
    override fun onResult(model: OnboardingStatesModel?) {
        fragment.walkthroughActivity?.progressOverlay?.setGone()
        // Models rejected here fall to the else branch, where null and non-null are handled apart.
        if (CommonLib.hasRequiredOnboardingStates(model)) {
            val intent = Intent(fragment.requireActivity(), OnBoardingStepsActivity::class.java).apply {
                this.action = "details"
                // isSkip, the states model and the fragment's showBack travel as extras to the
                // steps activity.
                this.putExtra("isSkip", true)
                this.putExtra("onboarding_states_extra", model)
                this.putExtra("show_back", fragment.showBack)
            }
            fragment.startActivityForResult(intent, 321)
            // Tracked only on the two launch paths, after the activity start.
            fragment.fireBaseEventUseCase.trackLoginSkip()
        } else {
            if (model == null) {
                val list = arrayListOf<OnboardingStatesModel.State>()
                list.add(OnboardingStatesModel.State(true, "gender_pref", null))
                list.add(OnboardingStatesModel.State(true, "onb_comic", null))
                // The fallback model has a null first field and the two default states in order.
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
                // The feed receives the model's adDeepLink, with no steps screen in between.
                CommonLib.openFeedActivity(
                    fragment.requireActivity(),
                    model.adDeepLink
                )
            }

        }
    }
}
