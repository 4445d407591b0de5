/*
 * Shows a full-width illustration with one tappable view that opens login and another that skips
 * it, and hides the bottom navigation and player while it is on screen. onCreate records when the
 * screen was shown, logs an analytics event and sizes the image from the screen width before any
 * view exists. onViewCreated then applies that size and picks the image URL from three sources in
 * turn. The host activity is kept from onAttach to onDetach only when it is a FeedActivity, so the
 * login button does nothing under any other host.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.LoginProgressFragmentBinding
import app.config.LanguageConfigs
import app.share.ImageLoader
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class LoginProgressFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: LoginProgressFragmentBinding? = null
    val binding: LoginProgressFragmentBinding
        get() = _binding!!

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * Null whenever the host is not a FeedActivity or the fragment is detached, which makes
     * openLoginScreen a no-op through the safe call.
     */
    private var feedActivity: FeedActivity? = null
    private var imageWidth = 0
    private var imageHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            this.feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because fireBaseEventUseCase is used a few lines below.
        RadioLyApplication.instance.appComponent.inject(this)
        CommonLib.setRecentIntermediateLoginShown(System.currentTimeMillis())
        this.imageWidth = CommonLib.getScreenWidth(activity)
        // Height is 1.5 times the screen width, truncated by toInt: a 1080 px wide screen gives
        // 1620 px.
        val newHeight = this.imageWidth * 1.5
        this.imageHeight = newHeight.toInt()
        fireBaseEventUseCase.trackValueEvent("progress_user_login_screen")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LoginProgressFragmentBinding.inflate(inflater, container, false)
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())
        // The returned root is bottomLayout from the binding rather than binding.root.
        return binding.bottomLayout
    }

    override fun onDestroyView() {
        // Only the bottom navigation is restored here; the player hidden in onCreateView is not
        // re-shown by this fragment.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        super.onDestroyView()
    }

    public override fun onDetach() {
        super.onDetach()
        this.feedActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.followButton.setOnClickListener(this::openLoginScreen)

        binding.nameText.setOnClickListener(this::handleCloseClick)

        // The cast requires avatarImage's parent to be a ConstraintLayout, and it throws
        // otherwise.
        val params = binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams
        params.width = this.imageWidth
        params.height = this.imageHeight

        binding.avatarImage.setLayoutParams(params)

        // Falls back to the remote config image, then to a bundled default URL
        var imgUrl: String = LanguageConfigs.gdprUrl ?: ""
        // The remote value is taken only when it is non-empty; otherwise imgUrl stays empty and
        // the bundled default below is used.
        if (imgUrl.equals("")) {
            val remoteConfigUsecase = RadioLyApplication.instance
                .firebaseRemoteConfig
            val imageUrl = remoteConfigUsecase.get().getString("itermediate_login_default_image")
            if (!TextUtils.isEmpty(imageUrl)) {
                imgUrl = imageUrl
            }
        }

        // The same width and height given to the view are passed to the loader, so the image is
        // requested at the displayed size.
        ImageLoader.loadImage(this, binding.avatarImage, (if (imgUrl == "") "http://cdn.example/save_progress_illustration_hindi.webp" else imgUrl), this.imageWidth, this.imageHeight)

    }

    private fun openLoginScreen(view: View) {
        this.feedActivity?.openLogin("intermediate_login")
    }

    private fun handleCloseClick(view: View) {
        // The skip is logged before navigating back, while the activity is still reachable.
        this.fireBaseEventUseCase.trackLoginWallSkip()
        activity?.onBackPressed()
    }

    companion object Factory {
        fun newInstance(): LoginProgressFragment {
            return LoginProgressFragment()
        }
    }
}
