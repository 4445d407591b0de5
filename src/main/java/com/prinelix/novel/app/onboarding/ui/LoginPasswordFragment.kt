/*
 * Runs the password step of email login: it pre-fills the email passed in arguments, restyles the
 * sign-up button as the fields change, and sends login and password-reset requests. Two text
 * watchers keep the isEmailValid and isPasswordEmpty flags up to date and call updateButtonState
 * after each edit. Login goes through the hosting WalkthroughActivity, whose callback feeds
 * handleLoginResponse. A reset goes through ContentViewModel LiveData into handleResetResponse.
 * Both handlers report results in titleText through showHint. Injection in onViewCreated must run
 * before any analytics call.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Context
import android.content.Intent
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
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.ForgetPasswordRequestModel
import com.prinelix.novel.app.models.ForgetPasswordResponseModel
import com.prinelix.novel.app.models.UserLoginModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import app.databinding.LoginFormBinding3
import javax.inject.Inject
import app.share.checkIfFragmentAttached
import app.share.isNotEmptyList
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel

class LoginPasswordFragment : Fragment() {

    private var _binding: LoginFormBinding3? = null
    /**
     * Throws if read before onCreateView inflates the layout.
     */
    val binding: LoginFormBinding3 get() = _binding!!
    private lateinit var userViewModel: ContentViewModel
    /**
     * Set by the email watcher on each edit and read in afterTextChanged to show or hide
     * errorText; it stays false for the pre-filled email until the user edits it.
     */
    var isEmailValid = false
    /**
     * Starts true because the password field starts empty; updateButtonState reads it.
     */
    var isPasswordEmpty = true

    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginFormBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard for whichever view in the activity has focus when the fragment is
        // destroyed.
        CommonLib.hideKeyboardForView(requireActivity().currentFocus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        // Calling create on the factory builds a new ContentViewModel on every onViewCreated,
        // rather than reusing one held by a ViewModelStore.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(ContentViewModel::class.java)

        // The email is set before setupListeners attaches the watchers, so this pre-fill does not
        // run isValidEmail and does not show errorText.
        binding.emailInput.setText(arguments?.getString("EMAIL_EXTRA"))
        setupListeners()
        fireBaseEventUseCase.trackValueEvent("login_with_password")
        // Sets the first button style. For example, a pre-filled email with an empty password
        // gives the disabled style.
        updateButtonState()
    }

    private fun setupListeners() {
        binding.forgotButton.setOnClickListener { onSubmitClick(it) }
        binding.helperText.setOnClickListener { openEmailApp(it) }
        binding.logoView.setOnClickListener { onBackClick(it) }
        binding.signupButton.setOnClickListener { onLoginClick(it) }
        binding.linkText.setOnClickListener { onResetClick(it) }

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // TextWatcher calls onTextChanged before afterTextChanged, so the flag is already
                // current when afterTextChanged decides whether to show the error.
                isEmailValid = InputValidator.isValidEmail(s.toString())
                updateButtonState()
            }
            override fun afterTextChanged(s: Editable?) {
                if (!isEmailValid) {
                    binding.errorText.setText(getString(R.string.invalidEmail))
                    binding.errorText.setTextColor(resources.getColor(R.color.errorText))
                    binding.errorText.setVisible()
                } else {
                    binding.errorText.setGone()
                }
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or empty sequence counts as empty, so deleting the last character
                // switches the button back to the disabled style.
                isPasswordEmpty = s.isNullOrEmpty()
                updateButtonState()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.buttonRow.setOnClickListener { onMailViewClick(it) }

        // setOnClickListener keeps only the last listener, so taps on helperText run
        // onEmailAppClick and not the openEmailApp handler set above.
        binding.helperText.setOnClickListener { onEmailAppClick(it) }
    }

    private fun updateButtonState() {
        // Checks that the email is non-empty, not isEmailValid, so an invalid but non-empty email
        // with a password still gets the enabled style. Only the colours change; the click
        // listener stays active either way.
        if (binding.emailInput.text.isNullOrEmpty() || isPasswordEmpty) {
            setDisabledButtonStyle()
        } else {
            setEnabledButtonStyle()
        }
    }

    private fun trackEmailAppOpen() {
        fireBaseEventUseCase.logEventWithMap("button_click", mapOf("action" to "open_email_app", "source" to "login_with_password"))
    }

    private fun onSubmitClick(view: View) {
        sendResetEmail()
    }

    private fun openEmailApp(view: View) {
        fireBaseEventUseCase.trackLoginModalSuccess("open_email_app", "login_with_password")
        try {
            // This returns null when that package is not installed, and then nothing starts. The
            // ACTION_MAIN/CATEGORY_APP_EMAIL fallback runs only if the code in the try block
            // throws.
            val intent = requireActivity().packageManager.getLaunchIntentForPackage("com.google.android.gm")

            if (intent != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            try {
                val appIntent = Intent(Intent.ACTION_MAIN)
                appIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                startActivity(appIntent)
            } catch (ee: Exception) {
                ee.printStackTrace()
            }

            e.printStackTrace()
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onLoginClick(view: View) {
        // If the fragment is hosted by any other activity, a tap does nothing. The activity
        // receives the whole binding to read the fields and calls back with the parsed wrapper.
        if (activity is WalkthroughActivity) {
            (activity as WalkthroughActivity).submitEmailLogin(
                loginBinding = binding
            ) { userLoginModelWrapper ->
                handleLoginResponse(userLoginModelWrapper)
            }
        }
    }

    private fun onResetClick(view: View) {
        sendResetEmail()
    }


    private fun sendResetEmail() {
        fireBaseEventUseCase.trackLoginModalSuccess("forget_password", "login_with_password")
        // Checks only that the field is not empty; the value is trimmed afterwards, when the
        // request model is built.
        if (binding.emailInput.text?.isNotEmpty() == true) {

            // The loader stays visible until handleResetResponse hides it.
            binding.loadingAnimation.setVisible()
            userViewModel.requestPasswordReset(
                ForgetPasswordRequestModel(
                    binding.emailInput.text.toString().trim()
                )
            )
                .observe(viewLifecycleOwner) { handleResetResponse(it as ForgetPasswordResponseModel?) }
        } else {
            CommonLib.showToast("Please enter your email first")
        }
    }

    /**
     * A null model only hides the loader. Status 1 shows buttonRow, logs events and hides the
     * keyboard; any other status shows the message as an error. The colour check that follows is
     * separate: status 400 (for example, with message "not found") gives an error hint, hides
     * linkText and turns the email red. Every other non-null status restores the normal email
     * colour.
     */
    private fun handleResetResponse(model: ForgetPasswordResponseModel?) {
        binding.loadingAnimation.setGone()
        if (model.isNotNull()) {
            if (model?.status == 1) {
                binding.buttonRow.setVisible()
                fireBaseEventUseCase.trackValueEvent("reset_password")
                fireBaseEventUseCase.trackScreenEvent("forget_password","reset_password")
                CommonLib.hideKeyboard(requireActivity())
            } else {
                showHint(model?.message?.toString(), true)
            }
            if (model?.status == 400) {
                binding.linkText?.setGone()

                binding.emailInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.inputErrorText
                    )
                )

            } else {

                binding.emailInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.inputText
                    )
                )
            }
        }
    }


    private fun onMailViewClick(view: View) {

    }

    private fun onEmailAppClick(view: View) {
        trackEmailAppOpen()
        CommonLib.openEmailApp(requireActivity())
    }

    private fun handleLoginResponse(userLoginModelWrapper: UserLoginModelWrapper?) {
        // There are three outcomes. A message with a non-empty result becomes a normal hint, a
        // message alone becomes an error hint, and a null wrapper or missing message shows the
        // loginFailed string as an error.
        if (userLoginModelWrapper.isNotNull() && userLoginModelWrapper?.message.isNotNull() && userLoginModelWrapper?.result.isNotEmptyList()) {
            showHint(userLoginModelWrapper?.message, false)
        } else if (userLoginModelWrapper.isNotNull() && userLoginModelWrapper?.message.isNotNull()) {
            showHint(userLoginModelWrapper?.message, true)
        } else {
            showHint(getString(R.string.loginFailed), true)
        }
        // Only status 404 colours the email as an error. A null wrapper has a null status and gets
        // the normal colour.
        binding.emailInput.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (userLoginModelWrapper?.status == 404) R.color.inputErrorText else R.color.inputText
            )
        )

        // linkText is hidden for every status except 403, including when the wrapper is null.
        if(userLoginModelWrapper?.status != 403) {
            binding.linkText.setGone()
        }
    }

    /**
     * Changes only the background tint and text colour; it does not call setEnabled.
     */
    private fun setDisabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding.signupButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.disabledButtonBackground
                )
            )
        )
        binding.signupButton.setTextColor(resources.getColor(R.color.disabledButtonText))
    }

    private fun setEnabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding.signupButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.enabledButtonBackground
                )
            )
        )
        binding.signupButton.setTextColor(resources.getColor(R.color.enabledButtonText))
    }
    companion object {

        /**
         * Static form that takes the fragment and context as arguments so the companion can reach
         * the binding. titleText is made visible and never hidden here.
         */
        private fun showHint(
            hint: String?,
            fragment: LoginPasswordFragment,
            isError: Boolean,
            context: Context
        ) {
            // A null hint leaves titleText as it was.
            if (hint != null) {
                fragment.binding.titleText.text = hint
                fragment.binding.titleText.setTextColor(context.resources.getColor(if (isError) R.color.errorText else R.color.hintText
                ))
                fragment.binding.titleText.setVisible()

            }
        }

        /**
         * The key must match the one onViewCreated reads, or the email field starts empty.
         */
        fun newInstance(emailExtra: String): LoginPasswordFragment {
            return LoginPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("EMAIL_EXTRA", emailExtra)
                }
            }
        }
    }

    private fun showHint(message: String?, isError: Boolean) {
        // The block's Context receiver is passed on as the context used for the colour lookup.
        checkIfFragmentAttached {
            showHint(message, this@LoginPasswordFragment, isError, this)
        }
    }
}
