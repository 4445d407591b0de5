/*
 * A bottom sheet shown for one story with two choices: start playing it, or open its detail page.
 * newInstance packs the story and its source context into arguments; onCreate injects the
 * analytics use case, gets activity-scoped view models and reads the arguments back. Each button
 * posts a ShowPageOpenEvent, records its choice in dismissAction and dismisses the sheet.
 * onDismiss then reports that choice, so a dismissal that does not come from a button reports the
 * empty default.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.FrameTextBinding2
import javax.inject.Inject
import app.share.ImageLoader
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.AppConfigHolder
import app.viewmodel.ContentViewModel

class StoryPlayOptionsSheet : BottomSheetDialogFragment() {
    private var story: StoryModel? = null
    private var topSource: TopSourceModel? = null
    private lateinit var userViewModel: ContentViewModel
    private lateinit var libraryViewModel: AppConfigHolder
    /**
     * Holds the label of the chosen action; it stays empty unless a button sets it before
     * dismissal.
     */
    private var dismissAction = ""
    private var _binding: FrameTextBinding2? = null

    val binding: FrameTextBinding2
        get() = _binding!!

    /**
     * Filled by inject(this) in onCreate, so it is ready by the time onDismiss uses it.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        userViewModel = ViewModelProviders.of(requireActivity())[ContentViewModel::class.java]
        libraryViewModel =
            ViewModelProviders.of(requireActivity())[AppConfigHolder::class.java]

        // The non-null casts throw if either argument is missing; newInstance always writes both
        // from non-null parameters.
        story = arguments?.getSerializable("model") as StoryModel
        topSource = arguments?.getSerializable("top_source") as TopSourceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FrameTextBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The action is reported before super.onDismiss completes the dismissal.
        fireBaseEventUseCase.trackLongClickDismissed(dismissAction, topSource, story)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ImageLoader.loadImage(activity, binding.iconImage, story?.imageUrl, 0, 0)
        binding.rightText.text = story?.title
        binding.leftText.text = story?.userInfo?.fullName

        binding.leftFrame.setOnClickListener {
            // This differs from the detail button in two ways: it passes false instead of true,
            // and it sets isForcePlayFromLongClick on the event before posting.
            EventBus.getDefault().post(ShowPageOpenEvent(story, false, topSource).apply {
                isForcePlayFromLongClick = true
            })
            // dismissAction must be set before dismiss(), so that onDismiss reports this action
            // rather than the empty default.
            dismissAction = "start_playing"
            dismiss()
        }

        binding.rightFrame.setOnClickListener {
            EventBus.getDefault().post(ShowPageOpenEvent(story, true, topSource))
            dismissAction = "go_to_show_detail"
            dismiss()
        }
    }

    companion object {
        fun newInstance(storyModel: StoryModel, topSourceModel: TopSourceModel): StoryPlayOptionsSheet =
            StoryPlayOptionsSheet().apply {
                val args = Bundle()
                args.putSerializable("model", storyModel)
                args.putSerializable("top_source", topSourceModel)
                arguments = args
            }
    }
}
