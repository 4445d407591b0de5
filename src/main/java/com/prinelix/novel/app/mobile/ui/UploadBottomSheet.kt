/*
 * Shows a bottom sheet that reports a date choice for an episode upload through the
 * EpisodeUploadViewModel it shares with the host activity. It shows pickedDate when one exists.
 * Each option writes a value to the view model and then dismisses the sheet: an empty
 * scheduledDate, a datePickerRequest, or pickedDate as scheduledDate.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.CardItemBinding10
import app.viewmodel.EpisodeUploadViewModel

class UploadBottomSheet : BottomSheetDialogFragment() {
    private var _binding: CardItemBinding10? = null
    val binding: CardItemBinding10 get() = _binding!!
    private lateinit var uploadViewModel: EpisodeUploadViewModel

    companion object Factory {

        fun newInstance(): UploadBottomSheet {
            return UploadBottomSheet().apply {
                arguments = Bundle()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped, so the host and this sheet share pickedDate and the
        // posted values. It must be set before onViewCreated reads it.
        uploadViewModel = ViewModelProviders.of(requireActivity()).get(EpisodeUploadViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = CardItemBinding10.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Closes the sheet without writing anything to the view model.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            footerLayout.setOnClickListener {
                onCloseClick(it)
            }
            // Keeps the layout's default text when no date is picked; isEmpty also treats
            // null as empty.
            if (uploadViewModel.pickedDate != null && !TextUtils.isEmpty(uploadViewModel.pickedDate)) {

                authorText.text = uploadViewModel.pickedDate
            }
            dateText.setOnClickListener {
                // Posts an empty string, unlike actionButton, which posts the picked date,
                // so observers can tell the two choices apart.
                uploadViewModel.scheduledDate.value = ""
                dismiss()
            }
            // Asks the host to open a date picker; the sheet itself shows none.
            titleText.setOnClickListener {
                uploadViewModel.datePickerRequest.value = true
                dismiss()
            }

            actionButton.setOnClickListener {
                // Posts whatever pickedDate holds, even when it is null or empty.
                uploadViewModel.scheduledDate.value = uploadViewModel.pickedDate
                dismiss()
            }
        }

    }
}
