/*
 * Collects a new password and its confirmation for a reset token, sends them through
 * ContentViewModel and, on a 200 response, opens the email login screen and asks
 * WalkthroughActivity to log in. The token comes from the "token" argument set by newInstance and
 * is empty when that argument is absent. Two text watchers drive validation: password edits run
 * validatePassword and confirmation edits run validateConfirmPassword. Only the confirmation check
 * enables the submit button, so it turns on only when both fields hold the same text of at least 8
 * characters. Submitting shows a loading animation, and handleResetResponse hides it before
 * branching on the result.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.LoginFormBinding3
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.ResetPasswordRequestModel
import com.prinelix.novel.app.models.ResetPasswordResponseModel
import com.prinelix.novel.app.models.UserLoginModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.dialogs.ToastHelper
import javax.inject.Inject

class ResetPasswordFragment : Fragment() {

    private lateinit var userViewModel: ContentViewModel
    private var _binding: LoginFormBinding3? = null
    val binding: LoginFormBinding3
        get() = _binding!!
    /**
     * Set in onViewCreated before the listeners are attached, so a submit always finds a value.
     */
    private lateinit var token: String

    companion object {
        fun newInstance(token: String?): ResetPasswordFragment {
            val args = Bundle()
            // A null token is stored as is and becomes "" when onViewCreated reads it.
            args.putString("token", token)
            val fragment = ResetPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoginFormBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so code running once the view is gone must not
        // touch it.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the view is destroyed, so it hides the keyboard through the activity's
        // focused view instead of the binding.
        CommonLib.hideKeyboardForView(requireActivity().currentFocus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onCreate, so fireBaseEventUseCase cannot be used
        // before this line.
        RadioLyApplication.instance.appComponent.inject(this)
        // Calling the factory's create directly builds a new instance that is held by no
        // ViewModelStore, so it is not shared with the activity.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(ContentViewModel::class.java)
        token = arguments?.getString("token") ?: ""
        setupListeners()
        fireBaseEventUseCase.trackValueEvent("set_new_password")
        // Runs once with an empty field, so the button starts disabled.
        validatePassword()
    }

    private fun setupListeners() {
        binding.logoView.setOnClickListener { onBackClicked() }
        binding.loginButton.setOnClickListener { onSubmitClicked() }
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validatePassword()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The emailInput field is the confirmation field here; its edits run only the match check.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateConfirmPassword()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    // Button Click Listener
    private fun onSubmitClicked() {
        // Tracked before the request is sent, whatever its outcome.
        fireBaseEventUseCase.trackLoginModalSuccess("set_new_password", "set_new_password")
        submitNewPassword()
    }

    // Validation Methods
    private fun validatePassword() {
        // This disables the button or updates the hint; only validateConfirmPassword enables
        // it. An empty field leaves the hint untouched. Example: 7 characters gives an invalid
        // hint and a disabled button; 8 gives a valid hint and rechecks a filled confirmation.
        if (binding.passwordInput.text.isNullOrEmpty()) {
            disableSubmitButton()
        } else if ((binding.passwordInput.text?.length ?: 0) < 8) {
            updatePasswordHint(false)
            disableSubmitButton()
        } else {
            updatePasswordHint(true)
            // Example: with both fields "abcdefgh", changing the password to "abcdefghi" disables
            // the button and shows the mismatch hint.
            if (!binding.emailInput.text.isNullOrEmpty()) validateConfirmPassword()
        }
    }

    private fun validateConfirmPassword() {
        val password = binding.passwordInput.text.toString()
        val confirmPassword = binding.emailInput.text.toString()
        // The texts must be equal and the confirmation at least 8 characters, so passing here also
        // means the password meets the 8-character rule. "secret12" in both fields enables the
        // button; "secret1" in both does not.
        if ((binding.emailInput.text?.length ?: 0) >= 8 && binding.emailInput.text?.length == binding.passwordInput.text?.length &&
            confirmPassword == password
        ) {
            updateConfirmHint(true)
            enableSubmitButton()
        } else {
            disableSubmitButton()
            updateConfirmHint(false)

        }
    }

    // UI Update Methods
    private fun updateConfirmHint(isValid: Boolean) {
        // The confirmation hint first appears on the first match check and stays visible
        // afterward.
        if (binding.titleText.visibility != View.VISIBLE) binding.titleText.setVisible()
        if (isValid) {
            binding.titleText.text = getString(R.string.passwords_match)
            binding.titleText.setTextColor(resources.getColor(R.color.hintValid))
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_hint_valid, 0, 0, 0
            )
        } else {
            binding.titleText.text = getString(R.string.passwords_do_not_match)
            binding.titleText.setTextColor(resources.getColor(R.color.hintInvalid))
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_hint_invalid, 0, 0, 0
            )
        }
    }

    private fun updatePasswordHint(isValid: Boolean) {
        if (isValid) {
            // Only the colour and icon change; the text of errorText is left as the layout sets
            // it.
            binding.errorText.setTextColor(resources.getColor(R.color.hintValid))
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_hint_valid, 0, 0, 0
            )
        } else {
            binding.errorText.setTextColor(resources.getColor(R.color.hintInvalid))
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_hint_invalid, 0, 0, 0
            )
        }
    }

    private fun enableSubmitButton() {
        binding.loginButton.isEnabled = true
        // The tint and text colour are changed together with isEnabled, so the button looks the
        // way it behaves.
        ViewCompat.setBackgroundTintList(
            binding.loginButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.buttonEnabledBackground
                )
            )
        )
        binding.loginButton.setTextColor(resources.getColor(R.color.buttonEnabledText))
    }

    private fun disableSubmitButton() {
        binding.loginButton.isEnabled = false
        ViewCompat.setBackgroundTintList(
            binding.loginButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.buttonDisabledBackground
                )
            )
        )
        binding.loginButton.setTextColor(resources.getColor(R.color.buttonDisabledText))
    }

    // Navigation
    private fun showEmailLoginScreen(email: String?) {
        // Replaces the content of R.id.T6 and adds the transaction to the back stack, so Back
        // returns to this screen; a null email becomes "".
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.T6, LoginPasswordFragment.newInstance(email ?: ""))
            .addToBackStack(null)
            .commit()
    }

    private fun submitNewPassword() {
        // Hidden again in handleResetResponse once the observed result arrives.
        binding.loadingAnimation.setVisible()
        val resetPasswordRequestModel = ResetPasswordRequestModel(
            binding.passwordInput.text.toString(),
            binding.emailInput.text.toString(),
            token
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handler does not reach a cleared binding.
        userViewModel.resetPassword(resetPasswordRequestModel).observe(viewLifecycleOwner) {
            handleResetResponse(it as ResetPasswordResponseModel?)
        }
    }

    private fun handleResetResponse(response: ResetPasswordResponseModel?) {
        binding.loadingAnimation.setGone()
        if (response.isNotNull()) {
            // Only status 200 counts as success; any other status shows the server's message.
            if (response.status == 200) {
                // Navigation and the login request start before the success toast.
                onResetSuccess(response)
                CommonLib.showToast(response.message)
                fireBaseEventUseCase.trackScreenEvent("password_changed", "set_new_password")
            } else
                ToastHelper.showToast(requireContext(), response.message.toString())
        } else {
            ToastHelper.showToast(
                requireContext(),
                "Something went wrong. Please try again later."
            )
        }
    }

    private fun onResetSuccess(response: ResetPasswordResponseModel?) {
        // Uses the email and password from the response, not the typed fields; the login runs only
        // when the host is WalkthroughActivity.
        showEmailLoginScreen(response?.email)
        (activity as? WalkthroughActivity)?.submitEmailLogin(
            email = response?.email,
            password = response?.password
        ) {
            handleLoginResult(it)
        }
    }

    /**
     * Every branch shows a toast, with the wrapper's message when there is one and the generic
     * text otherwise; nothing here navigates.
     */
    private fun handleLoginResult(response: UserLoginModelWrapper?) {
        if (response.isNotNull()) {
            if (response?.message.isNotNull()) {
                ToastHelper.showToast(requireContext(), response?.message.toString())
            } else {
                ToastHelper.showToast(
                    requireContext(),
                    "Something went wrong. Please try again later."
                )
            }
        } else {
            ToastHelper.showToast(
                requireContext(),
                "Something went wrong. Please try again later."
            )
        }
    }
}
