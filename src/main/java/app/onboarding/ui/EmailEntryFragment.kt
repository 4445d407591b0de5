/*
 * Collects an email address during sign-up and colors the continue button by whether the text is a
 * valid email. On continue, it asks ContentViewModel whether the address is registered. The text
 * watcher updates emailValid and the button style on each change, and the click checks the address
 * again before observing the result. onEmailChecked then pushes PasswordFragment for new or
 * apple-registered addresses, or shows AlreadyExistingAccountSheet for google or email accounts.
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
import com.prinelix.novel.app.models.UserExistsModel
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.TextInputFormBinding
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import javax.inject.Inject
import app.viewmodel.ContentViewModel

class EmailEntryFragment : Fragment() {

    //Binding
    private var _binding: TextInputFormBinding? = null
    val binding get() = _binding!!

    /**
     * Drives only the button colors, not whether clicks are accepted.
     */
    var emailValid: Boolean = false
    /**
     * Holds the address of the latest completed existence check and stays empty until one
     * finishes.
     */
    private var checkedEmailAddress: String = ""
    private lateinit var userViewModel: ContentViewModel

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TextInputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before fireBaseEventUseCase is read below, because that lateinit property is
        // unset until injection.
        RadioLyApplication.instance.appComponent.injectEmailEntryFragment(this)
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            ContentViewModel::class.java)

        bindListeners()
        fireBaseEventUseCase.trackValueEvent("create_email")

        // Sets the starting style from any text already in the field, since the watcher fires only
        // on later changes.
        emailValid = InputValidator.isEmailValid(binding.inputField.text.toString())
        updateContinueState()
    }

    private fun bindListeners() {
        binding.iconImage.setOnClickListener { onBackClicked(it) }
        binding.submitButton.setOnClickListener { onContinueClicked(it) }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // Skips work when the fragment is not attached, since resources are then
               // unavailable.
               if (!isAdded || context == null) return

                // Each edit resets the hint to its neutral color and text, which clears an error
                // left by a failed continue.
                binding.hintText?.setTextColor(resources.getColor(R.color.hintNeutral))
                binding.hintText?.text = "You'll need to confirm this email later"
                emailValid = InputValidator.isEmailValid(s.toString())
                updateContinueState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onContinueClicked(v: View) {
        val emailAddress = binding.inputField.text.toString()

        // The button is only recolored and never disabled, so the address is checked again here;
        // invalid input shows the error hint instead of sending a request.
        if (InputValidator.isEmailValid(emailAddress)) {
            binding.loadingAnimation.setVisible()
            // Observing with the view lifecycle drops the callback once the view is destroyed.
            userViewModel.checkEmailExists(emailAddress).observe(viewLifecycleOwner) { model ->
                onEmailChecked(emailAddress, model as UserExistsModel?)
            }
        } else {
            binding.hintText.setTextColor(resources.getColor(R.color.hintError))
            binding.hintText.text = "This email is invalid. Make sure it's written like example@email.com"
        }
    }

    private fun onEmailChecked(emailAddress: String, result: UserExistsModel?) {
        checkedEmailAddress = emailAddress
        binding.loadingAnimation.setGone()

        // True only when a result arrived and its user_exists is true; a null result, or a null or
        // false flag, counts as a new address and leads to PasswordFragment.
        val userExists = result.isNotNull() && result?.user_exists.isNotNull() && result?.user_exists == true
        if (!userExists) {
            // Email address has not been used before
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.T6, PasswordFragment.create(emailAddress))
                .addToBackStack(null).commit()
            // An existing address is routed by its login_type. Google and email open the sheet
            // with that type, and apple continues to PasswordFragment like a new address. Any
            // other value, including null, only hides the loading animation.
            return
        }

        // Email address exists, need to figure out which login type was used for this email
        when (result?.user_details?.login_type) {
            "google" -> showExistingAccountSheet(LoginType.GOOGLE)
            "email" -> showExistingAccountSheet(LoginType.EMAIL)
            "apple" -> requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.T6, PasswordFragment.create(emailAddress))
                .addToBackStack(null).commit()
        }
    }

    private fun showExistingAccountSheet(loginType: LoginType) {
        // Uses the address that was checked, not the field's current text.
        AlreadyExistingAccountSheet(loginType, checkedEmailAddress)
            .show(requireActivity().supportFragmentManager, "AlreadyExistingAccountSheet")
    }

    /**
     * Recolors the button from emailValid; it is called at startup and after each text change.
     */
    private fun updateContinueState() {
        if (!isAdded || context == null) return

        if (emailValid) applyEnabledStyle()
        else applyDisabledStyle()
    }

    private fun applyEnabledStyle() {
        if (!isAdded || context == null) return

        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.buttonEnabledBackground))
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.buttonEnabledText))
    }

    private fun applyDisabledStyle() {
        if (!isAdded || context == null) return

        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.buttonDisabledBackground))
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.buttonDisabledText))
    }
}
