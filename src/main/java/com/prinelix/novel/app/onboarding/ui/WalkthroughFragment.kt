/*
 * Shows the login wall. It loads login states from the cache or the network, turns them into a
 * list of options and visible buttons, and sends each tap to the host WalkthroughActivity's login
 * flows or to other fragments and activities. onViewCreated injects dependencies, builds the view
 * model, reads arguments and calls loadLoginStates. showLoginStates then picks setupViews for a
 * model or showDefaultLoginOptions for null. Skip and continue fetch onboarding states through
 * CommonLib.observeOnboardingStates and hand the result to SkipLoginCallback or
 * ContinueLoginCallback, which read showBack, walkthroughActivity and fireBaseEventUseCase from
 * here.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.SocialLoginAdapter
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.LoginStatesModel
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.UserLoginOption
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.AppConfig
import app.config.LayoutDefaults
import app.databinding.ContentLayoutBinding2
import app.onboarding.ui.EmailEntryFragment
import app.share.dpToPixelsInt
import app.share.isNotNull
import app.share.setGone
import app.share.setTopMargin
import app.share.setVisible
import javax.inject.Inject
import app.viewmodel.ContentViewModel

class WalkthroughFragment : Fragment() {
    /**
     * Built directly by the factory's create in onViewCreated rather than through a
     * ViewModelProvider, so each view creation makes a new instance.
     */
    lateinit var userViewModel: ContentViewModel
    /**
     * Set from the host in onViewCreated; the handlers and both callbacks reach the login flows
     * and progressOverlay through it.
     */
    var walkthroughActivity: WalkthroughActivity? = null
        private set
    /**
     * From ARG_SHOW_BACK. True swaps the close icon for the back arrow, selects defaultStates and
     * fixes the title text. Its value is also put into onboarding intents, and its negation is
     * passed to observeOnboardingStates.
     */
    var showBack: Boolean = false
        private set
    /**
     * From ARG_RETURNING_USER; true shows closeIcon and, like showBack, selects defaultStates.
     */
    private var returningUser: Boolean = false
    private var _binding: ContentLayoutBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: ContentLayoutBinding2 get() = _binding!!

    /**
     * Filled by the inject call at the start of onViewCreated; any earlier use throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    /**
     * After onViewCreated this holds the argument, or onboarding_row when none was given; it is
     * sent with every tracked click.
     */
    var source: String = "onboarding"
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContentLayoutBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree can be freed while the fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the tracking calls below, which use fireBaseEventUseCase.
        RadioLyApplication.instance.activityComponent.inject(this)
        userViewModel = ViewModelProvider.AndroidViewModelFactory
            .getInstance(requireActivity().application)
            .create(ContentViewModel::class.java)

        // The host must be a WalkthroughActivity; any other host throws ClassCastException here.
        walkthroughActivity = activity as WalkthroughActivity
        showBack = arguments?.getBoolean(ARG_SHOW_BACK) ?: false
        returningUser = arguments?.getBoolean(ARG_RETURNING_USER) ?: false
        source = arguments?.getString(ARG_SOURCE) ?: "onboarding_row"
        fireBaseEventUseCase.trackScreenLoadWithParams("login_options", "source" to source)
        fireBaseEventUseCase.trackLoginWallShown(source)

        // Shows the progress overlay before loading; showLoginStates hides it again on both
        // branches.
        loadLoginStates()
        (requireActivity() as WalkthroughActivity).startTrueCallerOAuth(false)
    }

    private fun loadLoginStates() {
        walkthroughActivity?.progressOverlay?.setVisible()
        val cachedLoginStates = CommonLib.getLoginStatesModel()
        // A cached model skips the network fetch and is not saved again.
        if (cachedLoginStates != null) {
            showLoginStates(cachedLoginStates)
            return
        }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed; each
        // emitted value is shown and then saved.
        userViewModel.fetchLoginStates(CommonLib.getCountryCode()).observe(viewLifecycleOwner) { model ->
            applyLoginStates(model as LoginStatesModel?)
        }
    }

    private fun applyLoginStates(model: LoginStatesModel?) {
        showLoginStates(model)
        // Saving after showing lets a later loadLoginStates find the model in the cache.
        CommonLib.saveLoginStates(model)
    }

    private fun showLoginStates(model: LoginStatesModel?) {
        // The screen-content event is logged only when a model arrived, not for the default
        // options.
        if (isNotNull(model)) {
            val item = HashMap<String, String>()
            item["screen_name"] = "login_options"
            fireBaseEventUseCase.logEventWithMap("screen_content_load", item)
        }
        walkthroughActivity?.progressOverlay?.setGone()
        if (model != null) {
            // Recorded as a non-fatal with the device id to mark which branch ran;
            // showDefaultLoginOptions records the other one.
            FirebaseCrashlytics.getInstance().recordException(UserLoginOption("State----Login States Model,----- DeviceId-----${CommonLib.getDeviceId()}"))
            setupViews(model)
        } else {
            showDefaultLoginOptions()
        }
    }

    private fun setupViews(model: LoginStatesModel?) {
        // closeIcon gets a top margin of LayoutDefaults.iconSize plus 8 dp in pixels.
        requireActivity().takeIf { it is WalkthroughActivity }?.let {
            binding.closeIcon.setTopMargin(LayoutDefaults.iconSize + 8.dpToPixelsInt())
        }

        // states is used only when neither showBack nor returningUser is set. For example,
        // showBack false and returningUser true gives defaultStates.
        val states = if (!showBack && !returningUser) model?.states else model?.defaultStates

        if (returningUser){
            binding.closeIcon.setVisible()
        }

        // The list follows the order of states, and unknown state strings are ignored. "email"
        // both shows statusText and adds a list row.
        val loginOptions = mutableListOf<String>()
        // The elvis runs only when the chosen list is null, including a null model; it adds four
        // list options in fixed order and leaves skip, continue and statusText as laid out.
        // Example: skip, google, email shows closeIcon and statusText and lists google then email.
        states?.forEach { state ->
            when (state) {
                "phone_number", "google", "facebook" -> {
                    loginOptions.add(state)
                }

                "skip" -> {
                    binding.closeIcon.setVisible()
                }

                "email" -> {
                    binding.statusText.setVisible()
                    loginOptions.add(state)
                }

                "continue" -> {
                    binding.actionButton.setVisible()
                }
            }
        } ?: loginOptions.addAll(listOf("phone_number", "email", "google", "facebook"))

        // With no items, itemList keeps its layout visibility and gets no adapter.
        if (loginOptions.isNotEmpty()) {
            binding.itemList.setVisible()
            // Row taps come back through onLoginOptionSelected; statesColor is passed even when
            // model is null.
            val adapter = SocialLoginAdapter(loginOptions, model?.statesColor) { state ->
                onLoginOptionSelected(state)
            }
            binding.itemList.layoutManager = NonScrollingLayoutManager(context)
            binding.itemList.adapter = adapter
        }

        // Runs only for a real model; on the default path showDefaultLoginOptions sets the banner
        // instead.
        model?.run {
            binding.emptyText.text = introText
            // Glide ties the load to this fragment's lifecycle and shows the placeholder until
            // imageUrl arrives.
            Glide.with(this@WalkthroughFragment).load(imageUrl).placeholder(R.drawable.login_banner_placeholder).into(binding.shareIcon)
            binding.shareIcon.invalidate()

            // The description is shown only when non-empty; otherwise subtitleText keeps its layout
            // visibility.
            if (introDesc.isNullOrEmpty().not()) {
                binding.subtitleText.text = introDesc
                binding.subtitleText.setVisible()
            }
        }


        // statusText gets its link text here even when no email state made it visible.
        setupEmailLink()
        setupPrivacyText()

        // headerLayout goes to Google, contentLayout to Facebook, footerLayout to phone and
        // retryButton to email sign-up, the same handlers the list rows use; actionButton starts
        // the continue flow.
        binding.headerLayout.setOnClickListener { onGoogleClicked(it) }
        binding.contentLayout.setOnClickListener { onFacebookClicked(it) }
        binding.actionButton.setOnClickListener { onContinueClicked(it) }
        binding.retryButton.setOnClickListener { onSignUpEmailClicked(it) }
        binding.footerLayout.setOnClickListener { onPhoneNumberClicked(it) }
        // With showBack, closeIcon is hidden even if skip or returningUser showed it.
        if (showBack) {
            binding.closeIcon.setGone()
            binding.arrowIcon.setVisible()
        }
        if (showBack) {
            // Overwrites the introText set above.
            binding.emptyText.text = "Sign Up or Login to Continue"
        }
        binding.arrowIcon.setOnClickListener { onBackClicked(it) }
        binding.closeIcon.setOnClickListener { onSkipClicked(it) }


    }

    private fun setupEmailLink() {
        val fullText = getString(R.string.email_login_prompt)
        val linkText = getString(R.string.email_login_link)
        val fullString = SpannableStringBuilder(fullText)
            .append(" ")
            .append(linkText)

        // Only the link part is clickable. Example: a 10-character prompt plus a space plus a
        // 5-character link gives 16 characters, with the span from 11 to 16.
        val startIndex = fullString.length - linkText.length
        val endIndex = fullString.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fireBaseEventUseCase.trackLoginWallLoginClick("email_login", source)
                openEmailLogin()
            }

            // No underline; color and font are applied only while a context exists.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.link_text)
                    ds.typeface = it.resources.getFont(R.font.link_font)
                }
            }
        }

        val spannableString = SpannableString.valueOf(fullString)
        // Exclusive on both ends, so text inserted at either edge does not join the link.
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the press tint.
        binding.statusText.movementMethod = LinkMovementMethod.getInstance()
        binding.statusText.highlightColor = android.graphics.Color.TRANSPARENT

        binding.statusText.text = spannableString
    }

    /**
     * Replaces the container's fragment and adds to the back stack, so back returns here; the
     * email link calls it with the empty default.
     */
    private fun openEmailLogin(email: String = "") {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.T6, LoginPasswordFragment.newInstance(email))
            .addToBackStack(null)
            .commit()
    }

    private fun setupPrivacyText() {
        // The privacy line comes from remote config as Props JSON. An empty value skips parsing,
        // and malformed JSON throws from fromJson.
        val config = FirebaseRemoteConfig.getInstance().getString("ugc_signup_login")
        val props = if (!TextUtils.isEmpty(config)) AppConfig.getGson().fromJson(
            config,
            OnboardingStatesModel.State.Props::class.java
        ) else null
        val privacyNoticeText = props?.linkText
        // With link text, priceText becomes a clickable string, skipped if the context is gone.
        // Without it, tapping priceText opens the privacy preference screen.
        if (privacyNoticeText != null) {
            context?.let { context ->

                val builder = CommonLib.getClickableString(
                    privacyNoticeText,
                    ContextCompat.getColor(context, R.color.link_text),
                    R.font.privacy_link_font
                )
                binding.priceText.text = builder
                binding.priceText.movementMethod = LinkMovementMethod.getInstance()
                binding.priceText.highlightColor = android.graphics.Color.TRANSPARENT
            }
        } else {
            binding.priceText.setOnClickListener { onClickedShowPrivacyPreference() }
        }
    }

    private fun onClickedShowPrivacyPreference() {
        val intent = Intent(requireActivity(), UserPreferenceActivity::class.java)
        intent.putExtra("preference", "privacy")
        startActivity(intent)
    }

    /**
     * Each of these forwarding handlers does nothing when walkthroughActivity is null.
     */
    private fun onGoogleClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        walkthroughActivity?.startGoogleLogin()
    }

    private fun onFacebookClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        walkthroughActivity?.startFacebookLogin()
    }

    private fun onPhoneNumberClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        walkthroughActivity?.startPhoneOrTrueCallerLogin()
    }

    /**
     * Logs sign_up_email, then pushes EmailEntryFragment into the same container on the back
     * stack.
     */
    private fun onSignUpEmailClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        fireBaseEventUseCase.trackLoginWallLoginClick("sign_up_email", source)
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.T6, EmailEntryFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * The email row runs the same steps as onSignUpEmailClicked; unknown options do nothing.
     */
    private fun onLoginOptionSelected(option: String) {
        when (option) {
            "phone_number" -> onPhoneNumberClicked(null)

            "email" -> {
                fireBaseEventUseCase.trackLoginWallLoginClick("sign_up_email", source)
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.T6, EmailEntryFragment())
                    .addToBackStack(null)
                    .commit()
            }

            "google" -> onGoogleClicked(null)
            "facebook" -> onFacebookClicked(null)
        }
    }

    /**
     * Shows the overlay, then observes onboarding states with a fresh random id;
     * ContinueLoginCallback hides the overlay when the result arrives.
     */
    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        fireBaseEventUseCase.trackNavigationEvent("continue_button", "login_options", "", source)
        walkthroughActivity?.progressOverlay?.setVisible()
        CommonLib.observeOnboardingStates(
            userViewModel,
            this,
            ContinueLoginCallback(this),
            !showBack,
            CommonLib.generateRandomUuid(),
            "",
            "walkthroughFragment"
        )
    }

    private fun showDefaultLoginOptions() {
        // Marks the default branch for the non-fatal record, paired with the one in
        // showLoginStates.
        FirebaseCrashlytics.getInstance().recordException(UserLoginOption("State----Default Login Options,----- DeviceId-----${CommonLib.getDeviceId()}"))
        setupViews(model = null)
        // Set after setupViews, so closeIcon shows on this path even when showBack hid it.
        binding.closeIcon.setVisible()

        // No imageUrl exists here, so the banner is the placeholder drawable.
        binding.shareIcon.setImageDrawable(resources.getDrawable(R.drawable.login_banner_placeholder))
    }

    /**
     * Same fetch as onContinueClicked, but with SkipLoginCallback and a skip_button event.
     */
    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        fireBaseEventUseCase.trackNavigationEvent("skip_button", "login_options", "", source)

        walkthroughActivity?.progressOverlay?.setVisible()
        CommonLib.observeOnboardingStates(
            userViewModel,
            this,
            SkipLoginCallback(this),
            !showBack,
            CommonLib.generateRandomUuid(),
            "",
            "walkthroughFragment"
        )
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        fireBaseEventUseCase.trackNavigationEvent("back_button", "login_options", "", source)
        // Back finishes the whole host activity rather than popping a fragment.
        requireActivity().finish()
    }

    /**
     * A fun interface, so a lambda also fits; both callback classes implement it and may receive
     * null.
     */
    fun interface OnStatesLoadedListener {
        fun onResult(model: OnboardingStatesModel?)
    }

    companion object {
        const val ARG_SHOW_BACK: String = "show_back"
        private const val ARG_RETURNING_USER: String = "returning_user"
        const val ARG_SOURCE: String = "source"

        /**
         * Arguments survive fragment recreation. onViewCreated reads them back, defaulting both
         * flags to false and source to onboarding_row.
         */
        fun newInstance(showBack: Boolean, returningUser: Boolean, source: String): WalkthroughFragment {
            return WalkthroughFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_BACK, showBack)
                    putBoolean(ARG_RETURNING_USER, returningUser)
                    putString(ARG_SOURCE, source)
                }
            }
        }
    }
}
