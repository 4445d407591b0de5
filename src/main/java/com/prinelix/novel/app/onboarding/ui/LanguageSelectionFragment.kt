/*
 * Lets the user pick one onboarding language from a two-column grid, then either opens the
 * onboarding steps screen or goes to the feed. When the view is created it observes onboarding
 * states through CommonLib. The callback records whether an onb_comic state exists, applies the
 * language_pref heading and language list, falls back to local config or a single English entry,
 * and builds the adapter. Adapter taps come back through onLanguageSelected, which keeps at most
 * one entry and sets the continue button's activated flag. onContinueClicked reads that flag and
 * the loaded states to choose a route.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.config.LanguageConfigs
import app.databinding.ButtonListBinding
import app.viewmodel.ContentViewModel
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.LanguageConfigModel
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import decoration.GridSpacingItemDecoration2
import java.util.Locale
import javax.inject.Inject

class LanguageSelectionFragment : Fragment(), LanguageSelectionAdapter.LanguageSelectionListener {

    private var languageAdapter: LanguageSelectionAdapter? = null
    private var languages: ArrayList<LanguageConfigModel> = ArrayList()
    /**
     * Passed to the adapter in setupRecyclerView and changed in onLanguageSelected; whether it is
     * empty decides whether the continue button is activated.
     */
    private var selectedLanguages: ArrayList<String> = ArrayList()
    private var _binding: ButtonListBinding? = null
    val binding: ButtonListBinding
        get() = _binding!!
    lateinit var userViewModel: ContentViewModel
    private var onboardingStates: OnboardingStatesModel? = null
    /**
     * Set only when the loaded states contain onb_comic; onContinueClicked uses it to choose the
     * comic route over the feed.
     */
    private var hasComicState: Boolean = false

    companion object {
        fun newInstance(): LanguageSelectionFragment {
            return LanguageSelectionFragment()
        }
    }

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because fireBaseEventUseCase is lateinit.
        RadioLyApplication.instance.appComponent.inject(this)
        fireBaseEventUseCase.trackValueEvent("language")
        // Scoped to the activity, so the same ContentViewModel instance is shared with other
        // fragments of that activity.
        userViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ButtonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States arrive in a callback, and the grid is built only there, so the list stays empty
        // until then.
        fetchOnboardingStates()
        binding.playButton?.setOnClickListener { onContinueClicked(it) }
    }

fun setOnboardingStates(model: OnboardingStatesModel?) {
    onboardingStates = model
}

private fun updateNextButtonState() {
    // Uses isActivated rather than isEnabled, so the button still takes clicks with nothing
    // selected and onContinueClicked can show its toast.
    binding.playButton?.isActivated = selectedLanguages.isNotEmpty()
}

// The last selected language other than Hindi, or Hindi when there is none
private val selectedLanguageCode: String
        get() {
            // Example: ["Hindi"] gives "hindi", ["English"] gives "english", and an empty list
            // gives "hindi".
            return (selectedLanguages.lastOrNull { it.lowercase(Locale.ROOT) != "hindi" } ?: "hindi")
                .lowercase(Locale.ROOT)
        }

private fun onContinueClicked(view: View) {
    // Logged before the check, so taps with nothing selected are tracked too, as "false" with code
    // "hindi".
    fireBaseEventUseCase.trackStringPairAsync("${view.isActivated}", selectedLanguageCode)
    if (view.isActivated) {
        // The comic route needs onb_comic, loaded states and a passing required-states check; any
        // other case falls through to navigateAfterLanguage.
        if (hasComicState) {
            onboardingStates?.let { states ->
                if (CommonLib.hasRequiredOnboardingStates(states)) {
                    // Saves the same details as navigateAfterLanguage but opens the onboarding
                    // steps screen instead of the feed; the return skips the fallback below.
                    RadioLyApplication.instance.userUseCase.get().saveUserDetails(
                        null, null, selectedLanguageCode, null, System.currentTimeMillis(), -1
                    )
                    CommonLib.saveLanguage(selectedLanguageCode)
                    val comicIntent = Intent(
                        requireActivity(),
                        OnBoardingStepsActivity::class.java
                    ).apply {
                        action = "details"
                        putExtra("isSkip", true)
                        putExtra("onboarding_states_extra", onboardingStates)
                        putExtra("show_back", false)
                        putExtra("has_collected_lang", true)
                    }
                    startActivityForResult(comicIntent, 321)
                    fireBaseEventUseCase.trackLoginSkip()
                    return
                }
            }
            navigateAfterLanguage()
        } else {
            navigateAfterLanguage()
        }
    } else {
        CommonLib.showToast("Please select a language")
    }
}

private fun fetchOnboardingStates() {
    CommonLib.observeOnboardingStates(
        userViewModel,
        this,
        object : WalkthroughFragment.OnStatesLoadedListener {
            override fun onResult(onBoardingModel: OnboardingStatesModel?) {
                setOnboardingStates(onBoardingModel)
                onboardingStates?.let {
                    // Only whether the state exists matters here; its contents are not read.
                    val comicState = it.states?.firstOrNull { state -> state.name == "onb_comic" }
                    comicState?.let {
                        hasComicState = true
                    }
                    val languageState = it.states?.firstOrNull { state -> state.name == "language_pref" }
                    languageState?.let {
                        languageState.props?.let { props ->
                            props.languageScreenHeading?.takeIf { it.isNotEmpty() }?.let { heading ->
                                binding.titleText.text = heading
                            }
                        }
                        languageState.props?.let {
                            // Once languages is filled here, loadLanguages keeps it; a null list
                            // leaves the earlier value.
                            it.languages?.let { list -> languages = list }
                        }
                        loadLanguages()
                    }
                    // Later loadLanguages calls return at once because languages is already
                    // non-empty, so the list does not change.
                    loadLanguages()
                }
                loadLanguages()
                // Runs after languages is final for this emission, so the adapter receives the
                // chosen list.
                setupRecyclerView()
            }
        },
        true,
        CommonLib.generateRandomUuid(),
        "",
        "standaloneLanguageSelectionFragment"
    )
}

private fun navigateAfterLanguage() {
    RadioLyApplication.instance.userUseCase.get().saveUserDetails(
        null, null, selectedLanguageCode, null, System.currentTimeMillis(), -1
    )
    CommonLib.saveLanguage(selectedLanguageCode)
    // adDeepLink is null when no states were loaded.
    CommonLib.openFeedActivity(requireActivity(), onboardingStates?.adDeepLink)
}

private fun loadLanguages() {
    // A list already supplied by the language_pref state takes precedence over the local config.
    if (languages.isNotEmpty()) return
    val list = LanguageConfigs.getLanguages()
    // A null or empty config list falls through to the single English entry.
    if (list != null && list.size >= 1) {
        languages = list
        return
    }
    languages = ArrayList()
    languages.add(LanguageConfigModel("English", "english", false))
}

private fun setupRecyclerView() {
    languageAdapter = LanguageSelectionAdapter(requireContext(), languages, selectedLanguages, this)
    binding.itemList.adapter = languageAdapter
    binding.itemList.layoutManager =
        GridLayoutManager(requireContext(), 2)

    // 14 dp is converted to pixels and passed to the decoration four times, along with the span
    // count of 2.
    val spacingInPixels = CommonLib.dpToPx(14f).toInt()
    binding.itemList.addItemDecoration(
        GridSpacingItemDecoration2(
            2,
            spacingInPixels,
            spacingInPixels,
            spacingInPixels,
            spacingInPixels
        )
    )
}

/**
 * isSelected is ignored; list membership decides the toggle. Example: tapping English and then
 * Hindi leaves ["Hindi"], and tapping Hindi again leaves [], which deactivates the button.
 */
override fun onLanguageSelected(language: String, isSelected: Boolean) {
    fireBaseEventUseCase.trackDetailedEvent(
        "", "", "language_preference", "button", "language", "", "", ""
    )
    if (selectedLanguages.contains(language)) {
        selectedLanguages.remove(language)
    } else {
        selectedLanguages.clear()
        selectedLanguages.add(language)

    }
    // A full refresh, so the previously selected cell is redrawn as well.
    languageAdapter?.notifyDataSetChanged()
    updateNextButtonState()
}
}
