/*
 * Runs the onboarding step where the user picks comics from a server-supplied recommendation grid
 * before reaching the feed. Once the view exists it logs a screen load and fetches exit
 * recommendations. It then either leaves at once, for an ad deep link or when there are no usable
 * books, or fills a three-column grid whose adapter shares the selectedBookIds and
 * selectedChapterIds lists with this fragment. Each selection callback recounts those lists,
 * relabels and restyles the action button, and sets selectionComplete, which gates the continue
 * click. Continuing tries an install deep link, then a stored AppsFlyer deep_link_value, and
 * finally saves the picks, stores a link to the first pick and opens the feed.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.prinelix.novel.app.NullableUnboxing
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.ExitBookSelectionAdapter
import com.prinelix.novel.app.mobile.events.PromoToFeedActivityEvent
import com.prinelix.novel.app.models.BookListModel
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.isReelChapter
import com.prinelix.toons.R
import app.databinding.LottieListBinding7
import decoration.GridSpacingItemDecoration2
import app.share.dpToPixelsInt
import app.share.isNotNull
import app.share.setVisible
import javax.inject.Inject
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel

/**
 * Passed to ExitBookSelectionAdapter as its OnShowSelectedListener, so selection changes come back
 * through onShowSelectionChanged.
 */
class OnboardingComicFragment : Fragment(), ExitBookSelectionAdapter.OnShowSelectedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! elsewhere assumes the
     * view currently exists.
     */
    private var binding: LottieListBinding7? = null

    /**
     * Filled from the recommendation response and handed to continueOnboarding, where its fields
     * end up in the stored referring-params JSON.
     */
    private var topSource = TopSourceModel()
    private var comicAdapter: ExitBookSelectionAdapter? = null
    lateinit var userViewModel: ContentViewModel
    @Inject lateinit var fireBaseEventUseCase: AnalyticsEventTracker
    lateinit var genericViewModel: AppViewModel
    private var onboardingStates: OnboardingStatesModel? = null
    /**
     * Trace id created per view in onCreateView and sent with screen_load, screen_content_load and
     * each view-model request, tying them to one visit of the screen.
     */
    private var spanId: String? = null
    /**
     * Set by onShowSelectionChanged; onContinueClick proceeds only while it is true.
     */
    private var selectionComplete = false
    /**
     * The same list objects are handed to ExitBookSelectionAdapter, so a change made through
     * either reference is seen by both; index 0 of each list feeds the stored deep link.
     */
    private var selectedBookIds = ArrayList<String>()
    private var selectedChapterIds = ArrayList<String>()

    /**
     * Indexed by the adapter position in onShowSelectionChanged.
     */
    private var exitBooks = ArrayList<ExitRecommendationData.ExitBookModelData?>()
    /**
     * Main-thread handler used only for the delayed toast; it is cleared before each new toast and
     * in onDestroyView.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Replaced by comicSelectionLimit from the response, falling back to 3 when that is null.
     */
    private var selectionLimit: Int? = 3

    /**
     * Searched for the book whose firstChapterId matches the first selected chapter, to choose
     * between a reel link and a chapter link.
     */
    private var recommendedBooks: List<ExitRecommendationData.ExitBookModelData>? =
        emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fireBaseEventUseCase is ready before any later
        // lifecycle callback uses it.
        RadioLyApplication.instance.appComponent.inject(this)
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity.
        userViewModel = ViewModelProvider(requireActivity()).get(
            ContentViewModel::class.java
        )
        genericViewModel =
            ViewModelProvider(requireActivity()).get(AppViewModel::class.java)

        arguments?.let {
            // A missing argument leaves onboardingStates null, which continueOnboarding treats as
            // having no install_deep_link state.
            onboardingStates = it.getSerializable(ARG_STEPS) as OnboardingStatesModel?
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh span id is made for each view creation and read when the screen load is logged
        // in onViewCreated.
        spanId = CommonLib.getUniqueTraceID()
        binding = LottieListBinding7.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops any pending delayed toast so it cannot fire after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = binding!!
        viewBinding.imageIcon.setOnClickListener { onBackClick(it) }

        topSource = TopSourceModel()

        // span_start opens the span that screen_content_load closes once recommendations arrive.
        val metaData = mutableMapOf("span_id" to spanId.toString(), "span_start" to "span_start")
        fireBaseEventUseCase.trackMapEventWithSources(
            "screen_load",
            metaData,
            "screen_name" to "onboarding_screen"
        )

        // Observed with viewLifecycleOwner, so updates stop being delivered when the view is
        // destroyed.
        genericViewModel.fetchExitRecommendations(
            "",
            "onb_screen",
            CommonLib.getUniqueTraceID(),
            spanId,
            "onboarding_screen"
        ).observe(viewLifecycleOwner) { exitRecommendationData: ExitRecommendationData? ->
            this.onExitRecommendationsLoaded(
                viewBinding,
                exitRecommendationData
            )
        }

        viewBinding.actionButton.setOnClickListener { onContinueClick(it) }
    }


    private fun onExitRecommendationsLoaded(
        binding: LottieListBinding7,
        exitRecommendationData: ExitRecommendationData?
    ) {
        val books = exitRecommendationData?.books

        // The content-load event is sent only when there is at least one book, and it is sent
        // before the deep-link check, so it also fires when the screen is then skipped.
        if (exitRecommendationData != null && !books.isNullOrEmpty()) {
                val spanEndMetaData = mutableMapOf(
                    "span_id" to spanId.toString(),
                    "span_end" to "span_end"
                )
                fireBaseEventUseCase.trackMapEventWithSources(
                    "screen_content_load",
                    spanEndMetaData,
                    "screen_name" to "onboarding_screen"
                )
        }

        // An ad deep link takes precedence: the method returns before the empty-books check and
        // before any grid setup.
        if (openDeepLinkIfPresent(exitRecommendationData)) {
            return
        }


        // With no response, no book list, an empty list or a null first book, onboarding is marked
        // done and an EventBus event asks the host to move on without showing the grid.
        if (exitRecommendationData == null ||
            !isNotNull(books) ||
            books.isNullOrEmpty() ||
            !isNotNull(books[0])
        ) {
            CommonLib.markPersonalDetailsFilled()
            CommonLib.markOnboardingCompleted()
            EventBus.getDefault().post(PromoToFeedActivityEvent(null))
            return
        }

        // Example: comicSelectionLimit 5 requires five picks, while a null value keeps 3.
        selectionLimit = exitRecommendationData.comicSelectionLimit ?: 3

        recommendedBooks = exitRecommendationData.books

        binding.titleText.text = exitRecommendationData.screenTitle
        topSource.screenName = "onboarding_screen"
        topSource.moduleName = exitRecommendationData.moduleName ?: ""
        topSource.modulePosition = exitRecommendationData.modulePosition ?: ""
        topSource.moduleId = exitRecommendationData.moduleId ?: ""
        topSource.algoName = exitRecommendationData.algoName ?: ""

        setVisible(binding.constraintRoot)
        setVisible(binding.actionButton)

        if (isNotNull(books[0]) && books.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            exitBooks = books as ArrayList<ExitRecommendationData.ExitBookModelData?>
            for (book in exitBooks) {
                // Books marked selectedByDefault are preselected once each, and a repeated bookId
                // is skipped; bookId and firstChapterId must be non-null here or !! throws. The
                // two lists stay index-aligned because both are appended together.
                if (book?.selectedByDefault == true && !selectedBookIds.contains(book.bookId)) {
                    selectedBookIds.add(book.bookId!!)
                    selectedChapterIds.add(book.firstChapterId!!)
                }
            }

            // The adapter receives the shared selection lists, this fragment as listener and the
            // span count, so selection changes flow back through onShowSelectionChanged.
            comicAdapter = ExitBookSelectionAdapter(
                requireActivity(),
                exitRecommendationData,
                selectedBookIds,
                selectedChapterIds,
                this,
                SPAN_COUNT,
                userViewModel
            )

            val gridLayoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            binding.itemsList.layoutManager = gridLayoutManager
            binding.itemsList.addItemDecoration(
                GridSpacingItemDecoration2(
                    SPAN_COUNT,
                    SPACING_SMALL, SPACING_LARGE, SPACING_VERTICAL, SPACING_HORIZONTAL
                )
            )
            binding.itemsList.adapter = comicAdapter

            // The loading animation is hidden only after the adapter has been attached.
            binding.animationView.visibility = View.GONE
            binding.itemsList.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the onboarding screen visit and opens the ad deep link of the recommendations, if there is one.
     */
    private fun openDeepLinkIfPresent(exitRecommendationData: ExitRecommendationData?): Boolean {
        val endDeepLink = exitRecommendationData?.adDeeplink

        // If install info has not been sent, logOnboardingScreen runs. Otherwise logOnboardingPage
        // runs, but only when an install id exists; if neither holds, nothing is logged.
        if (!CommonLib.hasSentInstallInfo()) {
            genericViewModel.logOnboardingScreen(
                endDeepLink,
                CommonLib.getUniqueTraceID(),
                spanId,
                "onboarding_screen"
            )
        } else if (!TextUtils.isEmpty(CommonLib.getDeviceInstallId())) {
            genericViewModel.logOnboardingPage(
                endDeepLink,
                CommonLib.getUniqueTraceID(),
                spanId,
                "onboarding_screen"
            )
        }

        if (!TextUtils.isEmpty(endDeepLink)) {
            CommonLib.markPersonalDetailsFilled()
            CommonLib.markOnboardingCompleted()
            CommonLib.openFeedActivity(requireActivity(), endDeepLink)
        }

        // True tells onExitRecommendationsLoaded to stop; a null or empty link returns false.
        return !TextUtils.isEmpty(endDeepLink)
    }


    override fun onShowSelectionChanged(
        isShowLimitExceeded: Boolean,
        isItemSelected: Boolean,
        position: Int
    ) {
        // Only selections are logged and deselections send no event; position indexes exitBooks,
        // which is the same list object the adapter's response holds.
        if (isItemSelected) {
            val metaData = java.util.LinkedHashMap<String, String?>().apply {
                put("comic_id", exitBooks[position]?.bookId.toString())
                put("screen_name", "comic_like_fragment")
                put("comic_type", "comic_book")
                put("episode_id", exitBooks[position]?.firstChapterId.toString())
                put("module_id", "onboarding_feed_screen")
            }
            fireBaseEventUseCase.logEventWithMap("comic_clicked", metaData)
        }

        // The limit flag comes from the adapter, and the toast text is fixed rather than read from
        // selectionLimit.
        if (isShowLimitExceeded) {
            CommonLib.showToast("Cannot select more than 30 shows..")
        }

        val selectedShows = selectedBookIds.size
        // Counts selectedBookIds. With a limit of 3: one id gives "Select 2
        // more stories", two ids give "Select 1 more story", and three or more give the done text
        // plus a toast 600 ms later.
        if (selectedShows >= NullableUnboxing.unboxInt(selectionLimit)) {
            binding!!.actionButton.text = getString(R.string.b0)
            val message = getString(R.string.L1, selectedShows)
            showDelayedToast(message)
        } else if (NullableUnboxing.unboxInt(selectionLimit) - selectedShows == 1) {
            binding!!.actionButton.text =
                "Select " + (NullableUnboxing.unboxInt(selectionLimit) - selectedShows) + " more story"
        } else {
            binding!!.actionButton.text =
                "Select " + (NullableUnboxing.unboxInt(selectionLimit) - selectedShows) + " more stories"
        }

        // Example: with a limit of 3, two ids give false and the disabled style, and a third id
        // flips it to true and the enabled style.
        selectionComplete = selectedShows >= NullableUnboxing.unboxInt(selectionLimit)
        if (selectionComplete) {
            applyEnabledButtonStyle()
        } else {
            applyDisabledButtonStyle()
        }
    }

    private fun onContinueClick(view: View) {
        if (selectionComplete) {
            continueOnboarding(topSource)
        } else {
            // With too few picks only a toast appears, naming the current selectionLimit.
            CommonLib.showToast("Please select at least " + selectionLimit + " comics to continue")
        }
    }

    private fun continueOnboarding(topSourceModel: TopSourceModel) {
        val onboardingState = onboardingStates
        // Only the presence of a state named install_deep_link matters; its other fields are not
        // read.
        val installDeepLinkState = onboardingState?.states?.find { it.name == "install_deep_link" }
        if (installDeepLinkState != null) {
            // The returned LiveData is observed with viewLifecycleOwner, and each emission is
            // routed through onInstallDeepLinkResult.
            val deeplinkLiveData = genericViewModel.fetchUserByTrueCaller(
                CommonLib.getUniqueTraceID(),
                spanId,
                "onboarding_screen"
            )
            deeplinkLiveData.observe(viewLifecycleOwner) { deepLink ->
                onInstallDeepLinkResult(topSourceModel, deepLink)
            }
        } else {
            navigateFromSavedDeepLink(topSourceModel)
        }
    }

    private fun onInstallDeepLinkResult(
        topSourceModel: TopSourceModel,
        deepLink: String?
    ) {
        // A non-empty link ends onboarding straight at that link and skips saving the picks; an
        // empty one falls back to the stored-link path.
        if (!TextUtils.isEmpty(deepLink)) {
            CommonLib.markPersonalDetailsFilled()
            CommonLib.markOnboardingCompleted()
            SharingState.isRetryEnabled = true
            CommonLib.openFeedActivity(requireActivity(), deepLink)
        } else {
            navigateFromSavedDeepLink(topSourceModel)
        }
    }

    private fun navigateFromSavedDeepLink(topSourceModel: TopSourceModel) {
        // Runs before either branch, so the user attributes are set whether or not a stored deep
        // link is found.
        saveSelectedComics()

        val referringParams = CommonLib.getAppsFlyerReferringParams()
        if (!TextUtils.isEmpty(referringParams)) {
            val jsonDeepLink = JSONObject(referringParams)
            // Only a deep_link_value key counts; stored JSON without it falls through to
            // submitting the selection.
            if (jsonDeepLink.has("deep_link_value")) {
                SharingState.isRetryEnabled = true
                CommonLib.openFeedActivity(requireActivity(), jsonDeepLink.getString("deep_link_value"))
                return
            }
        }

        submitSelectionAndFinish(topSourceModel)
    }

    private fun saveSelectedComics() {
        // Requires exactly three ids, so with two or four picks no attribute is set.
        if (selectedBookIds.size == 3) {
            CommonLib.setMoEngageUserAttribute(
                context, "comic1_selected_onboarding", selectedBookIds[0]
            )
            CommonLib.setMoEngageUserAttribute(
                context, "comic2_selected_onboarding", selectedBookIds[1]
            )
            CommonLib.setMoEngageUserAttribute(
                context, "comic3_selected_onboarding", selectedBookIds[2]
            )
        }
    }

    private fun showDelayedToast(message: String) {
        // Cancelling first means rapid selection changes show only the latest toast, 600 ms after
        // the last change.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ CommonLib.showToast(message) }, 600)
    }

    private fun applyEnabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding!!.actionButton,
            ColorStateList.valueOf(ContextCompat.getColor(binding!!.root.context, R.color.k0))
        )
        binding!!.actionButton.setTextColor(resources.getColor(R.color.V))
    }

    private fun applyDisabledButtonStyle() {
        ViewCompat.setBackgroundTintList(
            binding!!.actionButton,
            ColorStateList.valueOf(ContextCompat.getColor(binding!!.root.context, R.color.s))
        )
        binding!!.actionButton.setTextColor(resources.getColor(R.color.u))
    }

    /**
     * Saves the selected books, stores a deep link to the first selected comic and opens the feed.
     */
    fun submitSelectionAndFinish(topSourceModel: TopSourceModel) {
        // BookListModel is built before submitSelectedBooks runs, and that method assigns a new
        // trimmed list rather than editing this one, so the model keeps every selected id.
        val followBooksModel = BookListModel(selectedBookIds)
        userViewModel.saveBookList(followBooksModel)

        // Save selected book IDs
        submitSelectedBooks()

        // Both lists are checked because index 0 of each is read below.
        if (selectedBookIds.isNotEmpty() && selectedChapterIds.isNotEmpty()) {
            // Look up recommendation type for selected book's chapter
            val selectedChapterId = selectedChapterIds[0]
            val recommendation =
                recommendedBooks?.find { it.firstChapterId == selectedChapterId }

            // Example: if the first selected chapter matches a book that isReelChapter accepts,
            // entity_type is reel; no match, or a book it rejects, gives chapter.
            val entityType =
                if (recommendation != null &&
                    isReelChapter(recommendation.type, recommendation.preferenceType)
                ) {
                    "reel"
                } else {
                    "chapter"
                }

            // Build deep link URL
            val deepLink = buildString {
                append("pockettoons://open?")
                append("entity_type\\u003d").append(entityType).append("\\u0026")
                append("entity_id\\u003d").append(selectedBookIds[0]).append("\\u0026")
                append("episode_id\\u003d").append(selectedChapterIds[0]).append("\\u0026")
                append("module_name\\u003d").append(topSourceModel.moduleName)
            }

            // Save in AppsFlyer referring params
            val json = buildString {
                append("{")
                // deep_link_value is the same key that navigateFromSavedDeepLink looks for in the
                // stored params.
                append("\"deep_link_value\":\"").append(deepLink).append("\",")
                append("\"top_source_value\":{")
                append("\"screen_name\":\"").append(topSourceModel.screenName).append("\",")
                append("\"module_name\":\"").append(topSourceModel.moduleName).append("\",")
                append("\"module_position\":\"").append(topSourceModel.modulePosition).append("\",")
                append("\"module_id\":\"").append(topSourceModel.moduleId).append("\",")
                append("\"algo_name\":\"").append(topSourceModel.algoName).append("\"")
                append("}")
                append("}")
            }

            CommonLib.setAppsFlyerReferringParams(json)
        }

        // The feed opens with an empty link and the hosting activity is finished, so onboarding
        // does not stay behind the feed.
        SharingState.isRetryEnabled = true
        CommonLib.openFeedActivity(requireActivity(), "")

        activity?.finish()
    }

    private fun submitSelectedBooks() {
        // Example: with a limit of 3, the ids [a, b, c, d] are cut to [a, b, c], and the field now
        // points to a new list.
        if (selectedBookIds.size > NullableUnboxing.unboxInt(selectionLimit)) {
            selectedBookIds = ArrayList(selectedBookIds.subList(0, NullableUnboxing.unboxInt(selectionLimit)))
        }
        // joinToString separates items with ", " and replace removes every space, so [" 12", "34
        // "] becomes "12,34"; spaces inside an id are removed too.
        val raw = selectedBookIds
            .joinToString { it.trim() }
            .replace(" ", "")
        CommonLib.saveThreeSelectedShows(raw)
        fireBaseEventUseCase.trackInitialSelects(raw)
        fireBaseEventUseCase.trackSingleValue2(raw)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    companion object {
        private const val ARG_STEPS = "onboarding_steps_extra"
        /**
         * Shared by the grid layout manager, the spacing decoration and the adapter, so all three
         * agree on the column count.
         */
        private const val SPAN_COUNT = 3

        private val TEXT_SIZE = CommonLib.dpToPx(14.0f).toInt()
        val SPACING_SMALL = dpToPixelsInt(8)
        private val SPACING_LARGE = dpToPixelsInt(24)

        private val SPACING_VERTICAL = dpToPixelsInt(10)
        private val SPACING_HORIZONTAL = dpToPixelsInt(10)

        /**
         * The steps are stored as a Serializable argument under ARG_STEPS and read back in
         * onCreate.
         */
        fun newInstance(steps: OnboardingStatesModel?): OnboardingComicFragment {
            val fragment = OnboardingComicFragment()
            val args = Bundle()
            args.putSerializable(ARG_STEPS, steps)
            fragment.arguments = args
            return fragment
        }
    }
}
