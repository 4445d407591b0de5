/*
 * Shows the settings pane and opens its sub-screens by swapping fragments in the activity's
 * R.id.at container. A newInstance argument can send the pane straight to one sub-screen when its
 * view is first built. The remaining rows get their visibility and click handlers in
 * onViewCreated. Logout clears local data on an IO coroutine, then restarts the app at the splash
 * screen with a cleared task, and the privacy-options row appears only when the consent SDK
 * reports it as required.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import tracking.MoEngageTracker
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.network.exceptions.GDPRConsentException
import com.prinelix.novel.app.ui.splash.SplashActivity
import com.prinelix.toons.R
import app.dialogs.CoroutineLaunchers.launchOnIo
import app.dialogs.CoroutineLaunchers
import app.config.LanguageConfigs
import app.databinding.PaneItemBinding
import datasaver.DataSaverConfig
import datasaver.DataSaverDialog
import app.share.setGone
import app.share.setVisible
import app.cyrevik.AboutFragment
import app.cyrevik.SupportFragment
import session.SessionCleaner
import app.payment.ManageSubscriptionFragment
import org.greenrobot.eventbus.EventBus

class SettingsFragment : BaseFragment() {

    companion object {
        /**
         * The target is stored under "direct" and read back with getString in onCreate; null means
         * the pane was opened normally.
         */
        fun newInstance(direct: String?): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle()
            args.putSerializable("direct", direct)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null means a plain open, a known key redirects once, and the empty string marks that the
     * redirect has already happened.
     */
    private var directTarget: String? = null

    override fun isSelfLoading(): Boolean = false

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) { }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Assigned before super.onCreate runs, so both values are already in place during the base
        // class's onCreate.
        sourceName = "47"
        directTarget = arguments?.getString("direct")
        super.onCreate(savedInstanceState)
    }

    private var binding: PaneItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading b outside that window throws
     * because binding is null.
     */
    val b: PaneItemBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaneItemBinding.inflate(inflater, container, false)
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Settings"))
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onPrivacyOptionsClicked(view: View) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            onConsentFormError(formError)
        }
    }

    /**
     * A null error means the form closed without failure and nothing is logged; otherwise the
     * message is wrapped and recorded as a non-fatal Crashlytics exception.
     */
    private fun onConsentFormError(formError: FormError?) {
        formError?.let {
            val error = GDPRConsentException("checkIfUserConsentFormRequired", it.message)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    private fun setupPrivacyOptions() {
        val consentInformationType: ConsentInformation =
            UserMessagingPlatform.getConsentInformation(context)
        // Any status other than REQUIRED hides the row, so the consent form can only be reopened
        // when the SDK asks for it.
        if (consentInformationType.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            b.userConsent.setVisible()
            b.userConsent.setOnClickListener { onPrivacyOptionsClicked(it) }
        } else {
            b.userConsent.setGone()
        }
    }

    private fun navigateToSplashAfterLogout() {
        startActivity(Intent(activity, SplashActivity::class.java).apply {
            putExtra("is_logout_flow", true)
            // Clearing the task removes every existing activity, so back from the splash screen
            // cannot return to the logged-in screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        activity?.finish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a plain open is tracked; a deep-linked open (even with an unknown key) and a view
        // rebuilt after a redirect, where the target is "", are not.
        if (directTarget == null) analyticsUseCase.trackScreenLoad("settings")

        if (!directTarget.isNullOrEmpty()) {
            // A key not listed here falls through with no redirect, and the settings pane stays
            // shown.
            when (directTarget) {
                "support" -> {
                    // Support and privacy replace this pane without a back-stack entry, while
                    // download and manage_subscription add one, so only those two can be popped
                    // back to settings.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.at, SupportFragment.newInstance())
                        ?.commit()
                    // Clearing the target stops a later onViewCreated, such as returning from the
                    // back stack, from redirecting again: newInstance("download") opens download
                    // settings once, and back then shows settings instead of looping.
                    directTarget = ""
                }

                "privacy" -> {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.at, PolicyWebFragment.newInstance(1))
                        ?.commit()
                    directTarget = ""
                }

                "download" -> {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.at, DownloadSettingsFragment.newInstance())
                        ?.addToBackStack(null)
                        ?.commit()
                    directTarget = ""
                }

                "manage_subscription" -> {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.animator.d,  // enter
                            R.animator.g,  // exit
                            R.animator.c,  // popEnter
                            R.animator.f   // popExit
                        )?.replace(R.id.at, ManageSubscriptionFragment.newInstance())
                        ?.addToBackStack(null)
                        ?.commit()
                    directTarget = ""
                }
            }
        }

        if (!CommonLib.isSubscriptionEnabled()) {
            b.subcriptionRoot.setGone()
            b.subscriptionPrefer.setGone()
        }
        b.preferRoot.setGone()

        b.notificationPrefer.setGone()

        b.notificationPrefer.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.at,
                NotificationSettingsFragment.newInstance()
            )?.addToBackStack(null)?.commit()
        }

        b.downloadPrefer.setGone()

        b.downloadPrefer.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.at,
                DownloadSettingsFragment.newInstance()
            )?.addToBackStack(null)?.commit()
        }

        // The support row shows only when the launch config lists at least one support option; a
        // null config or an empty list hides it.
        if (AppConfig.launchConfig?.supportOptions.isNullOrEmpty()) {
            b.supportRoot.setGone()
        } else {
            b.supportRoot.setOnClickListener {
                // add keeps this pane's view underneath the support screen, and the named
                // back-stack entry lets back remove it; the About row below works the same way.
                activity?.supportFragmentManager?.beginTransaction()?.add(
                    R.id.at,
                    SupportFragment.newInstance()
                )?.addToBackStack("SupportFragment")?.commit()
            }
            b.supportRoot.setVisible()
        }

        b.titleText.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.at,
                AboutFragment.newInstance()
            )?.addToBackStack("AboutFragment")?.commit()
        }

        // CommonLib.resetUserData runs even if the fragment is detached; the data clearing and the
        // navigation only happen when isAdded.
        b.actionButton.setOnClickListener {
            CommonLib.resetUserData()
            if (isAdded) {
                EventBus.getDefault().post(ShowLoaderEvent())
                // The job runs in lifecycleScope, so leaving the fragment cancels it;
                // invokeOnCompletion fires on success, failure or cancellation, and the isAdded
                // check keeps a detached fragment from starting the splash activity.
                CoroutineLaunchers.launchOnIo(lifecycleScope) {
                    val contentUseCases: ProfileUseCase = RadioLyApplication.getInstance().getContentUseCasesLazy().get()
                    contentUseCases.clearAllData()
                    contentUseCases.clearReaderBooks()
                    CommonLib.setGlobalPlaybackLanguageId(-1)
                }.invokeOnCompletion { if (isAdded) navigateToSplashAfterLogout() }
            }

            // These steps run in the click handler itself and do not wait for the IO job to
            // finish.
            RadioLyApplication.instance.feedInMemoryDataSource.reset()
            if (DataSaverConfig.isEnabled()) {
                DataSaverDialog.show(requireActivity())
                DataSaverDialog.dismiss(requireContext())
            }
            // An exception from any call in this block is swallowed and skips the calls after it,
            // but isFirstRun below is still set.
            try {
                SessionCleaner.clearSession(requireContext())
                MoEngageTracker.setUserAttribute(
                    requireContext(),
                    "login_status",
                    false
                )
                CommonLib.setMoengageAttrUpdated(false)
            } catch (_: Exception) {
            }
            LanguageConfigs.isFirstRun = false
        }
        setupPrivacyOptions()

    }
}
