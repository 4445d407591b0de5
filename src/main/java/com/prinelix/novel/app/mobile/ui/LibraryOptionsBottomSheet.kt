/*
 * Shows a bottom sheet of library actions: open the user's profile, open preferences, or share the
 * library. Each row's click either posts an EventBus event or starts an activity, then dismisses
 * the sheet, so the actual work happens in whatever subscribes to those events. Row visibility and
 * the avatar image are set once in onViewCreated, from the login state read through CommonLib and
 * the share flag.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.share.ImageLoader
import app.share.setGone
import app.share.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenLibraryShareBottomSheetEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.ShapeFrameBinding
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel

/**
 * Options sheet whose profile, settings and share rows are shown only for a logged-in user. A sheet
 * that the fragment manager rebuilds takes the app's event use case and shows the share row.
 */
class LibraryOptionsBottomSheet(
    private val fireBaseEventUseCase: FirebaseEventUseCase = RadioLyApplication.instance.eventUseCase,
    private val genericViewModel: AppViewModel = AppViewModel(),
    private val hideShareButton : Boolean = false,
) :
    BottomSheetDialogFragment() {

    /**
     * Throws if read before onCreateView has assigned the backing field.
     */
    val binding: ShapeFrameBinding get() = _binding!!
    private var _binding: ShapeFrameBinding? = null

    companion object {
        /**
         * Passes all three values straight to the constructor, so callers can supply their own use
         * case and view model.
         */
        fun newInstance(
            fireBaseEventUseCase: FirebaseEventUseCase,
            genericViewModel: AppViewModel,
            hideShareButton : Boolean,
        ): LibraryOptionsBottomSheet {
            return LibraryOptionsBottomSheet(fireBaseEventUseCase, genericViewModel,hideShareButton)
        }
    }

    /**
     * Posts the uid from CommonLib.getUid3 for a subscriber to open that user's details, then
     * closes the sheet.
     */
    private fun onProfileClicked(view: View) {
        val uid: String = CommonLib.getUid3()
        EventBus.getDefault().post(UserDetailPushEvent(uid))
        dismiss()
    }

    private fun onSettingsClicked(view: View) {
        startActivity(Intent(activity, UserPreferenceActivity::class.java))
        dismiss()
    }

    /**
     * The loader event is posted before the share event, so subscribers get the wait message
     * first; the share event carries this sheet's use case.
     */
    private fun onShareLibraryClicked(view: View) {
        EventBus.getDefault().post(ShowLoaderEvent("Please wait while we are preparing to share your library"))
        EventBus.getDefault().post(OpenLibraryShareBottomSheetEvent(fireBaseEventUseCase))
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ShapeFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // Tracked on every opening, whether or not the user is logged in.
        fireBaseEventUseCase.trackValueEvent("library_option_menu")
        if (CommonLib.isLoggedIn()) {
            binding.frameOne.setVisible()
            binding.frameThree.setVisible()
            binding.frameTwo.setVisible()

            binding.frameOne.setOnClickListener { view -> onProfileClicked(view) }
            binding.frameThree.setOnClickListener { view -> onSettingsClicked(view) }
            binding.frameTwo.setOnClickListener { view -> onShareLibraryClicked(view) }
            // frameTwo was made visible above, so this branch sets its final visibility; its click
            // listener stays attached even when it is hidden.
            if(!hideShareButton)
            {
                binding.frameTwo.setVisible()
            }
            else binding.frameTwo.setGone()

            // The avatar is loaded only for a non-empty URL; otherwise the image keeps what the
            // layout gives it.
            if (!TextUtils.isEmpty(CommonLib.getProfileImageUrl())) {
                ImageLoader.loadImage(
                    context, binding.shapeImage, CommonLib.getProfileImageUrl(), 0, 0
                )
            }
        }
    }
}
