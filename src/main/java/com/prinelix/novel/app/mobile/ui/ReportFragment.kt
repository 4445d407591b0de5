/*
 * Collects a content report for one book and chapter under a chosen category, checks three input
 * fields, sends the report through the activity-scoped AppViewModel and shows the server's reply
 * in a bottom sheet. newInstance puts the book, chapter and category into the arguments, and
 * setupViews copies them into fields, turning missing strings into empty ones. On submit,
 * validateInputs gates the request; the loader event is posted, buildReportData reads the fields,
 * and the returned LiveData feeds handleReportStatus. That handler posts ContentLoadEvent and
 * opens ReportStatusSheet, whose button marks a FolioActivity host as reported and presses back
 * twice.
 */
package com.prinelix.novel.app.mobile.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.ReportStatus
import com.prinelix.novel.app.models.ReportingCategories
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.InputFormBinding
import app.ui2.ReportStatusSheet
import app.viewmodel.AppViewModel
import app.share.isNotNull
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ReportFragment : Fragment() {
    /**
     * These three lateinit fields are assigned only in setupViews, so reading them before
     * onViewCreated throws.
     */
    lateinit var bookTitle: String
    lateinit var bookId: String
    lateinit var chapterId: String

    /**
     * The category id, sent as the report type and also used as the analytics value on submit.
     */
    private lateinit var reportTypeId: String

    lateinit var genericViewModel: AppViewModel
    /**
     * An empty value hides cardContainer in setupViews.
     */
    private lateinit var longDescription: String
    private var _binding: InputFormBinding? = null

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    val binding: InputFormBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects fireBaseEventUseCase before onCreateView logs with it.
        RadioLyApplication.instance.appComponent.inject(this)
        val fragmentActivity = requireActivity()
        // Scoped to the activity, so this fragment shares the AppViewModel instance with anything
        // else in the same activity.
        this.genericViewModel = ViewModelProvider(fragmentActivity).get(AppViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binding = InputFormBinding.inflate(inflater, container, false)
        fireBaseEventUseCase.trackValueEvent("63")
        // Resize mode keeps the input fields visible above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearInputFocus reads the binding, so it must run before _binding is cleared.
        clearInputFocus()
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val bundle = arguments
        // The category may be absent; later reads go through safe calls with empty-string
        // fallbacks.
        val reportingCategories: ReportingCategories? = bundle?.getParcelable("report_data")

        val bookTitle = bundle?.getString("book_title")
        if (bookTitle != null) {
            this.bookTitle = bookTitle
        } else {
            this.bookTitle = ""
        }

        val bookId = bundle?.getString("book_id")
        if (bookId != null) {
            this.bookId = bookId
        } else {
            this.bookId = ""
        }

        val chapterId = bundle?.getString("chapter_id")
        if (chapterId != null) {
            this.chapterId = chapterId
        } else {
            this.chapterId = ""
        }

        this.longDescription = reportingCategories?.longDescription ?: ""

        this.reportTypeId = reportingCategories?.id ?: ""

        val ut = binding
        ut.messageText.text = "${reportingCategories?.name}?"

        if (this.longDescription.isEmpty()) {
            ut.cardContainer.visibility = View.GONE
        }

        ut.titleText.text = this.longDescription

        // Adds a red asterisk to the about label and to the phone and email hints.
        markRequiredLabel(ut.tvAboutReport)
        markRequiredHint(ut.phoneEditText)
        markRequiredHint(ut.emailEditText)

        ut.frameContainer.setOnClickListener(this::handleBackClick)
        ut.subtitleText.setOnClickListener(this::handleSubmitClick)

        // The touch handler goes on emailInput, the field whose text is checked for 20 characters
        // and sent as the report description.
        binding.emailInput.setOnTouchListener(this::handleTouch)
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun handleSubmitClick(view: View) {
        if (validateInputs()) {
            clearInputFocus()
            // The loader is shown before the request; handleReportStatus posts ContentLoadEvent
            // once a value arrives.
            EventBus.getDefault().post(ShowLoaderEvent())
            val data = genericViewModel.postReport(buildReportData())

            // The lambda casts each emitted value to a nullable ReportStatus before handling it.
            val cleanup = FunctionObserver { reportStatus ->
                handleReportStatus(reportStatus as ReportStatus?)
            }

            // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so the
            // handler does not run against a cleared binding.
            data?.observe(viewLifecycleOwner, cleanup)

            // Logged as soon as the request starts, not after its result arrives.
            fireBaseEventUseCase.trackDetailedEvent(reportTypeId, "novel_report", "", "button", "submit_report_screen", "", "", "")
        }
    }

    private fun handleReportStatus(status: ReportStatus?) {
        EventBus.getDefault().post(ContentLoadEvent())

        var message: String? = status?.message
        // A null status, or one with a null or empty message, falls back to the generic error
        // text.
        if (!isNotNull(status) || message.isNullOrEmpty()) {
            message = "Something went wrong. Please try again later."
        }
        showResultDialog(message)
    }

    // Keeps the parent from stealing touches while the description field is being scrolled
    private fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        // While this field is touched, the parent is told not to intercept touches, and
        // interception is re-allowed on ACTION_UP; returning false lets the field still handle the
        // event itself.
        if (view.id == R.id.email_input) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun buildReportData(): PostReportData {
        // The argument order must match PostReportData: type id, device id, book id, phone text,
        // email text, description from emailInput, title and chapter id.
        return PostReportData(
            reportTypeId,
            CommonLib.getDeviceId(),
            bookId,
            binding.phoneEditText.text.toString(),
            binding.emailEditText.text.toString(),
            binding.emailInput.text.toString(),
            bookTitle,
            chapterId
        )
    }

    private fun clearInputFocus() {
        binding.emailInput.clearFocus()
        binding.phoneEditText.clearFocus()
        binding.emailEditText.clearFocus()
        // The keyboard is hidden through emailEditText.
        CommonLib.hideKeyboardForView(binding.emailEditText)
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus and a toast: description
     * of at least 20 characters, phone of at least 6, then a non-empty email accepted by
     * isValidEmail. For example, a 25-character description with phone "12345" fails on the phone.
     */
    private fun validateInputs(): Boolean {
        val input = binding.emailInput.text
        if ((input?.length ?: 0) < 20) {
            binding.emailInput.requestFocus(); CommonLib.showToast("Tell us about the issue with at least 20 characters.")
            return false
        } else {
            val editable = binding.phoneEditText.text
            if ((editable?.length ?: 0) < 6) {
                binding.phoneEditText.requestFocus(); CommonLib.showToast("Enter a valid Mobile number.")
                return false
            } else {
                val editable2 = binding.emailEditText.text
                if (editable2.isNullOrEmpty() || !CommonLib.isValidEmail(binding.emailEditText.text)) {
                    binding.emailEditText.requestFocus(); CommonLib.showToast("Enter a valid Email address.")
                    return false
                } else {
                    return true
                }
            }
        }
    }

    private fun markRequiredLabel(view: AppCompatTextView) {
        val builder = SpannableStringBuilder()
        builder.append(view.text)
        val span = ForegroundColorSpan(Color.RED)
        // The span starts at the length before the asterisk is appended, so only the asterisk is
        // red: for "About", length 5, the span covers [5, 6).
        val star_index = builder.length
        builder.append("*")
        builder.setSpan(span, star_index, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = SpannedString(builder)
    }

    private fun markRequiredHint(editText: TextInputEditText) {
        val builder = SpannableStringBuilder()
        builder.append(editText.hint) // get edit hint
        val span = ForegroundColorSpan(Color.RED)
        // Same star-only span as markRequiredLabel, applied to the hint instead of the text.
        val star_index = builder.length
        builder.append("*")

        builder.setSpan(span, star_index, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        editText.hint = SpannedString(builder)
    }

    private fun showResultDialog(message: String) {
        try {
            val supportFragmentManager = activity?.supportFragmentManager
            // If the fragment is detached, the !! throws, and the outer catch only prints the
            // stack trace.
            ReportStatusSheet.show(supportFragmentManager!!, message)
                .setCtaListener(object : ReportStatusSheet.OnCtaClickListener {
                    override fun onCtaClick() {
                        try {
                            // The FolioActivity host is flagged before the back presses leave it.
                            if (activity is FolioActivity) {
                                (activity as FolioActivity).setReportSubmitted(true)
                            }
                            // Back is pressed twice in a row, and any exception from this block is
                            // swallowed.
                            activity?.onBackPressed()
                            activity?.onBackPressed()
                        } catch (e: Exception) {
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object Factory {
        /**
         * Every parameter is nullable; nulls are stored as they are, and setupViews later replaces
         * missing strings with empty ones.
         */
        fun newInstance(bookTitle: String?, bookId: String?, chapterId: String?, reportingCategories: ReportingCategories?): ReportFragment {
            val bundle = Bundle()
            bundle.putString("book_title", bookTitle)
            bundle.putString("book_id", bookId)
            bundle.putParcelable("report_data", reportingCategories)
            bundle.putString("chapter_id", chapterId)
            val fragment = ReportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
