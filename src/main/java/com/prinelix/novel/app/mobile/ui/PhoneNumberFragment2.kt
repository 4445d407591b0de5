/*
 * Collects a phone number and hands it to the activity-scoped PhoneAuthViewModel by posting it to
 * enteredPhoneNumber. The submit button is enabled and styled only while the field holds exactly
 * 10 characters. Tapping submit and pressing Enter or Done take the same steps: hide the keyboard,
 * disable the button, and post the number only when its length is 10. The binding is cleared in
 * onDestroyView, so delayed or listener callbacks check _binding before touching views.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.LoginFormBinding6
import javax.inject.Inject
import app.viewmodel.PhoneAuthViewModel

class PhoneNumberFragment2 : Fragment() {

    /**
     * Throws outside the view's lifetime, so code that can run after onDestroyView reads _binding
     * instead.
     */
    val binding: LoginFormBinding6 get() = _binding!!

    private var _binding: LoginFormBinding6? = null

    /**
     * Filled by inject in onCreate, which runs before onCreateView reads it.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    lateinit var firebaseLoginViewModel: PhoneAuthViewModel

    companion object {
        fun newInstance(): PhoneNumberFragment2 = PhoneNumberFragment2()
    }

    /**
     * Greys out the button with a disabled tint and a neutral text colour; it does not change
     * isEnabled, so callers set that separately.
     */
    private fun styleDisabledButton() {
        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context, R.color.buttonDisabledBackground
                )
            )
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.neutralLight))
    }

    private fun styleEnabledButton() {
        ViewCompat.setBackgroundTintList(
            binding.submitButton, ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context, R.color.brandAccent
                )
            )
        )
        binding.submitButton.setTextColor(resources.getColor(R.color.textOnBrandAccent))
    }

    /**
     * Runs from a 400 ms delayed callback, so it uses null-aware access in case the view was
     * destroyed before the callback fired.
     */
    private fun requestEditTextFocus() {
        _binding?.inputField?.requestFocus()
        CommonLib.showKeyboard(_binding?.inputField)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * The button is disabled and greyed before the length check, so a 9-character entry disables
     * the button without posting anything. postValue hands the value to observers later on the
     * main thread, not during this call.
     */
    private fun onSubmitClicked(view: View) {
        CommonLib.hideKeyboardForView(binding.inputField)
        binding.submitButton.isEnabled = false
        styleDisabledButton()
        if (binding.inputField.text?.length == 10)
            firebaseLoginViewModel.enteredPhoneNumber.postValue(binding.inputField.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must finish before onCreateView reads fireBaseEventUseCase; the ViewModel is
        // scoped to the activity so other screens there see enteredPhoneNumber.
        RadioLyApplication.instance.appComponent.inject(this)
        firebaseLoginViewModel =
            ViewModelProviders.of(requireActivity()).get(PhoneAuthViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Tracked each time the view is created, including when the fragment comes back from the
        // back stack.
        fireBaseEventUseCase.trackValueEvent("51")

        _binding = LoginFormBinding6.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the input field and show the keyboard after a short delay
        Handler().postDelayed({ requestEditTextFocus() }, 400)
        // Sets the starting state from any restored text: "9876543210" enables the button, while
        // "98765" or an empty field disables it.
        if (!TextUtils.isEmpty(binding.inputField.text?.toString())) {
            if (binding.inputField.text?.toString()?.length == 10) {
                binding.submitButton.isEnabled = true
                styleEnabledButton()
            } else {
                binding.submitButton.isEnabled = false
                styleDisabledButton()
            }
        } else {
            binding.submitButton.isEnabled = false
            styleDisabledButton()

        }
        binding.logoImage.setOnClickListener { view -> onBackClicked(view) }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

                // Text changes can arrive after the view is destroyed; returning early avoids the
                // throwing binding getter.
                if (_binding == null) {
                    return
                }

                // Overwritten by the branch below, so the final state depends only on the length
                // check.
                binding.submitButton.isEnabled = true
                // Typing the 10th character enables the button; deleting one, or going past 10,
                // disables it again.
                if (charSequence != null && charSequence.length == 10) {
                    binding.submitButton.isEnabled = true
                    styleEnabledButton()
                } else {
                    binding.submitButton.isEnabled = false
                    styleDisabledButton()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.submitButton.setOnClickListener { view -> onSubmitClicked(view) }
        // Handles a hardware Enter key or the keyboard's Done action with the same steps as
        // onSubmitClicked.
        binding.inputField.setOnEditorActionListener { textView, actionId, keyEvent ->
            if ((keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                CommonLib.hideKeyboardForView(binding.inputField)
                binding.submitButton.isEnabled = false
                styleDisabledButton()
                if (binding.inputField.text?.length == 10)
                    firebaseLoginViewModel.enteredPhoneNumber.postValue(binding.inputField.text.toString())
            }
            // Returning false leaves the event unconsumed, so the platform still runs its default
            // handling for the action.
            false
        }
    }
}
