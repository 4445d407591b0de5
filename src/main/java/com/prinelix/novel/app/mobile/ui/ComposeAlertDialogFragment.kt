/*
 * Shows a dialog with a transparent window whose Compose content is one of two popup layouts,
 * picked by the type string given to newInstance. The model and type travel in the arguments
 * bundle and are read back in onCreate, after dependency injection. The callback is a plain field
 * and is not in the bundle, so it must be set with setCallback before the content composes, and a
 * recreated fragment starts with it null. Without a model, a bare empty Dialog is returned
 * instead.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.billboard.HomePagePopup
import app.billboard.WelcomeOfferPopup
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.HomePagePopupModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject

class ComposeAlertDialogFragment : DialogFragment() {

    /**
     * When this is null, onCreateDialog skips the Compose content entirely.
     */
    private var popupModel: HomePagePopupModel? = null

    /**
     * Picks the popup layout; any value other than "HomePagePopUp" or "LimitedOfferPopup" composes
     * nothing.
     */
    private var message: String = ""

    /**
     * Handed straight to the composed popup, so it stays null unless setCallback ran first.
     */
    private var callback: PopupCallback? = null

    /**
     * Filled by inject in onCreate; every use goes through ?. so tracking is skipped if it stays
     * null.
     */
    @Inject
    @JvmField
    var firebaseEventUseCase: FirebaseEventUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the arguments are read, so the use case is ready by the time
        // onCreateDialog builds the content.
        RadioLyApplication.instance.appComponent.inject(this)
        arguments?.let {
            popupModel = it.getParcelable(ARG_POPUP_MODEL)
            // A missing type key yields "", which falls to the empty else branch.
            message = it.getString(ARG_MESSAGE, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (popupModel != null) {
            val dialog = Dialog(requireContext())
            // The transparent background removes the default dialog frame so only the composable's
            // own shape shows.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val composeView = ComposeView(requireContext()).apply {
                // Ties disposal of the composition to destruction of the view tree's lifecycle.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }

            composeView.setContent {

                    when (message) {
                        "HomePagePopUp" -> {
                            HomePagePopup(
                                model = popupModel,
                                callback = callback,
                            )
                            // This call sits inside the composable lambda, so it runs each time
                            // this branch composes or recomposes.
                            this.firebaseEventUseCase?.trackValueEvent("home_page_popup")
                        }

                        "LimitedOfferPopup" -> {

                            WelcomeOfferPopup(
                                popupModel =popupModel,
                                callback = callback,
                            )
                            this.firebaseEventUseCase?.trackValueEvent("welcome_offer_popup")
                        }

                        else -> {
                            // nothing
                        }


                    }


            }

            dialog.setContentView(composeView)
            return dialog
        }
        return Dialog(requireContext())
    }

    /**
     * Returns this for chaining, e.g. newInstance(model, "HomePagePopUp").setCallback(cb).
     */
    fun setCallback(callback: PopupCallback): ComposeAlertDialogFragment {
        this.callback = callback
        return this
    }

    /**
     * Implemented by the caller and passed to both popup composables, which decide when each
     * method fires.
     */
    interface PopupCallback {
        fun onPrimaryClick(value: String)
        fun onSecondaryClick(value: String)
        fun onCloseClick()
    }

    companion object {
        private const val ARG_POPUP_MODEL = "arg_popup_model"
        private const val ARG_MESSAGE = "arg_message"

        /**
         * Stores both values in the arguments bundle so they are restored when the framework
         * recreates the fragment.
         */
        fun newInstance(
            model: HomePagePopupModel?,
            type: String
        ): ComposeAlertDialogFragment {
            return ComposeAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POPUP_MODEL, model)
                    putString(ARG_MESSAGE, type)
                }
            }
        }
    }
}
