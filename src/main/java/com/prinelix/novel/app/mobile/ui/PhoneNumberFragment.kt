/*
 * Runs a phone-number entry screen whose save button is enabled only while the input holds exactly
 * 10 characters. Saving, or pressing enter or done on the keyboard, posts that text to the
 * activity-scoped PhoneAuthViewModel. A country dropdown in tagList is filled from
 * LanguageConfigs.languageOptions with the selected country left out. Choosing a country rewrites
 * the isDefault flags on that shared list, shows the country's flag, title and dial code, and sets
 * the view model's selectedCountry. The binding is only valid between onCreateView and
 * onDestroyView.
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
import app.config.LanguageConfigs
import app.databinding.EditProfileBinding
import app.share.GlideImageUtils.loadUrl
import app.share.isVisible
import app.share.setGone
import app.share.setVisible
import app.viewmodel.PhoneAuthViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.CountryAdapter
import com.prinelix.novel.app.models.CountryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import payment.bridge.ScreenNames

/**
 * Phone number entry screen with a country code dropdown. The chosen country goes to selectedCountry
 * and the number goes to enteredPhoneNumber on the activity-scoped PhoneAuthViewModel.
 */
class PhoneNumberFragment : Fragment(), CountryAdapter.CountrySelectListener {
    companion object {
        fun newInstance(): PhoneNumberFragment = PhoneNumberFragment()
    }

    /**
     * Backing field, cleared in onDestroyView; reading binding outside the view's lifetime throws
     * on the non-null assertion.
     */
    private var _binding: EditProfileBinding? = null
    val binding: EditProfileBinding
        get() = _binding!!
    /**
     * The fragment is passed as the adapter's listener, so row choices come back through
     * onCountryChosen and onDefaultCountryChosen.
     */
    private val countryAdapter: CountryAdapter by lazy {
        CountryAdapter(this)
    }
    private var selectedCountry: CountryModel? = null
    lateinit var firebaseLoginViewModel: PhoneAuthViewModel
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * updateSelectedCountryViews runs after setCountries here, so the adapter ends up holding the
     * list without the chosen country.
     */
    override fun onCountryChosen(countryModel: CountryModel) {
        selectedCountry = countryModel
        countryAdapter.setCountries(LanguageConfigs.languageOptions, countryModel)
        updateSelectedCountryViews()


        fireBaseEventUseCase.trackEventWithExtras(
            ScreenNames.countryCodeSelect.screenName,
            Pair("screen_name", "enter_number_screen")
        )

        setGone(binding.tagList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RadioLyApplication.instance.appComponent.inject(this)
        // Scoped to the activity, so the number and country set here are visible to whatever else
        // uses that activity's PhoneAuthViewModel.
        firebaseLoginViewModel =
            ViewModelProviders.of(requireActivity())[PhoneAuthViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fireBaseEventUseCase.trackValueEvent("51")
        _binding = EditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus the number field and open the keyboard once the view has settled
        Handler().postDelayed({
            _binding?.inputField?.requestFocus()
            CommonLib.showKeyboard(_binding?.inputField)
        }, 400)
        // Sets the starting button state from any text already in the field: empty or 9 characters
        // leaves it disabled, 10 enables it.
        val phoneNumber: String? = binding.inputField.text?.toString()
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber!!.length != 10) {
                binding.saveButton.isEnabled = false
                setDisabledButtonStyle()
            } else {
                binding.saveButton.isEnabled = true
                setEnabledButtonStyle()
            }
        } else {
            binding.saveButton.isEnabled = false
            setDisabledButtonStyle()
        }
        binding.avatarImage.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(input: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The watcher can fire after onDestroyView, when binding would throw.
                if (_binding == null) return
                binding.saveButton.isEnabled = true
                // Only the length is checked, not the characters: "98765" disables, any 10
                // characters enable, 11 disables again.
                if (input == null || input.length != 10) {
                    binding.saveButton.isEnabled = false
                    setDisabledButtonStyle()
                } else {
                    binding.saveButton.isEnabled = true
                    setEnabledButtonStyle()
                }
            }
        })

        binding.apply {
            setGone(tagList)
            populateCountryAdapter()
            infoLayout.setOnClickListener {
                toggleCountryDropdown()
            }

            // Only the first country flagged isDefault is chosen, because choosing it sets
            // isDefault to false on every other entry before the loop reaches them. If none is
            // flagged, nothing is chosen and the view model's country is left unset.
            LanguageConfigs.languageOptions?.forEach { lang ->
                if (lang.isDefault == true) {
                    onDefaultCountryChosen(lang)
                }
            }

            // The button is disabled before posting so repeated taps can't resend; only the next
            // text change enables it again. postValue delivers the number to observers later, on
            // the main thread.
            binding.saveButton.setOnClickListener {
                setGone(binding.tagList)
                CommonLib.hideKeyboardForView(binding.inputField)
                binding.saveButton.isEnabled = false
                setDisabledButtonStyle()
                if (binding.inputField.text?.length == 10) {
                    firebaseLoginViewModel.enteredPhoneNumber.postValue(binding.inputField.text.toString())
                }
            }

            // Covers both a hardware enter key (event set) and the keyboard's done action (event
            // may be null).
            binding.inputField.setOnEditorActionListener { v, actionId, event ->
                setGone(binding.tagList)
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    CommonLib.hideKeyboardForView(binding.inputField)
                    binding.saveButton.isEnabled = false
                    setDisabledButtonStyle()
                    if (binding.inputField.text?.length == 10) {
                        firebaseLoginViewModel.enteredPhoneNumber.postValue(binding.inputField.text.toString())
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                false
            }

        }
    }

    /**
     * Background tint and text colour are changed together so the button's look matches its
     * enabled flag.
     */
    private fun setDisabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding.saveButton, ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context, R.color.disabledButtonBackground
                )
            )
        )
        binding.saveButton.setTextColor(resources.getColor(R.color.disabledButtonText))
    }

    private fun setEnabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding.saveButton, ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context, R.color.enabledButtonBackground
                )
            )
        )
        binding.saveButton.setTextColor(resources.getColor(R.color.enabledButtonText))
    }

    /**
     * The selected country is filtered out so it never appears as a choice in the dropdown.
     */
    private fun populateCountryAdapter() {
        binding.tagList.adapter = countryAdapter
        val countries = LanguageConfigs.languageOptions?.filter { country ->
            country != selectedCountry
        }
        countryAdapter.setCountries(countries, selectedCountry)
    }

    /**
     * The tracking event fires on every tap, whether the list opens or closes; the list is rebuilt
     * each time it opens.
     */
    private fun toggleCountryDropdown() {
        fireBaseEventUseCase.trackSimpleEvent("country_code_dropdown")
        if (isVisible(binding.tagList)) {
            setGone(binding.tagList)
            return
        }
        setVisible(binding.tagList)
        populateCountryAdapter()
    }

    /**
     * Unlike onCountryChosen, this sends no tracking event and doesn't hide the dropdown.
     */
    override fun onDefaultCountryChosen(countryModel: CountryModel) {
        selectedCountry = countryModel
        updateSelectedCountryViews()
    }

    private fun updateSelectedCountryViews() {
        // Mutates the shared option objects, so the chosen country becomes the default that the
        // lookup in onViewCreated finds the next time the view is created.
        LanguageConfigs.languageOptions?.forEach { country ->
            country.isDefault = country == selectedCountry
        }
        val viewBinding = binding
        selectedCountry?.let {
            viewBinding.ivSelCountryLogo.loadUrl(it.flag)
            viewBinding.bioText.text = it.title
            viewBinding.inpIvSelCountryLogo.loadUrl(it.flag)
            viewBinding.nameText.text = it.dialCode
        }
        // Set synchronously with value rather than posted, so observers see the country at once;
        // this needs the main thread.
        firebaseLoginViewModel.selectedCountry.value = selectedCountry
        val countries = LanguageConfigs.languageOptions?.filter { country ->
            country != selectedCountry
        }
        countryAdapter.setCountries(countries, selectedCountry)
    }


}
