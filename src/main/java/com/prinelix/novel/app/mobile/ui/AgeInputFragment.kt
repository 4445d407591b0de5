/*
 * Collects the user's age on a full-screen form, enables the Continue button only for one- or
 * two-digit ages of 13 or more, and saves the age as the user leaves. Views are created in
 * onCreateView and wired in onViewCreated. A TextWatcher re-checks the input on every edit, and
 * that check toggles the button's activated state. The Continue handler reads the same flag and
 * then either updates the logged-in user's profile or saves details for a logged-out user. While
 * the view exists, bottom navigation and the bottom player are hidden through EventBus, and the
 * window's soft-input mode is changed for the screen's lifetime.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import app.databinding.ItemEditTextBinding
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ContentViewModel
import javax.inject.Inject

class AgeInputFragment : Fragment() {
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    lateinit var viewModel: ContentViewModel

    private var _binding: ItemEditTextBinding? = null
    val binding: ItemEditTextBinding
        get() = _binding!!

    companion object {
        fun newInstance() = AgeInputFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the lateinit use case is used on the next line and
        // would throw if it were still unset.
        RadioLyApplication.instance.appComponent.inject(this)
        fireBaseEventUseCase.trackValueEvent("full_age_screen")
        setSoftInputResizeMode()
        val owner = requireActivity()
        // The provider is keyed to the host activity, so this returns the activity-scoped
        // ContentViewModel instance and not one private to this fragment.
        viewModel = ViewModelProvider(
            owner
        ).get(ContentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())

        // The layout is not attached to the container here; the fragment manager adds the returned
        // root itself.
        _binding = ItemEditTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This switches the window to SOFT_INPUT_ADJUST_NOTHING, replacing the resize mode set in
        // onCreate; bottom navigation is shown again but the player is not.
        setSoftInputPanMode()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        // After this, the binding getter throws, so only the null-safe _binding paths may run once
        // the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The first name fills the title's format argument; when it is null or empty, an empty
        // string is passed instead.
        if (!TextUtils.isEmpty(CommonLib.getFirstName())) {
            binding.hintText.text = resources.getString(R.string.age_screen_title, CommonLib.getFirstName())
        } else {
            binding.hintText.text = resources.getString(R.string.age_screen_title, "")
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Runs on every edit, so the button state always matches the current text.
                    updateContinueState(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //no-op
            }
        })
        binding.button.setOnClickListener { onContinueClicked(it) }
        binding.closeIcon.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Valid means one or two digits with a value above 12, so "25" activates the button, while
     * "12", "123" and "abc" do not. Non-numeric text, including an emptied field, fails to parse,
     * shows a toast and counts as 0.
     */
    private fun updateContinueState(value: String?) {
        val age = if (value != null) {
            try {
                Integer.parseInt(value)
            } catch (e: Exception) {
                CommonLib.showToast("Please enter a valid age")
                0
            }
        } else {
            0
        }
        binding.button?.isActivated = !value.isNullOrEmpty() && value.length < 3 && age > 12
    }

    /**
     * The activated flag set by updateContinueState is the only gate. Parsing the text again with
     * toInt relies on that flag meaning the last parse succeeded.
     */
    private fun onContinueClicked(it: View) {
        if (it.isActivated) {
            CommonLib.trackAgeGroup(binding.input.text.toString(), fireBaseEventUseCase)
            fireBaseEventUseCase.trackDetailedEvent(
                "",
                "",
                "Continue",
                "button",
                "full_age_screen",
                "",
                "",
                ""
            )
            // Logged-in users get their profile updated with the stored fields plus the new age.
            // Otherwise, the details and the current time are saved locally for a logged-out user.
            if (CommonLib.isLoggedIn()) {
                val user = UserModel(
                    CommonLib.getUiD(),
                    CommonLib.getFillName(),
                    CommonLib.getGender(),
                    CommonLib.getLanguage(),
                    CommonLib.getDob(),
                    binding.input.text.toString().toInt()
                )
                (RadioLyApplication.instance.userUseCase.get() as UserUseCase).updateUserProfile(
                    user,
                    false
                )
            } else {
                (RadioLyApplication.instance.userUseCase.get() as UserUseCase).saveLoggedOutUserDetails(
                    CommonLib.getFillName(),
                    CommonLib.getGender(),
                    CommonLib.getLanguage(),
                    CommonLib.getDob(),
                    System.currentTimeMillis(),
                    binding.input.text.toString().toInt()
                )
            }
            activity?.onBackPressed()
        } else {
            // For an inactive button, a parsed age from 0 to 12 gives the under-13 message. Empty
            // or unparsable text maps to -1, and larger values such as 150 fall through, so both
            // get the generic prompt.
            val age: Int = if (TextUtils.isEmpty(binding.input.text)) {
                -1
            } else {
                binding.input.text.toString().toIntOrNull() ?: -1
            }
            if (age > -1 && age < 13) {
                CommonLib.showToast("You must be at least 13 years old to continue")
            } else {
                CommonLib.showToast("Please enter your age to Continue")
            }
        }

    }

    /**
     * Logs the close tap and leaves without saving anything.
     */
    private fun onCloseClicked(it: View) {
        fireBaseEventUseCase.trackDetailedEvent(
            "",
            "",
            "cross_button",
            "button",
            "full_age_screen",
            "",
            "user_age",
            ""
        )
        activity?.onBackPressed()
    }


    private fun setSoftInputResizeMode() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun setSoftInputPanMode() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    /**
     * Posting defers the scroll until queued layout work has run. The null-safe _binding makes
     * this a no-op once the view is destroyed.
     */
    fun requestScrollToBottom() {
        _binding?.scroll?.post { scrollToBottom() }
    }

    private fun scrollToBottom() {
        _binding?.scroll?.fullScroll(ScrollView.FOCUS_DOWN)
    }
}
