/*
 * A bottom sheet that lists playback speeds taken from the activity-scoped ContentViewModel.
 * Picking a row stores its index in that shared view model, logs a tracking event named after the
 * speed, and closes the sheet. Because the view model belongs to the activity, the selection
 * outlives the dialog and the next instance highlights it again. userViewModel must be set in
 * onCreate before onCreateView builds the adapter from its speed list.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.mobile.adapters.PlaybackSpeedAdapter
import app.databinding.RecyclerOnlyBinding2
import app.viewmodel.ContentViewModel

class PlaybackSpeedDialog : BottomSheetDialogFragment(),
    PlaybackSpeedAdapter.SpeedSelectListener {
    companion object {
        fun newInstance() =
            PlaybackSpeedDialog()
    }
    /**
     * Throws if used while _binding is null, that is, before onCreateView.
     */
    val binding get() = _binding!!
    private var _binding: RecyclerOnlyBinding2? = null
    private lateinit var userViewModel: ContentViewModel
    private lateinit var playBackSpeedAdapter: PlaybackSpeedAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the speeds and the selected index are shared with its other
        // users.
        userViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            RecyclerOnlyBinding2.inflate(inflater, container, false)

        // Built here, so onViewCreated can attach it and set the selection.
        playBackSpeedAdapter = PlaybackSpeedAdapter(userViewModel.playbackSpeeds, this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = playBackSpeedAdapter
        // Highlights the stored selection when the sheet opens.
        playBackSpeedAdapter.setSelectedIndex(userViewModel.selectedSpeedIndex)

    }

    override fun onSpeedSelected(speedIndex: Int) {
        // Stored before the check below, so the index is kept even if no event is logged.
        userViewModel.selectedSpeedIndex = speedIndex
        if (userViewModel.playbackSpeeds != null && userViewModel.playbackSpeeds!!.isNotEmpty() && userViewModel.playbackSpeeds!!.size >= speedIndex) {
            // The speed's string form is appended to the event name, so a value printing as 1.5
            // gives "speed_changed_1.5".
            val speed = userViewModel.playbackSpeeds!![speedIndex]
            userViewModel.tracker.trackDetailedEvent(
                "",
                "",
                "speed_changed_$speed",
                "button",
                "reader",
                "",
                "",
                ""
            )
        }
        // The highlight is updated before dismiss() closes the sheet.
        playBackSpeedAdapter.setSelectedIndex(userViewModel.selectedSpeedIndex)
        dismiss()
    }

}
