/*
 * Full-screen rating prompt showing a header image and a cover image, where tapping the cover
 * posts an event to open the matching rating screen. The cover comes from a book passed in the
 * arguments, or else from a show fetched by id through the activity-scoped ExploreViewModel. The
 * header image URL comes from remote config, chosen by the stored gender. While the view exists,
 * the bottom player and bottom navigation are hidden through EventBus, and only the navigation is
 * shown again in onDestroyView. A tap on the thumb or any snackbar event from the shared view
 * model closes the screen by calling back press.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.share.ImageLoader
import app.databinding.RatingItemBinding
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.OpenRatingNovelScreen
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class FullScreenRatingFragment : Fragment() {

    companion object {}

    /**
     * Read only when book is null, to fetch the show to display.
     */
    private var showId: String? = null
    /**
     * Readable from outside but set only from the arguments in onCreate.
     */
    var book: BookModel? = null
        private set
    /**
     * Assigned in onCreate from the activity scope, so fetch results and snackbar events are
     * shared with other fragments of the same activity.
     */
    lateinit var exploreViewModel: ExploreViewModel

    /**
     * Computed once in onCreate and used to size and load the header image.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    private var _binding: RatingItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)

        screenWidth = CommonLib.getScreenWidth(activity)
        // The height is 80% of the width, e.g. a width of 1080 gives 864.
        screenHeight = (screenWidth * 0.80).toInt()

        arguments?.let {
            showId = it.getString("show_id")
            // The nullable cast turns a missing key into null, which selects the show path below.
            book = it.getSerializable("book_model") as BookModel?
        }

        exploreViewModel = ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        if (book != null) {
            // The analytics event name tells the book path apart from the show path.
            firebaseEventUseCase.trackValueEvent("novels_full_rating_screen");
        } else {
            firebaseEventUseCase.trackValueEvent("full_rating_screen");
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RatingItemBinding.inflate(inflater, container, false)
        // Both events are posted each time the view is created.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        // Dropping the binding lets the destroyed view be released while the fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The header view gets the same width and height that are passed to the image loader.
            val layoutParams = imageStarLeft.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = screenWidth
            layoutParams.height = screenHeight
            imageStarLeft.layoutParams = layoutParams

            // Any other gender value, including none, uses the female header image.
            if (CommonLib.getGender() == "male") {
                ImageLoader.loadImage(
                    this@FullScreenRatingFragment,
                    imageStarLeft,
                    RadioLyApplication.instance.firebaseRemoteConfig.get().getString("full_scren_rating_header_image_male"),
                    screenWidth,
                    screenHeight
                )
            } else {
                ImageLoader.loadImage(
                    this@FullScreenRatingFragment,
                    imageStarLeft,
                    RadioLyApplication.instance.firebaseRemoteConfig.get().getString("full_scren_rating_header_image_female"),
                    screenWidth,
                    screenHeight
                )
            }

            if (book != null) {
                ImageLoader.loadImage(
                    this@FullScreenRatingFragment,
                    imageStarRight,
                    book?.imageUrl,
                    0,
                    0
                )

                frameRight.setOnClickListener {
                    // The book path posts OpenRatingNovelScreen with the book, while the show path
                    // below posts OpenRatingScreen with the show.
                    EventBus.getDefault().post(OpenRatingNovelScreen(null, "full_screen_rating", true, false, book))
                }
            } else {
                // Observed with viewLifecycleOwner so the observer ends with the view; each value
                // is cast to StoryModel, so any other type throws ClassCastException.
                exploreViewModel.fetchShowDetail(this@FullScreenRatingFragment.showId, "", "min", -1, false, null, false, false)
                    .observe(viewLifecycleOwner, Observer<Any?> { value -> val show = value as StoryModel
                    ImageLoader.loadImage(
                        this@FullScreenRatingFragment,
                        imageStarRight,
                        show.imageUrl,
                        0,
                        0
                    )

                    // The listener is replaced on each emission, so a tap always opens the latest
                    // show received.
                    frameRight.setOnClickListener { _ ->
                        EventBus.getDefault()
                            .post(OpenRatingScreen(show, null, "full_screen_rating", true, false))
                    }
                    
                })
            }

            // The event's content is ignored, and any emission closes this screen.
            exploreViewModel.snackbarEvent.observe(viewLifecycleOwner, Observer {
                activity?.onBackPressed()
            })
        }

        // The thumb acts as a close button through the same back-press path.
        binding.imageThumb.setOnClickListener {
            activity?.onBackPressed()
        }


    }

}
