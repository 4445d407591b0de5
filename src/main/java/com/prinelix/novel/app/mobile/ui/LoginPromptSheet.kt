/*
 * Shows a bottom sheet whose texts and main button depend on a mode string passed through
 * newInstance. The mode is read back from the arguments in onCreate. onViewCreated then fills the
 * labels, and the button click runs that mode's action. In "mode_login" the sheet closes and the
 * host FeedActivity opens login. In "mode_complete" it fetches the user profile through the
 * activity-scoped ContentViewModel and posts an edit event for it. In "mode_vip_req" it posts an
 * event to open the age check with the redirect target. Every handled action ends by dismissing
 * the sheet.
 */
package com.prinelix.novel.app.mobile.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.events.OpenVerifyAgeFlow
import com.prinelix.novel.app.mobile.events.UserProfileEditEvent
import com.prinelix.novel.app.models.UserModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import app.viewmodel.ContentViewModel
import app.databinding.ImageButtonTextBinding
import org.greenrobot.eventbus.EventBus

class LoginPromptSheet : BottomSheetDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. getBinding throws
     * outside that window.
     */
    private var binding: ImageButtonTextBinding? = null
    fun getBinding() = binding!!


    private var mode: String? = null
    private var inLibrary: Boolean = false
    private var redirectTo: String? = ""

    lateinit var userViewModel: ContentViewModel

    companion object {
        /**
         * The three values go into the arguments bundle, so they are restored with the fragment
         * and read again in onCreate.
         */
        fun newInstance(mode: String, inLibrary: Boolean, redirectTo: String? = "") = LoginPromptSheet().apply {
            arguments = Bundle().apply {
                putString("mode", mode)
                putBoolean("in_library", inLibrary)
                putString("redirect_to", redirectTo!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so the sheet shares its instance with the host
        // screen.
        userViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)

        // Without arguments, mode stays null and neither onViewCreated nor the click handler
        // applies any mode branch.
        if (arguments != null) {
            mode = requireArguments().getString("mode", "")
            inLibrary = requireArguments().getBoolean("in_library")
            redirectTo = requireArguments().getString("redirect_to")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageButtonTextBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Makes the container around the sheet's view transparent, so only the inflated layout's
        // own background shows.
        view.parent.let {
            if (it is View) {
                (it).setBackgroundColor(Color.TRANSPARENT)
            }
        }
        val binding = getBinding()

        // A mode that matches no branch leaves the texts from the layout unchanged, and the button
        // then does nothing but wait.
        mode?.let {
            when {
                it.equals("mode_login") -> {
                    // Inside the library the login prompt gets larger title and subtitle sizes and
                    // its own copy. Elsewhere only the button label changes.
                    if (inLibrary) {
                        binding.titleText.setTextSize(20f)
                        binding.subtitleText.setTextSize(14f)
                        binding.titleText.text = "Don\u2019t lose your library"
                        binding.subtitleText.text = "Save and recover your comics on any device at any \ntime."
                        binding.actionButton.text = "Login now"
                    } else {
                        binding.actionButton.text = "Login with phone number"
                    }
                }

                it.equals("mode_complete") -> {
                    binding.actionButton.text = "complete your profile"
                }

                it.equals("mode_vip_req") -> {
                    binding.titleText.text = "Get Pocket VIP to Play Now"
                    binding.subtitleText.text = "Enjoy VIP content with uninterrupted experience"
                    binding.actionButton.text = "Login to Get Pocket VIP"
                }
            }
        }

        binding.imageView.setOnClickListener{onDismissClicked(it)}

        binding.actionButton.setOnClickListener { onActionClicked(it) }

    }

    private fun onDismissClicked(it: View?) {
        dismiss()
    }

    /**
     * Branches on the same mode strings as onViewCreated, so a new mode needs a matching case in
     * both places.
     */
    private fun onActionClicked(it: View?) {
        mode?.let {
            when {
                it.equals("mode_login") -> {
                    // The cast requires the sheet to be hosted by FeedActivity. Any other host
                    // throws a ClassCastException here.
                    dismiss()
                    (activity as FeedActivity).launchLogin("my_library",
                        null, "my_library")
                }

                it.equals("mode_complete") -> {
                    // The result is observed with the view's lifecycle owner, so it is dropped if
                    // the sheet's view is destroyed first. onProfileLoaded closes the sheet once
                    // data arrives.
                    userViewModel.fetchUserProfile(CommonLib.getUid3(), true, "max")
                        .observe(viewLifecycleOwner) { wrapper ->
                            onProfileLoaded(
                                wrapper as UserModelWrapper
                            )
                        }
                }

                it.equals("mode_vip_req") -> {
                    EventBus.getDefault().post(OpenVerifyAgeFlow(redirectTo))
                    dismiss()
                }
            }
        }
    }



    /**
     * Posts the first user in the result with dob cleared. An empty result posts nothing, but the
     * sheet is still dismissed.
     */
    private fun onProfileLoaded(wrapper: UserModelWrapper) {
        if (wrapper.result.isNotEmpty()) {
            val user = wrapper.result[0]
            user.dob = ""
            EventBus.getDefault().post(UserProfileEditEvent(user))
        }

        dismiss()
    }
}
