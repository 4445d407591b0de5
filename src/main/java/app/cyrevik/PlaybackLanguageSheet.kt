/*
 * Bottom sheet that lets the user pick a playback language from the reel player config and passes
 * the chosen id to a listener. When the view is prepared it logs a view event, fills in the title
 * and subtitle, then builds a two-column grid with the preferred language preselected. A missing
 * sheet config or a missing language list dismisses it. A listener must be set through
 * setListener; with none set, a tap only closes the sheet.
 */
package app.cyrevik

import androidx.lifecycle.ViewModel
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.LottieRecyclerBinding
import app.tooltip.GridSpacingItemDecoration
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.LanguageAdapter
import com.prinelix.novel.app.player.model.ReelPlayerData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.PlayerSettings
import javax.inject.Inject

class PlaybackLanguageSheet : BaseBottomSheetFragment<LottieRecyclerBinding, ViewModel>() {
    private var listener: PlaybackLanguageListener? = null

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    /**
     * Read lazily once per sheet instance, so config changes made after the first access are not
     * seen.
     */
    private val reelPlayerData: ReelPlayerData? by lazy { PlayerSettings.getPlayerConfig().reelPlayerData }

    companion object {
        fun show(fm: FragmentManager): PlaybackLanguageSheet {
            return PlaybackLanguageSheet().apply {
                // Shows the sheet under this fixed fragment tag.
                show(fm, "GlobalPlaybackLanguageSelectionSheet")
            }
        }
    }

    override fun createBinding(): LottieRecyclerBinding {
        return LottieRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * The sheet needs no view model, so the base class gets null.
     */
    override fun getViewModelClass(): Class<ViewModel>? {
        return null
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must happen before onPrepareView reads firebaseEventUseCase; reading that
        // lateinit field earlier throws.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onPrepareView() {
        super.onPrepareView()
        firebaseEventUseCase.trackValueEvent("global_playback_language_selection_sheet")
        setupSheetContent()
        setupLanguageList()
    }

    private fun setupSheetContent() {
        val playbackLangSheet: ReelPlayerData.PlaybackLangSheet? = getReelPlayerData2()?.playbackLangSheet

        if (playbackLangSheet != null) {
            binding.titleText.text = playbackLangSheet.title
            binding.subtitleText.text = playbackLangSheet.subTitle
        } else {
            // This dismisses without returning, so the close-button listener below is still set
            // and setupLanguageList still runs.
            this.dismiss()
        }
        binding.imageView.setOnClickListener { this.dismiss() }
    }

    private fun setupLanguageList() {
        val selectedPosition: Int

        val languages = getReelPlayerData2()?.playbackLangSheet?.languages

        if (languages == null) {
            dismiss()
            return
        }

        val languageAdapter =
            LanguageAdapter { selectedLanguageId: Int? ->
                if (selectedLanguageId != null) {
                    listener?.onLanguageSelected(selectedLanguageId)
                } else {
                    context?.let {
                        CommonLib.showToast(it.getString(R.string.language_not_available))
                    }
                }
                dismiss()
            }

        languageAdapter.replaceLanguages(languages)

        // The value from getPlayerLimit is tried first, then the config's
        // defaultSelectedAudioLang; with neither, nothing is preselected.
        var preferredLanguageId: Number? = PlayerSettings.getPlayerLimit()
        if (preferredLanguageId == null) {
            preferredLanguageId = getReelPlayerData2()?.defaultSelectedAudioLang
        }

        if (preferredLanguageId != null) {
            val languageId = preferredLanguageId.toInt()

            // With no match, indexOfFirst returns -1 and that is passed to the adapter as is; for
            // example, preferred id 7 against language ids 3 and 5 gives -1.
            selectedPosition = languages.indexOfFirst { it.langId == languageId }
            languageAdapter.setSelectedPosition(selectedPosition)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // The spacing uses a dimension resource with the outer edges included, and its span count
        // matches the grid's two columns.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(R.dimen.dimenLowerA, includeSides = true, spanCount = 2))
        binding.recyclerView.adapter = languageAdapter
    }

    fun setListener(listener: PlaybackLanguageListener) {
        this.listener = listener
    }

    private fun getReelPlayerData2(): ReelPlayerData? {
        return reelPlayerData
    }
}
