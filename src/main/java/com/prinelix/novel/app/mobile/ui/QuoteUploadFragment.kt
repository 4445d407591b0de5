/*
 * Shows a chosen image as a square sized to the screen width and uploads it as a quote for a show.
 * Its inputs come from SharedStateViewModel under the key that Args.toMap produces, not from
 * fragment arguments. Tapping the label either starts the upload, with a progress dialog, or, when
 * the user is not logged in, posts a login popup event. When the upload LiveData emits, the dialog
 * is closed and a UserDetailPushEvent is posted. Bottom navigation is hidden while the view exists
 * and shown again when it is destroyed.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.QuoteUploadModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.FrameImageBinding
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.state.SharedStateViewModel
import app.viewmodel.ContentViewModel

class QuoteUploadFragment : Fragment() {

    private var selectedBitmap: Bitmap? = null
    private var localPath: String? = null
    lateinit var bundleViewModel: SharedStateViewModel
    lateinit var userViewModel: ContentViewModel
    private var progressDialog: ProgressDialog? = null

    private var _binding: FrameImageBinding? = null

    /**
     * Starts as "" and is replaced by Args.showId; uploadQuote applies !!, so an Args carrying a
     * null showId throws there.
     */
    private var showId: String? = ""

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    companion object {

        fun newInstance() =
            QuoteUploadFragment()

        data class Args(
            val bitmap: Bitmap?,
            val localPath: String?,
            val showId: String?,
        ) {

            // Returns the single entry whose key onCreate looks up in SharedStateViewModel, with
            // this Args as the value.
            fun toMap(): Map<String, Any> {
                return mapOf(
                    "ARGS_QUOTE_UPLOAD_FRAGMENT" to this
                )
            }
        }
    }

    private fun uploadQuote(view: View?) {
        if (CommonLib.isLoggedIn()) {
            showProgress()
            val model =
                QuoteUploadModel(CommonLib.getUid3(), showId!!, "")
            // The upload sends localPath, not selectedBitmap; the bitmap is used only for the
            // preview.
            userViewModel.uploadQuote(model, localPath)
                .observe(this) {
                    onUploadSuccess(it)
                }

            // Tracked as soon as the upload starts, not when it finishes.
            fireBaseEventUseCase.trackDetailEvent("floating_button")
        } else {
            EventBus.getDefault().post(
                NumberLoginPopupEvent(
                    "",
                    false,
                    null,
                    "Quote Upload"
                )
            )
        }
    }

    /**
     * Runs on any emission of the upload LiveData; the emitted value is ignored.
     */
    private fun onUploadSuccess(aVoid: Any?) {
        dismissProgress()
        EventBus.getDefault().post(UserDetailPushEvent(CommonLib.getUid3(),true,""))
    }

    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    /**
     * Needs LinearLayout params on the view, otherwise the cast throws; both sides are set to the
     * screen width to make a square.
     */
    fun setImageSize(view: View) {
        var params: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
        params.height = CommonLib.getScreenWidth(activity)
        params.width = CommonLib.getScreenWidth(activity)
        view.layoutParams = params
    }

    val binding get() = _binding!!

    fun dismissProgress() {
        progressDialog?.cancel()
    }

    /**
     * progressDialog is created in onCreate, so before that these safe calls do nothing.
     */
    fun showProgress() {
        progressDialog?.setMessage("Uploading")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before fireBaseEventUseCase is read in uploadQuote.
        RadioLyApplication.instance.appComponent.inject(this)

        bundleViewModel = ViewModelProvider(requireActivity()).get(SharedStateViewModel::class.java)

        // The safe cast leaves the defaults in place when the key is missing or holds another
        // type.
        val args = bundleViewModel.getValue("ARGS_QUOTE_UPLOAD_FRAGMENT") as? Args
        args?.let {
            selectedBitmap = args.bitmap
            localPath = args.localPath
            showId = args.showId
        }

        userViewModel =
            ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        progressDialog = ProgressDialog(activity)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        _binding = FrameImageBinding.inflateFrameImage(inflater, container, false)

        // Paired with the post in onDestroyView, which shows the navigation again.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setImageSize(binding.image)
        if(selectedBitmap != null) {
            binding.image.setImageBitmap(selectedBitmap)
        }
        binding.label.setOnClickListener {
            uploadQuote(it)
        }
        binding.frame.setOnClickListener {
            onBackClicked(it)
        }
    }

}
