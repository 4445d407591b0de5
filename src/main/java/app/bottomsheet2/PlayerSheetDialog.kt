/*
 * Shows a bottom sheet of player options for the item passed in through the arguments, with a
 * header image and title above a list that the view model's LiveData fills. Before the list
 * reaches the adapter, its items are filtered against the item's audio and subtitle availability
 * flags. Taps on list entries that close the sheet are posted as PlayerBottomSheetClickEvent on
 * the default EventBus, and the sheet is then dismissed. The host learns of autoplay changes,
 * header taps and cancels through ActionListener, and dragging the sheet hidden counts as a
 * cancel.
 */
package app.bottomsheet2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.bottomsheet.PlayerBottomSheetInfo
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import app.bottomsheet.BottomSheetAdapter
import app.bottomsheet.BottomSheetItem
import app.databinding.ShapeImageListBinding
import app.dialogs.PlayerBottomSheetClickEvent
import app.share.ImageLoader
import app.share.getParcelableCompat
import org.greenrobot.eventbus.EventBus

class PlayerSheetDialog : BaseBottomSheetFragment<ShapeImageListBinding, BottomSheetOptionsViewModel>() {

    interface ActionListener {
        fun onAutoPlayChanged(shouldPause: Boolean)
        fun onActionSelected(action: String)
        fun onCancel()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: PlayerBottomSheetInfo): PlayerSheetDialog {
            val dialog = PlayerSheetDialog()
            val args = Bundle().apply { putParcelable("data", data) }
            dialog.arguments = args
            return dialog
        }
    }

    private var listener: ActionListener? = null
    private lateinit var adapter: BottomSheetAdapter

    /**
     * Read on first access and then cached; the !! throws a NullPointerException if the "data"
     * parcelable is missing.
     */
    private val info: PlayerBottomSheetInfo by lazy {
        arguments?.getParcelableCompat("data", PlayerBottomSheetInfo::class.java)!!
    }

    /**
     * Cleared by sendAction for "AUDIO" or "SUBTITLE", so that dismissing after those actions does
     * not report onAutoPlayChanged(false).
     */
    private var notifyOnDismiss: Boolean = true

    override fun getViewModelClass(): Class<BottomSheetOptionsViewModel> {
        return BottomSheetOptionsViewModel::class.java
    }

    /**
     * The listener lives only in this field, so a fragment that the system recreates starts with
     * it null until it is set again.
     */
    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    /**
     * Each emission re-filters and resubmits the whole list through applyItems, which needs
     * adapter to be initialised by setupList first; a null emission throws from !!.
     */
    override fun onViewReady() {
        super.onViewReady()
        (getViewModel() as BottomSheetOptionsViewModel?)?.loadOptions(info.screen)?.observe(viewLifecycleOwner, { items ->
            applyItems(items!!)
        })
    }

    override fun onPrepareView() {
        super.onPrepareView()
        fireBaseEventUseCase.trackScreenLoadWithParams("player_bottom_sheet")
        // bindHeader reports onAutoPlayChanged(true), so a listener set after this point misses
        // that call.
        bindHeader()
        setupList()
        bindClicks()
    }

    private fun bindClicks() {
        binding.apply {
            avatarImage.setOnClickListener(::onCancelClick)
            titleText.setOnClickListener(::onConfirmClick)
        }
    }

    /**
     * Dismisses first and reports onCancel after; the resulting onDismiss also reports
     * onAutoPlayChanged(false) while notifyOnDismiss is true.
     */
    private fun onCancelClick(ignored: View) {
        dismissAllowingStateLoss()
        listener?.onCancel()
    }

    private fun onConfirmClick(ignored: View) {
        // The action sent is the title view's current text, not an adapter action.
        listener?.onActionSelected(binding.titleText.text.toString())
        dismissAllowingStateLoss()
    }

    override fun createBinding(): ShapeImageListBinding {
        return ShapeImageListBinding.inflate(layoutInflater)
    }

    /**
     * The host sees onAutoPlayChanged(false) on every dismissal except those after an AUDIO or
     * SUBTITLE action.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            listener?.onAutoPlayChanged(false)
        }
    }

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A sheet dragged fully hidden is treated as a cancel: onCancel comes first, and
            // onAutoPlayChanged(false) follows through onDismiss.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun onStart() {
        super.onStart()
        // This callback is registered once, even when onStart runs again.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.removeBottomSheetCallback(sheetCallback)
            behavior.addBottomSheetCallback(sheetCallback)
        }
    }

    private fun applyItems(items: List<BottomSheetItem>) {
        // Items are changed in place and must be BottomSheetItem.Regular, or the cast throws; for
        // example, with both flags false, [AUDIO, SUBTITLE, X] becomes [AUDIO (disabled), X].
        val filtered = items.mapNotNull { item ->
            when {
                // Unavailable subtitles are disabled and left out of the list
                item.type == "SUBTITLE" && !info.subtitlesAvailable -> {
                    (item as BottomSheetItem.Regular).apply { isEnabled = false }
                    null
                }
                // Unavailable audio stays in the list, disabled
                item.type == "AUDIO" && !info.audiosAvailable -> {
                    (item as BottomSheetItem.Regular).apply { isEnabled = false }
                    item
                }
                else -> item
            }
        }
        adapter.submitItems(filtered)
    }
    private fun bindHeader() {
        (bindingOrNull as ShapeImageListBinding?)?.run {
            // If bindingOrNull is null, both this call and the header binding are skipped.
            listener?.onAutoPlayChanged(true)
            ImageLoader.loadImage(activity, shapeImage, info.comicUrl, 0, 0)
            subtitleText.text = info.comicTitle
        }
    }

    private fun setupList() {
        // The adapter reports each action with a flag saying whether the sheet should close.
        adapter = BottomSheetAdapter { action, shouldClose ->
            onAdapterAction(action, shouldClose)
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.itemList.setHasFixedSize(true)
        binding.itemList.adapter = adapter
    }

    private fun onAdapterAction(action: String, shouldClose: Boolean) {
        // Actions without shouldClose are dropped here, so no event is posted and the sheet stays
        // open.
        if (shouldClose) {
            sendAction(action)
        }
    }

    private fun sendAction(action: String) {
        // Only these two actions suppress the dismiss notification; the event is posted before
        // dismissal in every case.
        if (action == "AUDIO" ||
            action == "SUBTITLE") {
            notifyOnDismiss = false
        }
        EventBus.getDefault().post(PlayerBottomSheetClickEvent(action))
        dismissAllowingStateLoss()
    }
}
