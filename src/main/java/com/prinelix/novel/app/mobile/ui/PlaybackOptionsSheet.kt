/*
 * Shows a bottom sheet with two panels summarising the current playback speed and sleep timer,
 * read from the activity-scoped ContentViewModel. Tapping either panel dismisses the sheet,
 * records a tracker event and posts an EventBus event so that a subscriber elsewhere opens the
 * matching controls.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.databinding.TwoColumnBinding
import app.viewmodel.ContentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.mobile.events.OpenPlayBackSpeedContolsEvent
import com.prinelix.novel.app.mobile.events.OpenSleepTimerControlsEvent
import org.greenrobot.eventbus.EventBus

class PlaybackOptionsSheet : BottomSheetDialogFragment() {
    private lateinit var binding: TwoColumnBinding
    private lateinit var userViewModel: ContentViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the sheet reads the same selectedSpeedIndex and
        // selectedTimerIndex that the activity's other screens write.
        userViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = TwoColumnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 3 is labelled "Normal" instead of being looked up. Any other index is read from
        // playbackSpeeds and suffixed with "x", so it must lie within that list or the lookup
        // throws.
        binding.subtitleText.text = if (userViewModel.selectedSpeedIndex ==3) {
            "Normal"
        } else
            "${userViewModel.playbackSpeeds[userViewModel.selectedSpeedIndex]}x"

        // Index 0 reads "Off". Other indices format the matching sleepTimerOptions entry as
        // minutes.
        binding.titleText.text = if (userViewModel.selectedTimerIndex == 0) {
            "Off"
        } else
            "${userViewModel.sleepTimerOptions[userViewModel.selectedTimerIndex]} Minutes"

        binding.leftPanel.setOnClickListener { onPlaybackSpeedClicked(this, it) }
        binding.rightPanel.setOnClickListener { onSleepTimerClicked(this, it) }
    }

    private fun onPlaybackSpeedClicked(playbackOptionsSheet: PlaybackOptionsSheet, view: View) {
        // The view model stays reachable after dismiss because it is a field of this fragment, so
        // tracking still works.
        playbackOptionsSheet.dismiss()
        playbackOptionsSheet.userViewModel.tracker.trackDetailedEvent(
            "", "", "playback_speed", "button", "playback_speed", "", "", ""
        )
        EventBus.getDefault().post(OpenPlayBackSpeedContolsEvent(true))
    }

    private fun onSleepTimerClicked(playbackOptionsSheet: PlaybackOptionsSheet, view: View) {
        playbackOptionsSheet.dismiss()
        playbackOptionsSheet.userViewModel.tracker.trackDetailedEvent(
            "", "", "sleep_timer", "button", "sleep_timer", "", "", ""
        )
        EventBus.getDefault().post(OpenSleepTimerControlsEvent(true))
    }

    companion object {
        fun create() = PlaybackOptionsSheet()
    }
}
