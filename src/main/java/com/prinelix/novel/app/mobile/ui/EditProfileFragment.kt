/*
 * Edits a user's profile on a back-stack screen: name, bio, email, social links, date of birth,
 * gender, phone, and profile and cover images. The Save button is enabled only while hasChanges is
 * true. populateFields fills the inputs from the UserModel passed in arguments and wires every
 * listener, and each edit sets hasChanges and refreshes the button. An image goes from the picker
 * to startCrop, then onActivityResult, then a crop handler, with pickerMode telling which image
 * the crop belongs to. saveProfile copies the inputs into the model and sends it through
 * ContentViewModel.updateUser; dismiss shows a discard sheet while changes are unsaved.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImage
import com.canhub.cropper.activity
import com.canhub.cropper.CropImageView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.EditProfileCloseEvent
import com.prinelix.novel.app.mobile.events.OpenCoverSelectionFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenPhoneVerificationSheetEvent
import com.prinelix.novel.app.mobile.events.PermissionEvent
import com.prinelix.novel.app.mobile.events.ProfileUpdateEvent
import com.prinelix.novel.app.mobile.events.ToolBarUploadClickEvent
import com.prinelix.novel.app.models.CommonBottomSheetModel
import com.prinelix.novel.app.models.CountryModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.getYearsSinceDate
import com.prinelix.toons.R
import app.databinding.AccountFormBinding
import app.config.DrmKeyHolder
import app.config.LanguageConfigs
import app.dialogs.UiUtils
import app.prefs.PrefsRegistry
import app.share.CropHelper
import app.share.ImageLoader
import app.share.IntentFactory
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import app.share.unboxOrTrue
import app.ui2.CommonBottomSheetFragment
import app.viewmodel.ContentViewModel
import app.viewmodel.PhoneAuthViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding and ContentViewModel come from BaseFragment; because isViewModelActivityScoped is
 * true, that view model belongs to the activity and outlives this fragment.
 */
class EditProfileFragment : BaseFragment<AccountFormBinding, ContentViewModel>() {
    /**
     * Which image the running pick and crop is for: 0 none, 1 profile image, 2 cover image. The
     * launch methods set it, startCrop and onActivityResult read it, and it goes back to 0 once a
     * crop result is handled.
     */
    private var pickerMode: Int = 0
    private val coverCropRequestCode = 100
    private val imageCropRequestCode = 200

    /**
     * Country prefix including the plus sign, e.g. "+1". Parsing the stored phone number fills it,
     * and updateCountryCode then overwrites it from the selected country. While it is null,
     * saveProfile prepends nothing to the phone number.
     */
    private var dialCode: String? = null

    /**
     * Built on the activity's ViewModelStore, so selectedCountry and phoneVerified are shared with
     * other users of that store and keep their values after this fragment is gone unless onDestroy
     * clears them.
     */
    private val phoneViewModel: PhoneAuthViewModel by createViewModelLazy(
        PhoneAuthViewModel::class,
        ActivityViewModelStoreProvider(this),
        CreationExtrasProvider(null, this),
        ViewModelFactoryProvider(this)
    )
    /**
     * Set from the "user_model" argument in onPostCreate; populateFields and saveProfile
     * dereference it with !!, so the fragment needs that argument, which create supplies.
     */
    private var userModel: UserModel? = null
    /**
     * Reported in EditProfileCloseEvent and in the profile_updated analytics event. It is true
     * when the phone field holds a non-blank number, and always true where the phone row is
     * hidden.
     */
    private var phoneAdded: Boolean = false
    /**
     * Drives the Save button's state, and decides whether dismiss closes straight away or shows
     * the discard sheet.
     */
    private var hasChanges: Boolean = false
    /**
     * Set only after a successful save; it makes dismiss post ProfileUpdateEvent.
     */
    private var profileUpdated: Boolean = false
    /**
     * Passed to updateUser together with coverImageChanged so the view model knows which images
     * were replaced; onPermissionEvent also checks these flags to pick which stored crop to
     * replay.
     */
    private var profileImageChanged: Boolean = false
    private var coverImageChanged: Boolean = false
    private var dobCalendar: Calendar? = null
    /**
     * Last OK crop result, kept so onPermissionEvent can replay it.
     */
    private var pendingResultCode: Int = 0
    private var pendingIntent: Intent? = null
    /**
     * Local path of the cropped profile image. saveProfile copies it into userModel.imageUrl,
     * whereas a cropped cover path goes into the model at once.
     */
    private var pendingProfileImage: String? = null
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. The chosen Uri, or null on cancel, goes to onPhotoPicked.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPhotoPicked(uri)
        }

    /**
     * Injected in onPreCreate; loadData and saveProfile use it, so injection has to happen before
     * either runs.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override val isViewModelActivityScoped: Boolean
        get() = true

    override val viewModelClass: Class<ContentViewModel>
        get() = ContentViewModel::class.java

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    /**
     * Only sets the flag, so callers follow it with updateSaveButtonState.
     */
    fun setHasChanges(value: Boolean) {
        hasChanges = value
    }

    override fun onPostCreate() {
        super.onPostCreate()
        dobCalendar = Calendar.getInstance(TimeZone.getDefault())
        // Calendar months are zero-based, so the date picker first opens on 1 February 2000; a
        // picked date replaces this value.
        dobCalendar?.set(2000, 1, 1)
        if (arguments != null) {
            // getSerializable returns null when the key is absent, which leaves userModel null.
            userModel = arguments?.getSerializable("user_model") as UserModel?
        }
    }

    /**
     * Gives an input a filled background with 12 dp corners, and swaps it on focus for one with a
     * 1 px outline. A new drawable is built on each focus change, so the focused and unfocused
     * looks never share state. FontWatcher is also attached, switching the font between the empty
     * and filled styles.
     */
    fun applyEditTextStyle(editText: EditText) {
        val background = GradientDrawable()
        background.setColor(UiUtils.parseColorOrBlack("#0AFFFFFF"))
        // Converts 12 dp to pixels: at density 3.0 this gives 36.
        background.cornerRadius = 12 * editText.context.getResources().getDisplayMetrics().density
        editText.background = background
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                val background1 = GradientDrawable()
                background1.setColor(UiUtils.parseColorOrBlack("#0AFFFFFF"))
                background1.cornerRadius =
                    12 * editText.context.getResources().getDisplayMetrics().density

                if (hasFocus) {
                    background1.setStroke(1, UiUtils.parseColorOrBlack("#8A5CE5"))
                }

                editText.background = background1
            }
        editText.addTextChangedListener(FontWatcher(editText))
    }

    override fun createBinding(): AccountFormBinding {
        return AccountFormBinding.inflate(this.layoutInflater)
    }

    /**
     * Order matters: tracking, then pan soft-input mode, then base loading, then populateFields,
     * which needs the binding and userModel ready.
     */
    override fun loadData() {
        fireBaseEventUseCase.trackValueEvent("edit_profile_sheet")
        configureSoftInput()
        CommonLib.noOpForActivity(getActivity())
        super.loadData()

        populateFields()
    }

    /**
     * Enabled with a light tint when hasChanges is true, disabled with a dark tint otherwise;
     * every path that changes hasChanges calls this afterwards.
     */
    fun updateSaveButtonState() {
        if (hasChanges) {
            binding.L.setEnabled(true)
            binding.L.setBackgroundTintList(
                ColorStateList.valueOf(
                    UiUtils.parseColorOrBlack(
                        ("#ffffff")
                    )
                )
            )
        } else {
            binding.L.setEnabled(false)
            binding.L.setBackgroundTintList(
                ColorStateList.valueOf(
                    UiUtils.parseColorOrBlack(
                        ("#262629")
                    )
                )
            )
        }
    }

    /**
     * Fills every input from userModel, then attaches the change watchers. Because the text is set
     * before the watchers exist, the initial values don't mark the form as changed. Gender goes
     * through bindGenderOptions, which clears the flag again afterwards.
     */
    private fun populateFields() {
        updateSaveButtonState()
        binding.w.setText(userModel!!.fullName)
        binding.h.setText(userModel!!.bio)

        applyEditTextStyle(binding.w)
        applyEditTextStyle(binding.h)
        applyEditTextStyle(binding.k)
        applyEditTextStyle(binding.n)
        applyEditTextStyle(binding.t)
        applyEditTextStyle(binding.q)

        // The phone row is used only in the US or India; elsewhere it is hidden and phoneAdded is
        // forced to true.
        if (CommonLib.isUsRegion() || CommonLib.isIndia()) {
            // Observes the shared phone number state. It fills the phone field, marks the number
            // as added when it is non-blank, and sets hasChanges to phoneVerified, replacing any
            // earlier value of the flag. The fragment itself is the lifecycle owner here.
            viewModel!!.phoneNumberState?.observe(this) { value -> val phoneNumber = value as String?
                phoneAdded = !phoneNumber.isNullOrBlank()
                hasChanges = phoneViewModel.phoneVerified
                binding.z.setText(phoneNumber.orEmpty())

                if (phoneViewModel.phoneVerified) {
                    CommonLib.showSnackbar(
                        binding.getRoot(),
                        "Your phone number has been added",
                        false,
                        true
                    )
                }
                updateSaveButtonState()

                updateCountryCode()
            }

            try {
                // Parsing with a null region needs a leading plus sign. For example,
                // "+12025550100" gives dialCode "+1" and national number 2025550100, which is
                // posted to the observer above. Anything unparseable throws and is swallowed,
                // leaving dialCode null.
                val phoneNumber = CommonLib.getUserPhone()
                if (phoneNumber != null && phoneNumber.length > 0) {
                    val number = PhoneNumberUtil.getInstance().parse(phoneNumber, null)
                    dialCode = "+${number.countryCode}"
                    val nationalNumber = number.nationalNumber.toString()
                    viewModel!!.phoneNumberState?.postValue(nationalNumber)
                }
            } catch (e: Exception) {
                // Ignored: the phone field stays unset
            }

            // Runs on every entry, even without a stored number, so a country prefix and flag are
            // shown.
            updateCountryCode()

            // Tapping the field opens a verification sheet through EventBus instead of taking
            // typed input; the field's current text is passed along.
            binding.z.setOnClickListener {
                Log.d("UserProfileEdit", "Open Phone Popup")
                EventBus.getDefault().post(
                    OpenPhoneVerificationSheetEvent(binding.z.text.toString())
                )
            }
            // Tapping the surrounding row behaves like tapping the phone field.
            binding.A.setOnClickListener {
                binding.z.performClick()
            }
        } else {
            phoneAdded = true
            setGone(binding.B)
        }

        // Initialize email
        binding.n.setText(CommonLib.getUserEmail())

        // Initialize Facebook link
        if (!TextUtils.isEmpty(userModel?.fbUrl)) {
            binding.q.setText(userModel!!.fbUrl)
        } else {
            binding.q.setText("")
        }

        // Initialize Instagram link
        if (!TextUtils.isEmpty(userModel!!.instaUrl)) {
            binding.t.setText(userModel!!.instaUrl)
        } else {
            binding.t.setText("")
        }

        // Initialize DOB
        if (!TextUtils.isEmpty(userModel!!.dob)) {
            binding.k.setText(userModel?.dob)
        }

        // Initialize Gender
        val gender = userModel?.gender
        userModel?.isAdult()

        // From here on, each watcher sets hasChanges and refreshes Save on any edit, including
        // typing the original text back.
        binding.q.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setHasChanges(true)
                    updateSaveButtonState()
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        // This watcher reacts in beforeTextChanged, just before each edit is applied; the effect
        // on the button is the same.
        binding.t.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    setHasChanges(true)
                    updateSaveButtonState()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        binding.w.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setHasChanges(true)
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Starts the profile image flow: pick, then crop, then onActivityResult.
        binding.J.setOnClickListener { pickProfileImage() }

        // The cover is chosen on another screen, and its answer comes back through
        // viewModel.coverImageState, observed below.
        binding.c.setOnClickListener {
            EventBus.getDefault().post(OpenCoverSelectionFragmentEvent(userModel!!.coverImage))
        }

        // Called after the watchers are attached; it resets hasChanges itself, so an existing
        // gender does not enable Save.
        bindGenderOptions(gender)

        binding.h.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setHasChanges(true)
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.n.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setHasChanges(true)
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.L.setOnClickListener {
            // An age under 13 shows the error and nothing is saved. The toolbar upload event and
            // the discard sheet apply the same check.
            if (getYearsSinceDate(binding.k.getText().toString()) < 13) {
                showAgeError()
            } else {
                saveProfile()
            }
        }

        binding.k.setOnClickListener {
            Log.d("UserProfileEdit", "onClick: dob picker opened")
            // The picker opens on dobCalendar's date. A chosen date is stored back in dobCalendar,
            // so reopening starts there. It is shown as, for example, year 2001, month index 2,
            // day 5 giving "March 05, 2001", and Locale.US keeps the month names in English.
            // Picking any date marks the form as changed.
            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                binding.root.getContext(),
                AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                { datePicker: DatePicker?, year: Int, month: Int, day: Int ->
                    hasChanges = true
                    updateSaveButtonState()

                    dobCalendar!!.set(year, month, day)
                    val dateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                    val formattedDate =
                        dateFormat.format(dobCalendar!!.time)
                    binding.k.setText(formattedDate)
                },
                dobCalendar!![Calendar.YEAR],
                dobCalendar!![Calendar.MONTH],
                dobCalendar!![Calendar.DAY_OF_MONTH]
            )

            datePickerDialog.show()
        }

        EventBus.getDefault().post(ContentLoadEvent())

        // Each image is loaded only when its URL is non-empty.
        if (!TextUtils.isEmpty(userModel!!.imageUrl)) {
            ImageLoader.load(getActivity(), binding.I, userModel!!.imageUrl, 0, 0)
        }
        if (!TextUtils.isEmpty(userModel!!.coverImage)) {
            ImageLoader.load(getActivity(), binding.g, userModel!!.coverImage, 0, 0)
        }
        // Handles the answer from the cover selection screen. A null value is ignored, since
        // restoreSoftInputMode writes null to clear the state. "custom" opens the photo picker for
        // a cropped cover. Any other value becomes userModel.coverImage and is displayed, marking
        // the form as changed when non-empty. The observer is bound to the view lifecycle, so a
        // new view receives the latest value held.
        viewModel?.coverImageState?.observe(
            getViewLifecycleOwner(),
            Observer<String?> { cover ->
                if (cover == null) return@Observer

                if (cover == "custom") {
                    openCoverPicker()
                } else {
                    userModel!!.coverImage = cover
                    if (!TextUtils.isEmpty(userModel!!.coverImage)) {
                        hasChanges = true
                        updateSaveButtonState()
                        ImageLoader.load(
                            activity,
                            binding.g,
                            userModel!!.coverImage,
                            0,
                            0
                        )
                    }
                }
            }
        )

        // Back goes through dismiss, so unsaved changes raise the discard sheet.
        binding.b.setOnClickListener { dismiss() }
    }

    /**
     * Each option ignores a tap when it is already the selected gender, so tapping it again does
     * not mark the form as changed.
     */
    private fun bindGenderOptions(gender: String?) {
        val binding = this.binding

        binding.D.setOnClickListener(
            View.OnClickListener { v: View? ->
                val vm = viewModel
                if (vm != null && vm.selectedGender == "female") return@OnClickListener
                updateGenderSelection("female")
            })

        binding.H.setOnClickListener(
            View.OnClickListener { v: View? ->
                val vm = viewModel
                if (vm != null && vm.selectedGender == "others") return@OnClickListener
                updateGenderSelection("others")
            })

        binding.G.setOnClickListener(
            View.OnClickListener { v: View? ->
                val vm = viewModel
                if (vm != null && vm.selectedGender == "male") return@OnClickListener
                updateGenderSelection("male")
            })

        // An existing gender is highlighted through updateGenderSelection, which sets hasChanges,
        // so the flag is cleared right after.
        if (gender.isNotEmpty()) {
            updateGenderSelection(gender.toString())
            // Reset changes flag since this is initial population, not user input
            hasChanges = false
            updateSaveButtonState()
        } else {
            // Apply default (unselected) visuals for all options
            binding.D.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
            binding.D.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
            binding.H.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
            binding.H.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
            binding.G.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
            binding.G.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
        }
    }

    /**
     * Highlights one option and greys the other two. "male" selects G and "female" selects D, and
     * any other value, compared case-insensitively, selects H. The lowercased raw value is what
     * gets stored, so "Male" is kept as "male", and "Other" is kept as "other" while the H option
     * is shown.
     */
    private fun updateGenderSelection(gender: String) {
        val b = this.binding

        when (gender.lowercase(Locale.ROOT)) {
            "male" -> {
                b.D.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.D.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.H.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.H.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.G.setTextColor(ContextCompat.getColor(requireActivity(), R.color.selectedText))
                b.G.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selectedOptionBackground))
            }

            "female" -> {
                b.G.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.G.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.H.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.H.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.D.setTextColor(ContextCompat.getColor(requireActivity(), R.color.selectedText))
                b.D.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selectedOptionBackground))
            }

            else -> { // others
                b.G.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.G.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.D.setTextColor(ContextCompat.getColor(requireActivity(), R.color.unselectedText))
                b.D.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.unselectedOptionBackground))
                b.H.setTextColor(ContextCompat.getColor(requireActivity(), R.color.selectedText))
                b.H.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selectedOptionBackground))
            }
        }

        viewModel?.selectedGender = gender.lowercase(Locale.ROOT)
        CommonLib.hideKeyboardForView(binding.w)

        // Always marks the form as changed, including on the initial call from bindGenderOptions,
        // which is why that caller clears the flag.
        hasChanges = true
        updateSaveButtonState()
    }

    /**
     * Pan mode keeps the window size fixed while the keyboard is up; restoreSoftInputMode switches
     * back to resize mode when the screen closes.
     */
    private fun configureSoftInput() {
        if (getActivity() != null &&
            getActivity()?.getWindow() != null
        ) {
            getActivity()?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Chooses the country shown next to the phone field. It tries the option whose dialCode equals
     * dialCode, then the one matching CommonLib's country code, then the first option; an empty
     * option list makes first() throw. Afterwards, the selected country's dial code is copied back
     * into dialCode. For example, with no selection and a "+1" option, that option is picked and
     * its flag shown.
     */
    private fun updateCountryCode() {
        // Find country by dialCode first
        var country: CountryModel? =
            LanguageConfigs.languageOptions?.firstOrNull { it.dialCode == this.dialCode }
        if (country == null)
        // Fallback to CommonLib.countryCode match if dial code doesn't have a match
            country = LanguageConfigs.languageOptions?.firstOrNull { it.code == CommonLib.getCountryCode() }
        // A country already held in selectedCountry is kept, so a selection made elsewhere is not
        // overwritten here.
        if (phoneViewModel.selectedCountry.value == null) {
            phoneViewModel.selectedCountry.value =
                country ?: LanguageConfigs.languageOptions?.first()
        }
        // requireContext, which Glide uses to load the flag, needs the fragment to be attached.
        phoneViewModel.selectedCountry.value?.let {
            this.dialCode = it.dialCode
            binding.d.text = this.dialCode
            Glide
                .with(requireContext())
                .load(it.flag)
                .into(binding.e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the tap-to-hide-keyboard listener to the whole view tree, once the view exists.
        attachTouchToClearFocus(view)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                203 -> {
                    // Stops here when the intent yields no crop result.
                    CropHelper.parseCropResult(intent) ?: return
                    // Kept for onPermissionEvent, which handles the profile image first, so a
                    // cover crop doesn't replace a profile crop kept here.
                    if (pickerMode == 1 || !profileImageChanged) {
                        pendingResultCode = resultCode
                        pendingIntent = intent
                    }
                    when (pickerMode) {
                        1 -> {
                            pickerMode = 0
                            handleProfileCropResult(resultCode, intent)
                        }

                        2 -> {
                            pickerMode = 0
                            handleCoverCropResult(resultCode, intent)
                        }
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister at the end of onDestroy; the subscribers below use the
        // binding, so they rely on the view existing when their events arrive.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionEvent(permissionEvent: PermissionEvent) {
        if (profileImageChanged) {
            handleProfileCropResult(pendingResultCode, pendingIntent)
        } else if (coverImageChanged) {
            handleCoverCropResult(pendingResultCode, pendingIntent)
        }
    }

    /**
     * Posts the close event with the current flags before clearing shared state. The country, the
     * verification flag and the activity-scoped phone number would otherwise carry over to the
     * next opening of this screen.
     */
    override fun onDestroy() {
        EventBus.getDefault()
            .post(EditProfileCloseEvent(profileUpdated, phoneAdded, hasChanges))
        phoneViewModel.selectedCountry.value = null
        viewModel!!.phoneNumberState?.value = null
        phoneViewModel.phoneVerified = false
        super.onDestroy()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true, false))

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToolBarUploadClickEvent(toolBarUploadClickEvent: ToolBarUploadClickEvent) {
        if (getYearsSinceDate(binding.k.getText().toString()) < 13) {
            showAgeError()
        } else {
            saveProfile()
        }
    }

    /**
     * Marks the pick as a cover before launching, because startCrop reads pickerMode when the
     * picker returns.
     */
    fun launchCoverPicker() {
        pickerMode = 2
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    fun openCoverPicker() {
        launchCoverPicker()
    }

    fun pickProfileImage() {
        launchProfilePicker()
    }

    /**
     * Same flow as launchCoverPicker, with pickerMode 1 for the profile image.
     */
    fun launchProfilePicker() {
        pickerMode = 1
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * Compares each input with the model. A field counts as changed here only if the model already
     * held a non-empty value that differs, so filling a previously empty field does not set the
     * flag in this step. All inputs are then written into userModel regardless. With hasChanges,
     * the model goes to updateUser while a spinner shows; otherwise the screen just closes.
     */
    fun saveProfile() {
        fireBaseEventUseCase.trackEventWithExtras("edit_profile_save_cta", Pair("screen_name", "edit_profile_sheet"))
        CommonLib.hideKeyboardForView(binding.h)
        val fullName = binding.w.text.toString()
        val bio = binding.h.text.toString()
        val dob = binding.k.text.toString()
        val gender = viewModel?.selectedGender ?: ""

        if (!TextUtils.isEmpty(userModel!!.fullName) && userModel!!.fullName != fullName) {
            hasChanges = true
        }

        if (!TextUtils.isEmpty(userModel!!.bio) && userModel!!.bio != bio) {
            hasChanges = true
        }
        if (!TextUtils.isEmpty(userModel!!.gender) && userModel!!.gender != gender) {
            hasChanges = true
        }
        if (!TextUtils.isEmpty(userModel!!.dob) && userModel!!.dob != dob) {
            hasChanges = true
        }

        updateSaveButtonState()

        // Update user model
        userModel!!.bio = bio
        userModel!!.fullName = fullName
        userModel!!.gender = gender
        userModel!!.dob = dob
        // The phone is written only when verified, as dialCode plus the national number, e.g. "+1"
        // + "2025550100"; a null dialCode adds no prefix.
        if (phoneViewModel.phoneVerified) {
            val phonePrefix = dialCode ?: ""
            userModel!!.phoneNumber = phonePrefix + binding.z.text
        }
        userModel!!.email = binding.n.text.toString()
        userModel!!.fbUrl = binding.q.text.toString()
        userModel!!.instaUrl = binding.t.text.toString()

        // This is the only place the cropped profile path reaches the model.
        if (profileImageChanged && pendingProfileImage.isNotEmpty()) {
            userModel?.imageUrl = pendingProfileImage
        }

        if (hasChanges) {
            binding.K.setVisibility(View.VISIBLE)
            binding.K.bringToFront()
            // The fragment is the lifecycle owner here. On success, phone and email are stored in
            // the user_pref preferences, profileUpdated is set, and hasChanges is cleared before
            // dismiss. dismiss then closes the screen and posts ProfileUpdateEvent instead of
            // raising the discard sheet. On failure, a snackbar is shown and the screen stays
            // open.
            viewModel?.updateUser(
                userModel,
                profileImageChanged,
                coverImageChanged
            )?.observe(
                this,
                Observer<Boolean> { success ->
                    binding.K.setVisibility(View.GONE)
                    if (success) {
                        fireBaseEventUseCase.logEventWithMap(
                            "profile_updated",
                            mapOf(
                                "is_phone_added" to phoneAdded.toString(),
                                "screen_name" to "edit_profile_sheet"
                            )
                        )
                        PrefsRegistry.getPrefs("user_pref").edit()
                            .putString(
                                "user_phone_without_code",
                                binding.z.text.toString()
                            )
                            .apply()
                        PrefsRegistry.getPrefs("user_pref").edit()
                            .putString("user_email", binding.n.text.toString()).apply()
                        // user_phone is written only for a non-empty field, prefixed with dialCode
                        // or, if that is null, the shown prefix text; user_phone_without_code is
                        // written even when empty.
                        if (!TextUtils.isEmpty(binding.z.text)) {
                            PrefsRegistry.getPrefs("user_pref").edit()
                                .putString(
                                    "user_phone",
                                    (dialCode ?: binding.d.text).toString() + binding.z.text
                                ).apply()
                        }
                        profileUpdated = true
                        binding.h.clearFocus()
                        binding.w.clearFocus()
                        setHasChanges(false)
                        updateSaveButtonState()
                        dismiss()
                    } else {
                        CommonLib.showSimpleSnackbar(
                            requireActivity().findViewById<View>(R.id.snackbarAnchor),
                            "Something went wrong. Please try again."
                        )
                    }
                    // Runs on failure too, so after a failed save Save stays disabled until the
                    // next edit.
                    setHasChanges(false)
                    updateSaveButtonState()
                })
            CommonLib.setMoengageAttrUpdated(false)
        } else {
            dismiss()
        }
        DrmKeyHolder.isInitialized = true
    }

    /**
     * Shows the cropped cover bitmap when one can be read and puts its path straight into
     * userModel.coverImage, then marks both the form and the cover as changed.
     */
    private fun handleCoverCropResult(resultCode: Int, intent: Intent?) {
        val bitmap = IntentFactory.getBitmapFromResult(
            requireActivity().applicationContext,
            resultCode,
            intent
        )
        if (bitmap != null) binding.g.setImageBitmap(bitmap)
        userModel?.coverImage = IntentFactory.getPathFromResult(
            requireActivity().applicationContext,
            resultCode,
            intent
        )
        hasChanges = true
        updateSaveButtonState()
        coverImageChanged = true
    }

    /**
     * Works like the cover handler, but the path goes to pendingProfileImage and waits for
     * saveProfile.
     */
    private fun handleProfileCropResult(resultCode: Int, intent: Intent?) {
        val bitmap = IntentFactory.getBitmapFromResult(
            requireActivity().applicationContext,
            resultCode,
            intent
        )
        if (bitmap != null) binding.I.setImageBitmap(bitmap)
        pendingProfileImage = IntentFactory.getPathFromResult(
            requireActivity().applicationContext,
            resultCode,
            intent
        )
        hasChanges = true
        updateSaveButtonState()
        profileImageChanged = true
    }

    /**
     * A null uri means the picker closed without a choice, and nothing changes.
     */
    private fun onPhotoPicked(uri: Uri?) {
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            startCrop(uri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Crop options follow pickerMode. Profile images are square at 250 by 250, and covers are 3:1
     * at 720 by 241. Starting the crop with this fragment sends the result to onActivityResult.
     * pickerMode 0 starts nothing.
     */
    private fun startCrop(uri: Uri) {
        when (pickerMode) {
            1 -> {
                CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(IntentFactory.profileOutputUri(RadioLyApplication.instance))
                    .setAspectRatio(1, 1)
                    .setAutoZoomEnabled(false)
                    .setRequestedSize(250, 250)
                    .start(requireContext(), this)
            }

            2 -> {
                CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(IntentFactory.coverOutputUri(RadioLyApplication.instance))
                    .setAspectRatio(3, 1)
                    .setAutoZoomEnabled(false)
                    .setRequestedSize(720, 241)
                    .start(requireContext(), this)
            }
        }
    }

    /**
     * Shows the age requirement text in the error colour.
     */
    private fun showAgeError() {
        setVisible(binding.a)
        binding.a.setTextColor(getResources().getColor(R.color.errorText))
        binding.a.setText(getString(R.string.ageRequirementError))
    }

    /**
     * With unsaved changes, the discard sheet is shown instead of closing. Otherwise
     * ProfileUpdateEvent is posted if a save succeeded, cover and soft-input state are reset, and
     * the fragment is popped asynchronously.
     */
    fun dismiss() {
        if (hasChanges) {
            val activity = requireActivity()
            showDiscardSheet(activity)
        } else {
            if (profileUpdated) EventBus.getDefault().post(ProfileUpdateEvent)
            restoreSoftInputMode()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Same as dismiss, but pops at once, so the fragment is removed by the time the call returns.
     */
    fun dismissAllowingStateLoss() {
        if (hasChanges) {
            val activity = requireActivity()
            showDiscardSheet(activity)
        } else {
            if (profileUpdated) EventBus.getDefault().post(ProfileUpdateEvent)
            restoreSoftInputMode()
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The primary action saves under the same age rule. The secondary action clears hasChanges
     * first, so dismissAllowingStateLoss closes the screen instead of showing this sheet again.
     */
    private fun showDiscardSheet(activity: Activity) {
        CommonBottomSheetFragment.newInstance(
            childFragmentManager,
            CommonBottomSheetModel(
                activity.getString(R.string.discardSheetTitle),
                activity.getString(R.string.discardSheetMessage),
                activity.getString(R.string.discardSheetPrimary),
                null,
                activity.getString(R.string.discardSheetSecondary)
            )
        ).setListener(object : CommonBottomSheetFragment.BottomSheetListener {
            override fun onCtaClick() {
                if (getYearsSinceDate(binding.k.getText().toString()) < 13) {
                    showAgeError()
                } else {
                    saveProfile()
                }
            }

            override fun onSecondaryCtaClick() {
                setHasChanges(false)
                updateSaveButtonState()
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Clears coverImageState so its observer doesn't replay the last cover to a later instance of
     * this screen. Also restores resize mode unless the activity is finishing.
     */
    private fun restoreSoftInputMode() {
        if (viewModel != null) {
            viewModel?.coverImageState?.setValue(null)
        }

        val activity = getActivity()
        if (activity != null && !activity.isFinishing) {
            activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * Walks the tree recursively, and every view that is not an EditText, groups included, gets a
     * touch listener. A press and release within touch slop counts as a tap; it clears focus from
     * the focused EditText and hides the keyboard. For example, with a 24 px slop, down at (100,
     * 200) and up at (110, 205) moves 10 and 5 px, which counts as a tap. Returning false leaves
     * the event to the view's own handling. The listener replaces any earlier touch listener, and
     * only views present at call time get it.
     */
    private fun attachTouchToClearFocus(view: View) {
        if (view !is EditText) {
            var downX = 0f
            var downY = 0f
            val touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop()

            view.setOnTouchListener(View.OnTouchListener { touched: View?, event: MotionEvent ->
                when (event.getActionMasked()) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.getRawX()
                        downY = event.getRawY()
                    }

                    MotionEvent.ACTION_UP -> {
                        val deltaX = Math.abs(event.getRawX() - downX)
                        val deltaY = Math.abs(event.getRawY() - downY)

                        if (deltaX < touchSlop && deltaY < touchSlop) {
                            val focusedView =
                                if (getActivity() != null) getActivity()!!.getCurrentFocus() else null
                            if (focusedView is EditText) {
                                focusedView.clearFocus()
                                CommonLib.hideKeyboardForView(focusedView)
                            }
                        }
                    }
                }
                false
            })
        }

        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                attachTouchToClearFocus(view.getChildAt(i))
            }
        }
    }

    companion object {
        /**
         * Returns null when CommonLib.isLoggedOut() and clone.unboxOrTrue() are both true.
         * Otherwise the fragment carries the model under "user_model", the key onPostCreate reads.
         */
        fun create(
            clone: Boolean?,
            userModel: UserModel
        ): EditProfileFragment? {
            val args = Bundle()
            val blocked = CommonLib.isLoggedOut() && clone.unboxOrTrue()

            args.putSerializable("user_model", userModel)

            val editProfileFragment = EditProfileFragment()
            editProfileFragment.arguments = args
            return if (blocked) null else editProfileFragment
        }
    }
}
