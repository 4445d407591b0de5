/*
 * Shows a bottom sheet that splits an episode count into blocks of twenty, lays them out in a
 * three-column grid, and highlights and scrolls to the block holding firstItem. newInstance puts
 * firstItem and count into the arguments bundle, and onCreate reads them back. onViewCreated then
 * builds the ranges and the header and logs a popup_load event. The range adapter is created only
 * if setListener was called before the view is built, because showEpisodeRanges reads listener at
 * that point. When the dialog is shown, onDialogShown sets the collapsed state, draggable mode, a
 * height of 90% of the screen and a bottom margin for the navigation bar.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.EpisodeNavigationAdapter
import com.prinelix.novel.app.models.EpisodeNavigationModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.PanelRecyclerBinding
import kotlin.math.min

/**
 * Only firstItem and count go through the arguments bundle and are restored on recreation; the
 * constructor parameters are not part of it, so a recreated sheet takes the app's event use case
 * and an empty book id.
 */
class EpisodeRangeBottomSheet(
    private val fireBaseEventUseCase: FirebaseEventUseCase = RadioLyApplication.instance.eventUseCase,
    private val bookId: String = ""
) : BottomSheetDialogFragment() {

    /**
     * Click callback handed to the adapter; while it is null, showEpisodeRanges leaves the list
     * without an adapter.
     */
    private var listener: ((obj: EpisodeNavigationModel) -> Unit)? = null
    /**
     * Episode number used to choose which range is selected and scrolled to; it comes from the
     * arguments in onCreate.
     */
    private var firstItem = 0
    /**
     * Total number of episodes; it drives both the range blocks and the header text.
     */
    private var count = 0
    /**
     * Applied by both onDialogShown and configureSheet, so the two stay consistent.
     */
    private val peekState = BottomSheetBehavior.STATE_COLLAPSED
    private val draggable = true
    /**
     * Valid only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: PanelRecyclerBinding? = null
    val binding: PanelRecyclerBinding get() = _binding!!

    companion object Factory {

        fun newInstance(
            firstItem: Int,
            count: Int, fireBaseEventUseCase: FirebaseEventUseCase,
            bookId: String
        ): EpisodeRangeBottomSheet =
            EpisodeRangeBottomSheet(
                fireBaseEventUseCase = fireBaseEventUseCase, bookId = bookId
            ).apply {
                // These keys must match the ones read back in onCreate.
                val args = Bundle()
                args.putInt("first_item", firstItem)
                args.putInt("count", count)
                this.arguments = args
            }
    }

    private fun onDialogShown(
        dialog: Dialog?,
        dialogInterface: DialogInterface
    ) {
        // Applies the sheet state, drag mode and height once the dialog is shown
        try {
            // Looks up the Material sheet container inside the dialog; a failed lookup or cast is
            // caught below and only printed.
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = peekState
            behaviour.isDraggable = draggable

            // A fraction of 0.9 on an 2000 px screen height gives a 1800 px sheet.
            this.configureSheet(dialog, 0.9F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDismissClick(view: View) {
        // Logs a view_click event with the book id before the sheet is dismissed.
        val firebaseEvents: MutableMap<String?, String?> =
            mutableMapOf()
        firebaseEvents.put("screen_name", "comic_detail_episode_tab")
        firebaseEvents.put("view_type", "button")
        firebaseEvents.put("entity_type", "comic_book")
        firebaseEvents.put("entity_id", bookId)
        firebaseEvents.put("view_id", "dismiss_episode_range")
        fireBaseEventUseCase.logEventWithMap("view_click", firebaseEvents)
        dismiss()
    }

    /**
     * Builds inclusive blocks of up to 20 episodes: a count of 45 gives 1-20, 21-40 and 41-45,
     * while a count of 0 gives no blocks and the list is never set up.
     */
    fun populateRanges() {
        val episodeRanges = ArrayList<EpisodeNavigationModel>()
        var start = 1
        while (start <= count) {
            // The min clamps the last block to count, so 45 ends at 45 rather than 60.
            val end = min(start + 19, count)
            val item = EpisodeNavigationModel(start, end)
            episodeRanges.add(item)
            start = end + 1
        }
        if (episodeRanges.isNotEmpty()) {
            showEpisodeRanges(episodeRanges)
        }
    }

    fun showEpisodeRanges(episodeRanges: ArrayList<EpisodeNavigationModel>) {

        val adapter: EpisodeNavigationAdapter? = listener?.let {
            EpisodeNavigationAdapter(
                episodeRanges,
                it,
                fireBaseEventUseCase = fireBaseEventUseCase,
                bookId = bookId
            )
        }
        val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.listView.layoutManager = layoutManager

        binding.listView.adapter = adapter

        // Ranges never overlap, so at most one matches; a firstItem of 0 or one above count
        // matches none, and nothing is selected.
        for (i in episodeRanges.withIndex()) {
            if (i.value.start <= firstItem && i.value.end >= firstItem) {
                adapter?.setSelectedPosition(i.index)
                layoutManager.scrollToPositionWithOffset(i.index, 0)
            }
        }
    }

    fun setListener(listener: (obj: EpisodeNavigationModel) -> Unit) {
        this.listener = listener
    }

    fun bindViews() {
        binding.iconImage.setOnClickListener {
            onDismissClick(it)
        }
        binding.titleText.text = "$count episodes"
    }

    fun configureSheet(
        dialog: Dialog?,
        heightFraction: Float
    ){
        try {
            // Falls back to the fragment's own dialog when null is passed.
            val bottomSheet =
                ((dialog ?: getDialog()) as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            applySheetHeight(bottomSheet, heightFraction)
            BottomSheetBehavior.from(bottomSheet).state = peekState
            BottomSheetBehavior.from(bottomSheet).isDraggable = draggable
            // Root insets are null until the view is attached, so the navigation bar margin is
            // applied only after that.
            val insets = ViewCompat.getRootWindowInsets(bottomSheet)
            if (insets != null) {
                val layoutParams = bottomSheet.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                )
                bottomSheet.layoutParams = layoutParams
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun applySheetHeight(view: View, heightFraction: Float?) {
        val layoutParams = view.layoutParams
        // A null fraction means full height; configureSheet always passes a value.
        layoutParams.height =
            if (heightFraction == null) ViewGroup.LayoutParams.MATCH_PARENT else (CommonLib.getScreenHeight(
                context
            ) * heightFraction).toInt()
        view.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Missing arguments leave both values at 0, which produces no ranges.
        firstItem = args?.getInt("first_item") ?: 0
        count = args?.getInt("count") ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set the dialog's OnShowListener
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            onDialogShown(
                dialog,
                dialogInterface
            )
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = DataBindingUtil.inflate(inflater, com.prinelix.toons.R.layout.Z0, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // Ranges are built before the header is bound; both read count, which onCreate has already
        // set.
        populateRanges()
        bindViews()

        val firebaseEvents: MutableMap<String?, String?> =
            mutableMapOf()
        firebaseEvents.put("screen_name", "comic_detail_episode_tab")
        firebaseEvents.put("view_type", "popup")
        firebaseEvents.put("entity_type", "comic_book")
        firebaseEvents.put("entity_id", bookId)
        firebaseEvents.put("view_id", "episode_range")
        fireBaseEventUseCase.logEventWithMap("popup_load", firebaseEvents)
    }
}
