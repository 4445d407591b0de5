package app.galvizo

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.byteplus.vod.scenekit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.mobile.adapters.RadioAdapter
import com.prinelix.novel.app.models.RadioItem
import com.prinelix.novel.app.models.WINDOW_STATE
import com.prinelix.novel.app.shared.CommonLib
import app.databinding.ListScreenBinding3
import media.MediaInfo
import com.byteplus.playerkit.player.source.Subtitle
import app.playback.ReelPlayerViewModel
import app.config.PlayerSettings
import app.share.ConnectivityHelper
import app.share.isNotEmptyList
import app.share.setGone
import com.byteplus.playerkit.player.playback.VideoLayer

/**
 * Bottom sheet showing available subtitle tracks including an "Off" option.
 *
 * The player's available tracks are filtered by the show's subtitle options.
 */

class SubtitleSheet(
    private val viewModel: ReelPlayerViewModel,

    ) : VideoLayer(), Dispatcher.EventListener {


    private var onClick: (() -> Unit)? = null

    private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var binding: ListScreenBinding3? = null

    private var adapter: RadioAdapter? = null

    /**
     * Row i of the adapter shows items[i]. Index 0 is always the "Off" entry.
     */
    private var items: List<Subtitle> = emptyList()

    private var onSubtitleChanged: ((Int, String) -> Unit)? =
        null

    fun setOnClick(onClick: () -> Unit) {

        this.onClick = onClick

    }

    override fun onBindVideoView(videoView: VideoView) {

        super.onBindVideoView(videoView)


    }


    private var onDialogShown: ((WINDOW_STATE) -> Unit)? =
        null

    fun setOnDialogShown(
        onDialogShown: (WINDOW_STATE) -> Unit
    ): SubtitleSheet {
        this.onDialogShown = onDialogShown

        return this
    }


    /**
     * Registers subtitle selection callback.
     */
    fun setOnSubtitleChanged(
        onSubtitleChanged: (Int, String) -> Unit
    ): SubtitleSheet {
        this.onSubtitleChanged = onSubtitleChanged

        return this
    }


    override fun onUnbindVideoView(videoView: VideoView)
    {

        super.onUnbindVideoView(videoView)

        onDialogShown?.invoke(WINDOW_STATE.NONE)

    }


    /**
     * Does nothing until createView() has set binding. The sheet starts hidden with a peek height of 0,
     * then expands in a posted block once the sheet has been laid out.
     */
    fun setupSheet() {
        binding?.footerContainer?.let { sheet ->
            sheetBehavior = BottomSheetBehavior.from(sheet)

            sheetBehavior?.peekHeight = 0
            sheetBehavior?.isHideable = true

            sheetBehavior?.isDraggable = true

            sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

            // Auto-expand after layout
            sheet.post {
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            sheetCallback?.let { sheetBehavior?.removeBottomSheetCallback(it) }
            sheetBehavior?.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Reports NONE first. If the player flag is set, it calls start() on a
                            // paused or completed getPlayer(), then clears the flag before hide().
                            BottomSheetBehavior.STATE_HIDDEN -> {

                                onDialogShown?.invoke(WINDOW_STATE.NONE)

                                if (PlayerSettings.isPlayerFlag()) {
                                    getPlayer()?.let {
                                        if (it.isPaused()) {
                                            it.start()
                                        } else if (it.isInPlaybackState() && it.isCompleted()) {
                                            it.start()
                                        }
                                    }
                                    PlayerSettings.setPlayerFlag(false)
                                }


                                hide()
                            }

                            // With a peek height of 0 a collapsed sheet would be invisible, so it
                            // is sent on to hidden.
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                // collapsed state is not used, hide instead
                                sheetBehavior?.state =
                                    BottomSheetBehavior.STATE_HIDDEN
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }.also { sheetCallback = it }
            )

            sheet.setOnTouchListener { v, e -> interceptTouch(sheet, v, e) }
        }

        // Touches on the coordinator outside the card close the sheet.
        binding?.coordinator?.setOnTouchListener { v, e -> outsideTouchHide(this@SubtitleSheet, v, e) }
    }

    /**
     * Setup adapter, sheet behavior and header icons.
     */
    private fun bindView() {
        val b = binding ?: return

        // Initialize sheet behavior using the footer container if found
        setupSheet()

        // Close button in header if available
        b.image?.setOnClickListener { hideSheet(this, it) }

        // Configure header text and icon from the player config
        val config = PlayerSettings.getPlayerConfig()
        val itemConfig = config.reelPlayerData
            ?.reelBottomSheetOptions
            ?.firstOrNull { it.type == "SUBTITLE" }

        // Used when the config has no "SUBTITLE" option or that option has no defaultText.
        b.title.text = itemConfig?.defaultText ?: "Subtitles / CC"

        val icon = itemConfig?.defaultIcon
        // Glide's into() returns its target, so the logo is hidden only when icon is null.
        if (icon == null ||
            Glide.with(b.root.context)
                .load(icon)
                .into(b.icon) == null
        ) {
            b.icon.setGone()
        }

        refreshList()
    }


    /**
     * Update adapter list and selection based on current subtitle options and tracks.
     */
    private fun refreshList() {

        items = buildItems()

        val ctx = getContext() ?: return

        // Created once and reused, so later calls only replace its items.
        val radioAdapter = adapter ?: createAdapter().also { adapter = it }


        radioAdapter.submitList(toRadioItems(items, ctx))


        val player = getPlayer()

        // "Off" is selected when there is no player or isSubtitleEnabled() is false. Otherwise
        // the row matching getSelectedSubtitle()'s languageId is selected, or -1 if that track was filtered out.
        val selectedIndex =
            if (player == null || !player.isSubtitleEnabled()) {
                // "Off" selected
                items.indexOfFirst { it.languageId == -1 }
            } else {
                items.indexOfFirst {
                    it.languageId == getPlayer()?.getSelectedSubtitle()?.languageId
                }
            }

        radioAdapter.updateSelection(selectedIndex)


        binding?.list?.apply {
            layoutManager = LinearLayoutManager(
                ctx,
                RecyclerView.VERTICAL,
                false
            )

            adapter = this@SubtitleSheet.adapter
        }


    }

    private fun getSubtitleOptions(): List<Int> {

        return viewModel.currentShow?.subtitleOptions ?: emptyList()
    }

    /**
     * Filters the player's available tracks by the configured subtitle options.
     * Always injects an "Off" entry at index 0.
     */
    private fun buildItems(): List<Subtitle> {

        val player = getPlayer()

        val ctx = getContext()

        // A non-empty PlayerSettings.streams takes precedence over player.getSubtitles().
        val streams = PlayerSettings.streams.filterIsInstance<Subtitle>()

        val availableTracks =

            if (isNotEmptyList(streams))
                streams.orEmpty()
            else
                player?.getSubtitles() ?: emptyList()

        // Only tracks whose languageId is in the current show's subtitleOptions are kept. With no show,
        // only "Off" remains.
        val filtered = availableTracks

            .filter { it.languageId in getSubtitleOptions() }


        // languageId == -1 marks "Off". onItemSelected and getSubtitleLabel both test for it.
        val offItem =

            Subtitle().apply {
                languageId = -1
                subtitleId = -1
                language = ctx?.getString(R.string.a0)
            }

        // Example: options [2, 5] with tracks 1, 2, 5 give [Off, 2, 5] as rows 0 to 2.
        return listOf(offItem) + filtered

    }

    private fun toRadioItems(list: List<Subtitle>, context: Context): List<RadioItem> =
        list.map { RadioItem(SubtitleLabels.getItemLabel(context, it), null) }

    /**
     * Creates RecyclerView adapter handling subtitle selection.
     */
    private fun createAdapter() =
        RadioAdapter(
            onSelect =

                { index -> onItemSelected(this, index) }
        )

    /**
     * A missing item, context or player closes the sheet without changing anything.
     */
    private fun onItemSelected(sheet: SubtitleSheet, index: Int) {

        val item = sheet.items.getOrNull(index)
        if (item == null) {
            sheet.sheetBehavior?.state =
                BottomSheetBehavior.STATE_HIDDEN
            return
        }

        val ctx = sheet.getContext()
        if (ctx == null) {
            sheet.sheetBehavior?.state =
                BottomSheetBehavior.STATE_HIDDEN
            return
        }

        val player = sheet.getPlayer()
        if (player == null) {
            sheet.sheetBehavior?.state =
                BottomSheetBehavior.STATE_HIDDEN
            return
        }

        val currentSelected =
            if (player.isSubtitleEnabled()) player.getSelectedSubtitle() else null
        // Tapping the item whose subtitleId equals the active track's returns and leaves the sheet open.
        if (currentSelected?.subtitleId == item.subtitleId) return

        if (item.languageId == -1) {
            // The toast appears only when a track was active before.
            if (player.isSubtitleEnabled()) {
                CommonLib.showToast(
                    ctx.getString(R.string.e0)
                )
            }
            player.setSubtitleEnabled(false)
        } else {
            val streams = PlayerSettings.streams.filterIsInstance<Subtitle>()
            // When streams is null, available is null, so this returns with the sheet left open.
            val available = streams?.let {
                (it.takeIf { list -> list.isNotEmpty() }
                    ?: (player.getSubtitles() ?: emptyList()))
            }?.filter { sheet.getSubtitleOptions().contains(it.languageId) }
            val track = available?.find { it.languageId == item.languageId }
            if (track == null) return

            player.setSubtitleEnabled(true)
            player.selectSubtitle(track)
        }


        // The selection moves before the connectivity check, so it changes even when offline.
        sheet.adapter?.updateSelection(index)

        // If there is no connection, show a snackbar with a retry action
        val isWifiConnected = ConnectivityHelper.getInstance().isConnected()
        // Offline, onSubtitleChanged is not invoked. Retry schedules an immediate ControlsAutoHide
        // run and then calls onClick.
        if (!isWifiConnected) {
            val videoView = sheet.getLayerHost()?.getVideoView()
            CommonLib.showSnackbarWithCallback(
                videoView,
                ctx.getString(com.prinelix.toons.R.string.no_internet_message),
                ctx.getString(com.prinelix.toons.R.string.retry),
                java.lang.Boolean.FALSE
            ) {
                sheet.onLockedRetry()
            }
        } else {
            // Inform parent about selected subtitle change
            sheet.onSubtitleChanged?.invoke(
                item.languageId,
                SubtitleLabels.getItemLabel(ctx, item)
            )
        }

        // Reached on both the online and offline paths. Hiding fires the STATE_HIDDEN callback
        // above.
        sheet.sheetBehavior?.state =
            BottomSheetBehavior.STATE_HIDDEN

    }

    override fun onEvent(event: Event?) = Unit

    private fun onLockedRetry() {

        getLayerHost()?.findLayer(ControlsAutoHide::class.java)
            ?.scheduleHide(true)
        onClick?.invoke()

    }

    /**
     * BOTTOM_ONLY is reported before super.show(). bindView() runs on every call, so the list
     * reflects the current tracks.
     */
    override fun show() {

        onDialogShown?.invoke(WINDOW_STATE.BOTTOM_ONLY)

        super.show()

        getLayerHost()
            ?.findLayer(ControlsAutoHide::class.java)
            ?.scheduleHide(true)

        bindView()

    }

    override fun onBindDataSource(mediaInfo: MediaInfo) {
        super.onBindDataSource(mediaInfo)
    }

    /**
     * Sets binding, which setupSheet() and bindView() need before they do anything.
     */
    override fun createView(parent: ViewGroup): View? {

        binding = ListScreenBinding3.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return binding?.root
    }

    /**
     * Intercept touches inside sheet so it stays open, then manually pass event back.
     */
    private fun interceptTouch(sheet: ConstraintLayout, v: View, event: android.view.MotionEvent): Boolean {
        // Don’t let parent steal it
        sheet.requestDisallowInterceptTouchEvent(true)

        // Re-dispatch so the RecyclerView gets the scroll
        return sheet.onTouchEvent(event)
    }

    /**
     * Only ACTION_DOWN is handled. Returning true consumes the touch that closed the sheet.
     */
    private fun outsideTouchHide(sheet: SubtitleSheet, v: View, event: android.view.MotionEvent): Boolean {


        // Hide only if the touch is OUTSIDE the content card
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        val card = sheet.binding?.footerContainer ?: return false
        if (event.x >= card.left && event.x <= card.right && event.y >= card.top && event.y <= card.bottom) {
            // Inside the card → let children handle it
            return false
        }
        // Outside → close
        sheet.sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        return true
    }

    private fun hideSheet(sheet: SubtitleSheet, it: View) {
        sheet.sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

}
