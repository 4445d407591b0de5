/*
 * Hosts a referral web page in a WebView, with four share buttons and a back button. While its
 * view exists, it hides the bottom player and the bottom navigation. onViewCreated loads one of
 * two referral page variants, picked by the promo check and keyed by the user id, and then wires
 * the buttons. Each share handler first checks login: logged-out users cause a
 * LoginAndUserSubscribeEvent to be posted, while logged-in users share through ShareHelper and a
 * referral click is tracked. As the ShareHelper Callback, the fragment hides the progress bar that
 * the image-sharing path shows.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProviders
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.LoginAndUserSubscribeEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.shared.CommonLib
import app.databinding.PlayerWebBinding
import payment.bridge.Callback
import app.share.ShareHelper
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

class ReferralFragment : BaseFragment(), Callback {
    /**
     * Non-null only between onCreateView and onDestroyView. The Callback methods use safe calls
     * because ShareHelper can answer later.
     */
    private var binding: PlayerWebBinding? = null

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {}
    override fun isSelfLoading(): Boolean {
        return false
    }

    fun requireBinding(): PlayerWebBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = "50"
        // The view model is scoped to the activity, so it is shared with other fragments created
        // by the same activity and factory.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            ExploreViewModel::class.java
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerWebBinding.inflate(
            inflater, container, false
        )
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        return binding!!.root
    }

    override fun onDestroyView() {
        // The navigation is restored before the binding is cleared, on every view teardown.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        binding = null
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwarded to LoginAndUserSubscribeEvent whenever a logged-out user taps a share button.
        val screenName = arguments?.getString("screenName")
        val b = binding
        b!!.webView.settings.javaScriptEnabled = true
        b.webView.webViewClient =
            ReferralWebViewClient()
        // LOAD_NO_CACHE makes the page always come from the network rather than the WebView cache.
        b.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The promo check picks which of two referral page variants loads; both end with the id
        // from CommonLib.getUid3.
        if (CommonLib.isReferPromoValid()) b.webView.loadUrl("https://www.storyapp.example/get_referrals/mode/prime/uid/" + CommonLib.getUid3()) else b.webView.loadUrl(
            "https://www.storyapp.example/get_referrals/mode/non_prime/uid/" + CommonLib.getUid3()
        )
        b.backImage.setOnClickListener { v: View -> onBackClick(v) }
        // Lets the Back key walk the WebView history before leaving the screen; the back image
        // below skips that history.
        b.webView.setOnKeyListener(
            WebViewBackKeyListener(
                b
            )
        )
        // Here the container starts a share with no target package. The forward, reload and close
        // images are wired to the WhatsApp, Instagram and Facebook handlers respectively.
        b.container.setOnClickListener { v: View ->
            onShareClick(
                screenName,
                b,
                v
            )
        }
        b.forwardImage.setOnClickListener { v: View ->
            onWhatsAppClick(
                screenName,
                b,
                v
            )
        }
        b.reloadImage.setOnClickListener { v: View ->
            onInstagramClick(
                screenName,
                v
            )
        }
        b.closeImage.setOnClickListener { v: View ->
            onFacebookClick(
                screenName,
                v
            )
        }
    }

    /**
     * Does nothing if this callback arrives after onDestroyView.
     */
    override fun onSuccess() {
        // hide the loader
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Together with onSuccess, this clears the loader shown by the image-sharing branches,
     * whichever way ShareHelper finishes.
     */
    override fun onFailure() {
        // hide the loader
        binding?.progressBar?.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onShareClick(
        screenName: String?,
        b: PlayerWebBinding,
        view: View
    ) {
        // A logged-out user shares nothing and no click is tracked; only the login event is
        // posted.
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault()
                .post(
                    LoginAndUserSubscribeEvent(
                        screenName
                    )
                )
        } else {
            // An empty remote-config value falls back to a plain invite link. That path shows no
            // loader, because only shareProfile receives this fragment as its callback.
            val imgLink =
                RadioLyApplication.instance.firebaseRemoteConfig.get()
                    .getString("referral_prime_share_image")
            if (!TextUtils.isEmpty(imgLink)) {
                b.progressBar.visibility = View.VISIBLE
                // The null package leaves the choice of target app open, and passing this as the
                // callback lets onSuccess or onFailure hide the progress bar.
                ShareHelper.shareProfile(
                    requireActivity(),
                    CommonLib.getUid3(),
                    "",
                    0,
                    0,
                    null,
                    imgLink,
                    "user_profile",
                    this
                )
            } else {
                ShareHelper.shareInviteLink(
                    requireActivity(),
                    CommonLib.getUid3(),
                    null,
                    "user_profile"
                )
            }
            // Recorded as "anywhere" after either share branch.
            analyticsUseCase.trackReferralClick("anywhere", "")
        }
    }

    /**
     * Follows onShareClick step for step, but passes the "com.whatsapp" package in both branches
     * and tracks "whatsapp".
     */
    private fun onWhatsAppClick(
        screenName: String?,
        b: PlayerWebBinding,
        view: View
    ) {
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault()
                .post(
                    LoginAndUserSubscribeEvent(
                        screenName
                    )
                )
        } else {
            val imgLink =
                RadioLyApplication.instance.firebaseRemoteConfig.get()
                    .getString("referral_prime_share_image")
            if (!TextUtils.isEmpty(imgLink)) {
                b.progressBar.visibility = View.VISIBLE
                ShareHelper.shareProfile(
                    requireActivity(),
                    CommonLib.getUid3(),
                    "",
                    0,
                    0,
                    "com.whatsapp",
                    imgLink,
                    "user_profile",
                    this
                )
            } else {
                ShareHelper.shareInviteLink(
                    requireActivity(),
                    CommonLib.getUid3(),
                    "com.whatsapp",
                    "user_profile"
                )
            }
            analyticsUseCase.trackReferralClick("whatsapp", "")
        }
    }

    private fun onInstagramClick(
        screenName: String?,
        view: View
    ) {
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault()
                .post(
                    LoginAndUserSubscribeEvent(
                        screenName
                    )
                )
        } else {
            // This handler and onFacebookClick always use shareReferralImageLink, so they have no remote
            // image and no loader.
            ShareHelper.shareReferralImageLink(
                requireActivity(),
                CommonLib.getUid3(),
                "com.instagram.android",
                "user_profile"
            )
            analyticsUseCase.trackReferralClick("instagram", "")
        }
    }

    /**
     * Follows onInstagramClick, with the "com.facebook.katana" package and the "facebook" tracking
     * label.
     */
    private fun onFacebookClick(
        screenName: String?,
        view: View
    ) {
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault()
                .post(
                    LoginAndUserSubscribeEvent(
                        screenName
                    )
                )
        } else {
            ShareHelper.shareReferralImageLink(
                requireActivity(),
                CommonLib.getUid3(),
                "com.facebook.katana",
                "user_profile"
            )
            analyticsUseCase.trackReferralClick("facebook", "")
        }
    }

    companion object {

        /**
         * The screen name may be null; it is only forwarded to the login event.
         */
        fun createInstance(obj: String?): ReferralFragment {
            val playerFragment = ReferralFragment()
            val bundle = Bundle()
            bundle.putString("screenName", obj)
            playerFragment.arguments = bundle
            return playerFragment
        }
    }
}
