/*
 * Shows a bottom sheet over the player that lists audio languages as radio items and switches the
 * player's audio track when the user picks one. show() reports the window state, makes the
 * controls visible and binds the sheet. Binding sets up a hideable BottomSheetBehavior that starts
 * hidden and is expanded on the next frame, then builds the list from the ids given to
 * setAudioLanguages. Picking an item, tapping the close image or touching outside the sheet all
 * set STATE_HIDDEN. The sheet callback then reports WINDOW_STATE.NONE, resumes playback if
 * PlayerSettings' player flag is set, and hides the overlay.
 */
package app.galvizo

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.mobile.adapters.RadioAdapter
import com.prinelix.novel.app.models.RadioItem
import com.prinelix.novel.app.models.WINDOW_STATE
import com.prinelix.novel.app.player.model.ReelPlayerData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.getBytePlusLanguageObject
import com.prinelix.toons.R

import app.config.PlayerSettings
import app.databinding.ListScreenBinding3
import com.byteplus.playerkit.player.source.Track
import layer.BaseOverlayView
import app.share.ConnectivityHelper
import app.share.setGone
import app.playback.ReelPlayerViewModel

class AudioLanguageSheet(private val viewModel: ReelPlayerViewModel) : BaseOverlayView(), Dispatcher.EventListener {

    private var binding: ListScreenBinding3? = null
    /**
     * Read from the config at construction and read again in onBindVideoView, so the sheet options
     * follow the config in place when a video view is bound.
     */
    private var playerData: ReelPlayerData? = PlayerSettings.getPlayerConfig().reelPlayerData
    /**
     * Assigned only in setupBottomSheet when footerContainer exists; hideOnClick, expandSheet, the
     * adapter click and the outside-touch handler all read it and throw if it is still unassigned.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Kept so that each call to setupBottomSheet (one per show) removes the previous callback
     * before adding a new one; otherwise the hidden-state handling would run once per earlier
     * show.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Looked up on first use and cached, including a null result if the host or layer is missing
     * at that moment.
     */
    private val controlsAutoHide by lazy { layerHost?.findLayer(ControlsAutoHide::class.java) }

    // For managing radio list
    private var audioLanguages: MutableList<Int> = mutableListOf()
    /**
     * Created once in refreshList and reused; its click positions are used as indexes into
     * audioLanguages.
     */
    private var adapter: RadioAdapter? = null

    // Listeners
    private var onAudioLangSelected: ((id: Int, lang: String) -> Unit)? = null
    private var onDialogShown: ((state: WINDOW_STATE) -> Unit)? = null
    private var retryListener: (() -> Unit)? = null

    override fun createView(parent: ViewGroup): View? {
        binding = ListScreenBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding?.root
    }

    /**
     * Reloads playerData because the config may have changed since this layer was built.
     */
    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        playerData = PlayerSettings.getPlayerConfig().reelPlayerData
    }

    override fun onUnbindVideoView(videoView: VideoView) {
        super.onUnbindVideoView(videoView)
        // Resets the reported window state so the listener does not keep the bottom-only state
        // after the view is unbound.
        onDialogShown?.invoke(WINDOW_STATE.NONE)
    }

    fun setOnRetryListener(onClick: () -> Unit) {
        this.retryListener = onClick
    }

    fun setOnAudioChangedListener(onAudioLangSelected: (id: Int, lang: String) -> Unit): AudioLanguageSheet {
        this.onAudioLangSelected = onAudioLangSelected
        return this
    }

    fun setOnDialogShownListener(onDialogShown: (state: WINDOW_STATE) -> Unit): AudioLanguageSheet {
        this.onDialogShown = onDialogShown
        return this
    }

    /**
     * Replaces the contents in place; the list is rebuilt now only while the sheet is showing,
     * otherwise on the next show.
     */
    fun setAudioLanguages(list: List<Int>) {
        audioLanguages.clear()
        audioLanguages.addAll(list)
        if (isShowing()) refreshList()
    }

    private fun bindDefaultAudioOption() {
        // Returns when createView has not run yet, so nothing is bound.
        val binding = binding ?: return
        //initialize bottom sheet
        setupBottomSheet()
        //initialize click listeners
        this.binding?.image?.setOnClickListener { hideOnClick(view = it) }
        // find the audio option
        val options = playerData?.reelBottomSheetOptions
        // Uses the first option of type "AUDIO"; without one the title falls back to "Audio" and
        // the icon is hidden.
        val option = options?.firstOrNull { it.type == "AUDIO" }
        // set the default data
        binding.title.text = option?.defaultText ?: "Audio"
        // load the icon
        if (option == null || option.defaultIcon == null ||
            Glide.with(binding.root.context).load(option.defaultIcon).into(binding.icon) == null
        ) {
            setGone(binding.icon)
        }
        refreshList()
    }

    private fun hideOnClick(view: View) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * peekHeight 0 with isHideable means a collapsed sheet has no visible height, which is why the
     * callback turns STATE_COLLAPSED into STATE_HIDDEN.
     */
    fun setupBottomSheet() {
        binding?.footerContainer?.let { footer ->
            bottomSheetBehavior = BottomSheetBehavior.from(footer)
            bottomSheetBehavior.peekHeight = 0
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.isDraggable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // Expanding is posted so it runs after the hidden state is applied and the footer is
            // laid out, letting the sheet slide in.
            footer.post { expandSheet() }
            sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // a collapsed sheet has no peek height, so hide it completely
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        return
                    }
                    // Expanded, dragging and settling states need no action.
                    if (newState != BottomSheetBehavior.STATE_HIDDEN) return
                    onDialogShown?.invoke(WINDOW_STATE.NONE)
                    // resume the playback that was held while the sheet was open
                    if (PlayerSettings.isPlayerFlag()) {
                        getPlayer()?.let { player ->
                            if (player.isPreparing()) {
                                player.setStartWhenPrepared(true)
                            } else if (player.isPaused()) {
                                player.start()
                            }
                        }
                        PlayerSettings.setPlayerFlag(false)
                    }
                    // Hides the overlay layer itself after the sheet has finished hiding.
                    hide()
                }
            }.also { sheetCallback = it })
            footer.setOnTouchListener(this::forwardTouch)
        }
        binding?.coordinator?.setOnTouchListener(this::onOutsideTouch)
    }

    /**
     * Example: active language 2, audioLanguages [1, 3], tap on position 1 gives 3, which differs,
     * so track 3 is selected and row 1 marked. Tapping the active language only closes the sheet.
     */
    private fun createAdapter() = RadioAdapter { pos ->
        val context = context ?: run {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return@RadioAdapter
        }
        //Notify listener when audio-lang is selected
        val selectedAudioLang = PlayerSettings.secondaryStream?.first as Int?
        val newAudioLang = audioLanguages.getOrNull(pos)
        if (selectedAudioLang != newAudioLang && newAudioLang != null) {
            // Select audio track
            selectAudioTrack(newAudioLang, getPlayer()?.getAudioTracks())
            //update index
            adapter?.setSelectedPosition(pos)
            // When offline, the selection listener is not called; the snackbar offers a retry
            // instead.
            if (!ConnectivityHelper.getInstance().isConnected()) {
                CommonLib.showSnackbarWithCallback(
                    layerHost?.videoView,
                    playerData?.snackbars?.noNetworkNotif ?: context.getString(R.string.no_internet_connection),
                    context.getString(com.prinelix.toons.R.string.retry),
                    false
                ) {
                    onRetryClick()
                }
            } else {
                onAudioLangSelected?.invoke(
                    newAudioLang,
                    getBytePlusLanguageObject(newAudioLang)?.desc ?: ""
                )
            }
        }
        //close dialog
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        return@RadioAdapter Unit
    }

    /**
     * Makes the controls visible before handing the retry to the listener.
     */
    private fun onRetryClick() {
        controlsAutoHide?.setVisibilityState(true)
        //notify the listener that the retry button was clicked
        retryListener?.invoke()
    }

    /**
     * Does nothing with fewer than two tracks or a null id. It maps the id to a language code and
     * picks the first track whose language matches. If no track matches, it falls back to the
     * show's selected or original language. The unavailable-language snackbar is shown whether or
     * not that fallback track is found.
     */
    private fun selectAudioTrack(selectedAudioTrack: Int?, tracksList: List<Track>?) {
        if ((tracksList?.size ?: 0) <= 1 || selectedAudioTrack == null) return
        val trackCode = getBytePlusLanguageObject(selectedAudioTrack)?.code ?: return
        val selectedTrack: Track? = tracksList?.firstOrNull { trackCode == it.language }
        if (selectedTrack != null) {
            getPlayer()?.selectAudioTrack(selectedTrack)
        } else {
            // selected track not available, fall back to the show's selected or original language
            val originalLang = viewModel.currentShow?.selectedAudioLang ?: viewModel.currentShow?.originalAudioLang
            val originalTrackCode = originalLang?.let { getBytePlusLanguageObject(originalLang)?.code }
            if (originalTrackCode != null) {
                val fallbackTrack = tracksList?.firstOrNull { originalTrackCode == it.language }
                fallbackTrack?.let {
                    getPlayer()?.selectAudioTrack(it)
                }
            }
            context?.let {
                val container = videoView
                val text = it.getString(
                    R.string.audio_language_unavailable,
                    getBytePlusLanguageObject(selectedAudioTrack)?.desc
                )
                val btn = context?.getString(R.string.ok)
                CommonLib.showSnackbarWithCallback(
                    container, text, btn, false
                ) {
                    dismissSnackbar()
                }
            }
        }
    }

    private fun dismissSnackbar() {
    }

    private fun expandSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // to handle a scroll within this flow
    private fun forwardTouch(v: View, event: MotionEvent): Boolean {
        // The footer must be a ConstraintLayout or this cast throws. Disallowing intercept stops
        // ancestors such as the coordinator from taking the gesture, so touches on the sheet stay
        // with the sheet.
        val listener: ConstraintLayout = v as ConstraintLayout
        listener.requestDisallowInterceptTouchEvent(true)
        return listener.onTouchEvent(event)
    }

    /**
     * Only ACTION_DOWN is checked. The touch point in the coordinator is compared with the
     * footer's bounds; for example, a footer top of 600 and a touch at y 400 hides the sheet and
     * consumes the event. Returning false leaves every other touch to normal handling.
     */
    private fun onOutsideTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val dialogBinding = binding?.footerContainer ?: return false
            if (event.x < dialogBinding.left || event.x > dialogBinding.right || event.y < dialogBinding.top || event.y > dialogBinding.bottom) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }
        }
        return false
    }

    private fun refreshList() {
        val context = context ?: return
        if (adapter == null) adapter = createAdapter()
        val radioItems = buildRadioItems(audioLanguages)
        // An empty result leaves the previously submitted list in place.
        if (radioItems.isEmpty()) return
        adapter?.submitList(radioItems)
        // select the current active audio-track if exists
        (PlayerSettings.secondaryStream?.first as Int?)?.let { activeAudioLang ->
            val selectedIndex = audioLanguages.indexOf(activeAudioLang)
            // Highlights the row whose index in audioLanguages holds the active language from
            // PlayerSettings.secondaryStream.
            if (selectedIndex >= 0) adapter?.setSelectedPosition(selectedIndex)
        }
        // The layout manager and adapter are reassigned on every refresh.
        binding?.list?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.list?.adapter = adapter
    }

    /**
     * Ids without a language object are skipped. Only the show's original language gets the
     * originalMsg subtitle; with ids [1, 2] and original 2, only the second item has one.
     */
    private fun buildRadioItems(audioLanguages: List<Int>): MutableList<RadioItem> {
        val radioItems = mutableListOf<RadioItem>()
        audioLanguages.forEach { audioLang ->
            getBytePlusLanguageObject(audioLang)?.let { badge ->
                val title = badge.desc
                val subTitle = viewModel
                    .currentShow?.run {
                        if (originalAudioLang == audioLang) {
                            PlayerSettings.getPlayerConfig().reelPlayerData?.snackbars?.originalMsg
                        } else {
                            null
                        }
                    }

                val item = RadioItem(title, null, subTitle)
                radioItems.add(item)
            }
        }
        return radioItems
    }

    override fun show() {
        // The listener is told about the bottom-only window before the overlay becomes visible,
        // and the sheet is bound last.
        onDialogShown?.invoke(WINDOW_STATE.BOTTOM_ONLY)
        super.show()
        controlsAutoHide?.setVisibilityState(true)
        bindDefaultAudioOption()
    }

    override fun onEvent(event: Event?) {

    }


}
