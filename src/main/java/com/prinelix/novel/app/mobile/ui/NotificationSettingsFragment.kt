/*
 * Notification preferences screen with four switches, each backed by a CommonLib flag. Tapping a
 * row toggles its switch, the switches start from the stored flags, and every change is saved and
 * reported through analyticsUseCase. Initial states are applied before the change listeners are
 * attached, so restoring them neither writes the flags back nor records analytics. Creating the
 * view also posts the toolbar title through EventBus.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SwitchRowsBinding
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus

class NotificationSettingsFragment : BaseFragment() {

    private var _binding: SwitchRowsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    override fun isSelfLoading() = false

    companion object {

        fun newInstance() = NotificationSettingsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = "45"
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SwitchRowsBinding.inflate(inflater, container, false)
        // Posted on each view creation, so the title is set again when returning to this screen.
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Notifications"))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row taps toggle the switch, which fires the listener attached below, so a tap saves and
        // tracks like a direct switch change.
        binding.thirdContainer.setOnClickListener { binding.thirdSwitch.toggle() }
        binding.fourthContainer.setOnClickListener { binding.fourthSwitch.toggle() }
        binding.firstContainer.setOnClickListener { binding.firstSwitch.toggle() }
        binding.secondContainer.setOnClickListener { binding.secondSwitch.toggle() }

        // toggle flips whatever state the layout gives the switch, so a true flag appears checked
        // only if the switch starts unchecked.
        if (CommonLib.isRecommendationNotification()) {
            binding.thirdSwitch.toggle()
        }
        if (CommonLib.isNotificationActivityOnShow()) {
            binding.secondSwitch.toggle()
        }
        if (CommonLib.isCommentRepliesNotification()) {
            binding.firstSwitch.toggle()
        }
        if (CommonLib.isSubscribedNotificationShown()) {
            binding.fourthSwitch.toggle()
        }

        // Each listener stores the new flag, then reports the "notification" category, its own
        // key, and "true" or "false".
        binding.thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
            CommonLib.setNotificationShowRecommendation(isChecked)
            analyticsUseCase.trackPreferenceChange("notification", "show_recommendation", isChecked.toString())
        }

        binding.fourthSwitch.setOnCheckedChangeListener { _, isChecked ->
            CommonLib.setNotificationSubscribedShow(isChecked)
            analyticsUseCase.trackPreferenceChange("notification", "subscribe_activity", isChecked.toString())
        }

        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            CommonLib.setNotificationCommentReplies(isChecked)
            analyticsUseCase.trackPreferenceChange("notification", "comment_replies", isChecked.toString())
        }

        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            CommonLib.setNotificationActivityOnShow(isChecked)
            analyticsUseCase.trackPreferenceChange("notification", "show_activity", isChecked.toString())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is gone.
        _binding = null
    }

    /**
     * The empty override means a mini player crossing has no effect on this screen.
     */
    override fun onMiniPlayerCrossed(e: MiniPlayerCrossedEvent) {}
}
