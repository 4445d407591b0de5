/*
 * Bottom sheet that lets a user report a comment by choosing one reason from a radio list.
 * newInstance packs the comment, its position and the reason list into arguments and shows the
 * sheet; the lazy properties read them back on first use. onPrepareView logs a screen view, wires
 * the close and submit buttons, and builds one radio button per reason, using the list index as
 * the button id. Submitting checks login, connectivity and a selection, logs analytics, and sends
 * the comment marked as reported through the view model. When the result arrives, it shows a
 * snackbar on the screen beneath.
 */
package app.cyrevik

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import app.databinding.FilterSheetBinding
import app.dialogs.ToastHelper
import app.tooltip.DebouncedClickListener
import app.viewmodel.CommentViewModel
import app.share.ConnectivityHelper
import app.share.getParcelableArrayListCompat
import app.share.getSerializableCompat
import app.share.setGone
import app.share.setVisible
import app.share.toArrayList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.DropDownSelectionModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.json.JSONObject
import display.DisplayUtils

class CommentReportSheet : BaseBottomSheetFragment<FilterSheetBinding, CommentViewModel>() {

    // ── Inner contract ──────────────────────────────────────────
    interface ReportListener

    // ── Listener ────────────────────────────────────────────────
    private var listener: ReportListener? = null

    fun setListener(listener: ReportListener) {
        this.listener = listener
    }

    // ── Lazy args ────────────────────────────────────────────────
    private val comment: CommentModel by lazy {
        // Throws on first access if the arguments or the key are missing, because of the !!. The
        // key must match the one newInstance writes.
        arguments?.getSerializableCompat("arg_comment_model", CommentModel::class.java)!!
    }
    private val position: Int by lazy {
        arguments?.getInt("arg_comment_position")!!
    }
    private val reasons: List<DropDownSelectionModel> by lazy {
        // The order matters: radio button ids are indices into this list, so submitReport looks
        // the checked id up here.
        arguments?.getParcelableArrayListCompat("arg_reason_list", DropDownSelectionModel::class.java)!!
    }

    // ── Factory ──────────────────────────────────────────────────
    companion object {
        @JvmStatic
        fun newInstance(
            fm: FragmentManager,
            commentModel: CommentModel,
            position: Int,
            reasonsList: List<DropDownSelectionModel>?
        ): CommentReportSheet {

            val sheet = CommentReportSheet()
            val args = Bundle().apply {
                putSerializable("arg_comment_model", commentModel)
                putInt("arg_comment_position", position)
                putParcelableArrayList(
                    "arg_reason_list",
                    reasonsList?.toArrayList()
                )
            }

            sheet.arguments = args
            sheet.showAllowingStateLoss(fm, "CommentReportSheet")
            return sheet
        }
    }

    // ── Initial Sheet State ──────────────────────────────────────
    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    // ── Configuration ────────────────────────────────────────────
    override fun getViewModelClass(): Class<CommentViewModel> = CommentViewModel::class.java

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent.injectCommentReportSheet(this)
    }

    override fun createBinding(): FilterSheetBinding {
        return FilterSheetBinding.inflate(layoutInflater)
    }

    private fun reportScreenName(): String {
        return "comment_report_sheet"
    }

    /**
     * trackScreenView runs first and reads the comment argument, so a missing argument fails here
     * before any view is wired.
     */
    override fun onPrepareView() {
        super.onPrepareView()
        trackScreenView()
        setupListeners()
        populateReasons()
    }

    // ── Logic ────────────────────────────────────────────────────

    private fun setupListeners() {
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.actionButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                submitReport()
            }
        })
    }

    private fun trackScreenView() {
        val extras = mapOf("comment_id" to comment.commentId)
        fireBaseEventUseCase.trackMapEventWithSources(reportScreenName(), extras)
    }

    private fun trackReport(comicId: String, reason: String) {
        val extras = mapOf(
            "entity_id" to comicId,
            "entity_type" to "episode",
            "report_as" to reason,
        )
        fireBaseEventUseCase.logEventWithMap("comment_reported", extras)
    }

    private fun submitReport() {

        // The guards run in order (login, connectivity, selection). Each failure shows its own
        // toast and returns before any analytics or view model call.
        if (!CommonLib.isLoggedIn()) {
            ToastHelper.showToast(context, getString(R.string.b))
            return
        }

        if (!ConnectivityHelper.getInstance(context).isConnected()) {
            ToastHelper.showToast(context, getString(R.string.W0))
            return
        }

        val selectedId = binding.optionGroup.checkedRadioButtonId
        // RadioGroup gives -1 when nothing is checked. Any other value is a list index set in
        // populateReasons.
        if (selectedId == -1) {
            ToastHelper.showToast(context, getString(R.string.j1))
            return
        }

        // Prefers the reason's id and falls back to its display text. For example, {id=null,
        // reason="Spam"} sends "Spam", while an id of "r2" would be sent instead of the text.
        val reason = if (reasons[selectedId].id != null) {
            reasons[selectedId].id
        } else {
            reasons[selectedId].reason
        }

        // The reported fields are set on the value returned by clone(), and that object is what
        // the view model receives. The analytics below read the ids from comment itself.
        val commentReported = comment.clone()
        commentReported.reportedBy = CommonLib.getUid3()
        commentReported.reason = reason
        commentReported.setCommentReported(true)

        val commentMap = JSONObject()
        commentMap.put("comment_id", comment.commentId)
        commentMap.put("report_reason", reason)
        val extras = arrayOf(
            "comic_id" to comment.showId,
            "episode_id" to comment.storyId,
            "props" to commentMap.toString(),
            "screen_name" to reportScreenName(),
        )

        // Each submit logs two events: this button event, with props as a JSON string, and
        // comment_reported from trackReport, which gets empty strings for null ids.
        fireBaseEventUseCase.trackEventWithExtras("btn_report", *extras)

        trackReport(comment.showId ?: "", reason ?: "")

        binding.progressBar.setVisible()
        // Captured before the sheet is dismissed, taking the second-to-last fragment as the screen
        // under the sheet. With [List, Sheet], index 0 gives List. With only the sheet, the index
        // is -1, getOrNull returns null, and the activity content view is used.
        val previousView = parentFragmentManager.fragments.getOrNull(parentFragmentManager.fragments.size - 2)?.view
        (getViewModel() as CommentViewModel?)?.getCommentLiveData(commentReported)?.observe(viewLifecycleOwner) {
            binding.progressBar.setGone()
            dismissAllowingStateLoss()
            val view = previousView ?: requireActivity().findViewById<View>(android.R.id.content)
            val message =
                "This has been flagged as ${reasons[selectedId].reason}. It will be deleted if it violates our policy."
            CommonLib.showSnackbar(
                view,
                message,
                false,
                false
            )
        }
    }

    private fun populateReasons() {
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.a)
        reasons.forEachIndexed { index, reason ->
            val radioButton = RadioButton(context).apply {
                // The padding is in raw pixels, while the height below is converted from 50dp.
                setPadding(40, 0, 0, 0)
                text = reason.reason
                setTypeface(typeface)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(resources.getColor(R.color.k0))
                setButtonDrawable(R.drawable.y)

                // The index doubles as the view id, so checkedRadioButtonId maps straight back to
                // reasons. Index 0 is a valid id, distinct from -1.
                id = index
                setHeight(DisplayUtils.dpToPx(50f, RadioLyApplication.getInstance()).toInt())
            }
            binding.optionGroup.addView(radioButton)
        }
    }
}
