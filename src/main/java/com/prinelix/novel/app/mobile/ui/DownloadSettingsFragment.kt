/*
 * Shows a downloads settings screen with two switches, one for showing the latest episode and one
 * for downloading over mobile data, and keeps them in sync with values stored through CommonLib.
 * When the view is created, each switch is set from its saved value, and only then are
 * checked-change listeners attached, so restoring state neither rewrites the preference nor sends
 * an analytics event. From then on, tapping a row frame or a switch flips the switch, and the
 * listener saves the new value and records it under the "downloads" event.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.ItemSwitchBinding
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus

class DownloadSettingsFragment : BaseFragment() {

    companion object {
        fun newInstance(): DownloadSettingsFragment {
            return DownloadSettingsFragment()
        }
    }

    private var bindingOrNull: ItemSwitchBinding? = null
    /**
     * Valid only between onCreateView assigning bindingOrNull and any later reset; reading it
     * while bindingOrNull is null throws NullPointerException.
     */
    val binding: ItemSwitchBinding
        get() = bindingOrNull!!

    override fun isSelfLoading() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        sourceName = "44"
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Posted on every view creation, so returning to this screen sets the toolbar title to
        // "Downloads" again.
        EventBus.getDefault().post(
            ChangeToolbarTitlePreferencesEvent("Downloads"))
        bindingOrNull = ItemSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // The whole row is clickable; toggling the switch here fires the checked-change listener
        // set below, so row taps and direct switch taps save the same way.
        binding.frameFirst.setOnClickListener { toggleLatestEpisodeSwitch(binding, it) }
        binding.frameSecond.setOnClickListener { toggleOverMobileSwitch(binding, it) }

        // toggle() flips the current state rather than setting it, so this step depends on running
        // once, before the listeners below exist; otherwise restoring would trigger a save and an
        // analytics event.
        if (CommonLib.isDownloadOverMobileData()) binding.switchSecond.toggle()
        if (CommonLib.isLatestEpisodeShow()) binding.switchFirst.toggle()

        binding.switchSecond.setOnCheckedChangeListener { button, isChecked ->
            onOverMobileChanged(this, button, isChecked)
        }

        binding.switchFirst.setOnCheckedChangeListener { button, isChecked ->
            onLatestEpisodeChanged(this, button, isChecked)
        }
    }

    /**
     * Mini player events need no layout change on this screen.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) = Unit
}

/**
 * Saves the flag, then tracks it with the value sent as the text "true" or "false".
 */
private fun onLatestEpisodeChanged(fragment: DownloadSettingsFragment, button: CompoundButton?, isChecked: Boolean) {
    CommonLib.setLatestEpisodeShow(isChecked)
    fragment.analyticsUseCase.trackEventWithParams(
            "downloads",
            "latest_episode",
            isChecked.toString()
        )
}

private fun onOverMobileChanged(fragment: DownloadSettingsFragment, button: CompoundButton?, isChecked: Boolean) {
    CommonLib.setDownloadOverMobileData(isChecked)
    fragment.analyticsUseCase.trackEventWithParams(
            "downloads",
            "over_mobile",
            isChecked.toString()
        )
}

/**
 * Flips the switch; the change is saved by the checked-change listener, not here.
 */
private fun toggleOverMobileSwitch(binding: ItemSwitchBinding, it: View) {
    binding.switchSecond.toggle()
}

private fun toggleLatestEpisodeSwitch(binding: ItemSwitchBinding, it: View) {
    binding.switchFirst.toggle()
}
