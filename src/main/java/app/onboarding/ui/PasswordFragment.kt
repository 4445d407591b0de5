/*
 * Collects the password for an email sign-up and hands both the address and the password form to
 * WalkthroughActivity. create() stores the address in the arguments, and onViewCreated injects
 * dependencies, reads the address back and sets the starting form state. Each text change reruns
 * updateFormState, which enables submit only for at least 8 characters and colors the requirement
 * text. Submitting passes the address and the binding to the host activity's signUpWithEmail.
 */
package app.onboarding.ui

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
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.LoginBinding
import javax.inject.Inject
import app.viewmodel.ContentViewModel

class PasswordFragment : Fragment() {

    companion object {
        /**
         * The key written here must match the one read in onViewCreated.
         */
        fun create(emailExtra: String): PasswordFragment {
            val fragment = PasswordFragment()
            val arguments = Bundle()
            arguments.putString("EmailExtra", emailExtra)
            fragment.arguments = arguments
            return fragment
        }
    }

    //Binding
    private var _binding: LoginBinding? = null
    val binding get() = _binding!!
    /**
     * Null when the argument is missing, in which case submit does nothing.
     */
    private var email : String?= null
    private var passwordValid: Boolean = false
    private lateinit var userViewModel: ContentViewModel

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection comes before the tracking call, which reads the lateinit fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.injectPasswordFragment(this)

        email = arguments?.getString("EmailExtra")
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            ContentViewModel::class.java)

        bindListeners()
        fireBaseEventUseCase.trackValueEvent("create_password")
        // Applies the starting state, since the watcher fires only on later edits.
        updateFormState()
    }

    private fun bindListeners() {
        binding.backImage.setOnClickListener { onBackClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateFormState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onSubmitClicked(v: View) {
        email?.let {
            // Sign-up runs only when the host is WalkthroughActivity; in any other host the click
            // is ignored.
            if(requireActivity() is WalkthroughActivity)
                (requireActivity() as WalkthroughActivity).signUpWithEmail(it, binding)
        }
    }

    private fun updateFormState() {

        // Counts characters only, so "abcdefg" (7) is invalid and "abcdefgh" (8) is valid; null
        // text counts as 0.
        passwordValid = (binding.inputField.text?.length ?: 0) >= 8

        when {
            // An empty field disables submit without touching the requirement highlight, which
            // keeps its previous state.
            binding.inputField.text.toString().isEmpty() -> {
                applyDisabledStyle()
            }
            !passwordValid -> {
                applyDisabledStyle()
                setRequirementsHighlight(false)
            }
            else -> {
                applyEnabledStyle()
                setRequirementsHighlight(true)
            }
        }
    }

    private fun applyEnabledStyle() {
        // Unlike the styling in EmailEntryFragment, this also sets isEnabled, so clicks are
        // blocked while the password is too short.
        binding.submitButton.isEnabled = true
        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.buttonEnabledBackground))
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.buttonEnabledText))
    }

    private fun applyDisabledStyle() {
        binding.submitButton.isEnabled = false
        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.buttonDisabledBackground))
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.buttonDisabledText))
    }

    /**
     * Sets the highlight state for the password requirements
     */
    private fun setRequirementsHighlight(isPassing: Boolean) {
        // The text color and the leading icon change together; the 0 passed for the other three
        // sides means no drawable there.
        if (isPassing) {
            binding.errorText.setTextColor(resources.getColor(R.color.requirementMet))
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_requirement_met, 0, 0, 0)
        } else {
            binding.errorText.setTextColor(resources.getColor(R.color.requirementUnmet))
            binding.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_requirement_unmet, 0, 0, 0)
        }
    }
}
