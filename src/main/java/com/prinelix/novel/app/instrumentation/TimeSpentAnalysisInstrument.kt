/*
 * Measures how long the user stays on each screen of a FeedActivity and reports each stay as an
 * InteractionDataModel through FirebaseEventUseCase. Every back stack change closes the open
 * interaction and opens one for the fragment now shown, labelled by its type. When the process
 * stops, the open interaction is closed and one tagged "app_minimized" begins; onAppResumed closes
 * it and resumes screen tracking. Only one interaction, held in currentInteraction, is open at a
 * time, and it is reported only if it lasted over 1000 ms.
 */
package com.prinelix.novel.app.instrumentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.ui.BookDetailFragment
import com.prinelix.novel.app.mobile.ui.SearchResultsFragment
import com.prinelix.novel.app.mobile.ui.MyLibraryFragment
import com.prinelix.novel.app.mobile.ui.RatingFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment
import com.prinelix.novel.app.mobile.ui.SearchFragment
import com.prinelix.novel.app.mobile.ui.NovelMoreFragment
import com.prinelix.novel.app.mobile.ui.NovelTabFragment
import com.prinelix.novel.app.mobile.ui.ReviewsFragment
import com.prinelix.novel.app.mobile.ui.SilentScreenFragment
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject

import app.config2.InteractionDataModel

class TimeSpentAnalysisInstrument(private val activity: FragmentActivity) : LifecycleObserver {

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * Points at the fragment whose interaction is open; it is cleared after each foreground flush,
     * so that interaction cannot be reported twice.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private var backStackCount = 0
    private var lastReportedStart: Long = -1L
    /**
     * True from startReasonInteraction until onAppResumed; while set, a flush reports without
     * checking fragmentRef.
     */
    private var isBackgrounded = false

    private var currentInteraction: InteractionDataModel? = null

    init {
        // Injection must run first, since any flush calls the lateinit fireBaseEventUseCase.
        RadioLyApplication.getInstance().getAppComponent().inject(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        fragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    /**
     * Fires when the whole process stops, not just this activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun createAppBackgroundInteraction() {
        startReasonInteraction("app_minimized")
    }

    private fun onBackStackChanged() {
        // Flush must come first, because trackCurrentScreen overwrites currentInteraction.
        flushPendingInteraction()
        trackCurrentScreen()
    }

    private fun trackCurrentScreen() {
        val currentCount = fragmentManager.backStackEntryCount
        val currentFragment = findCurrentFragment(activity)

        // With no current fragment, the already flushed interaction stays but fragmentRef is
        // cleared, so it is not reported again.
        if (currentFragment != null) {
            beginInteraction(currentFragment)
            fragmentRef = WeakReference(currentFragment)
        }
        backStackCount = currentCount
    }

    private fun findCurrentFragment(activity: FragmentActivity): Fragment? {
        // Only a FeedActivity yields a fragment; any other activity is never tracked.
        return when (activity) {
            is FeedActivity -> activity.getCurrentFragment()
            else -> null
        }
    }

    private fun beginInteraction(fragment: Fragment) {
        val type: String
        var entityType = ""
        var contentId = ""
        var tappedOn: String? = null
        type = when (fragment) {
            is NovelTabFragment -> {
                "".ifEmpty { "novel_tab" }
            }
            is BookDetailFragment -> {
                entityType = "comic_book"
                contentId = fragment.getBookId().toString()
                tappedOn = fragment.getBookId()
                "comic_detail"
            }
            is ReviewsFragment -> {
                "all_reviews"
            }
            is RatingFragment -> {
                // For example, a rating screen holding a book model is named
                // "comic_full_rating_screen".
                if (fragment.getBookModel() != null) {
                    "comic_full_rating_screen"
                } else {
                    "full_rating_screen"
                }
            }
            is NovelMoreFragment -> {
                "novel_more_screen"
            }
            is SearchFragment -> {
                if (fragment.getSearchType() == "comic_book") {
                    "search_novel"
                } else {
                    "search"
                }
            }
            is MyLibraryFragment -> {
                "my_library"
            }
            is UserProfileFragment -> {
                entityType = "user"
                // Any exception from getUserId leaves contentId empty.
                try {
                    contentId = fragment.getUserId() ?: ""
                } catch (e: Exception) {
                    contentId = ""
                }
                "user_profile"
            }
            is SilentScreenFragment -> {
                "search"
            }
            is SearchResultsFragment -> { "search_results" }
            else -> "unknown"
        }

        // An end time of -1 marks the interaction as open until recordInteraction sets it.
        currentInteraction = InteractionDataModel(
            UUID.randomUUID().toString(),
            entityType,
            contentId,
            System.currentTimeMillis(),
            -1L,
            type,
            tappedOn
        )
    }

    private fun recordInteraction(interaction: InteractionDataModel?) {
        interaction?.let {
            it.endTime = System.currentTimeMillis()
            // For example, start 10000 and end 11000 gives 1000, which is dropped; an end of 11001
            // is reported.
            val duration = it.endTime - it.startTime

            // Interactions of about a second or less are not reported
            if (duration < 1001) return

            fireBaseEventUseCase.saveInteraction(it)
            lastReportedStart = it.startTime
        }
    }

    private fun flushPendingInteraction() {
        if (isBackgrounded) {
            // The background interaction has no fragment, so it is reported unconditionally.
            recordInteraction(currentInteraction)
        } else {
            if (fragmentRef != null && fragmentRef?.get() != null) {
                recordInteraction(currentInteraction)
            }

            fragmentRef?.clear()
        }
    }

    fun startReasonInteraction(reasonTag: String) {
        flushPendingInteraction()
        // Set after the flush, so the screen interaction still goes through the fragmentRef check.
        isBackgrounded = true

        currentInteraction = InteractionDataModel(
            UUID.randomUUID().toString(),
            null,
            null,
            System.currentTimeMillis(),
            -1L,
            reasonTag
        )
    }

    fun onAppResumed() {
        // Does nothing unless backgrounded; otherwise it reports the background interaction, then
        // reopens one for the current screen.
        if (isBackgrounded) {
            flushPendingInteraction()
            isBackgrounded = false
            trackCurrentScreen()
        }
    }

    fun release() {
        fragmentRef?.clear()
        // Only the process observer is removed here.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
