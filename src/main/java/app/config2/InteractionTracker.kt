/*
 * Times how long the user stays on each screen of a fragment activity and passes visits that last
 * long enough to fireBaseEventUseCase. A back stack change closes the current interaction and
 * opens one for the newly visible fragment. A process ON_STOP closes it too and opens a background
 * interaction, which stays open until resumeInteraction closes it and tracking returns to the
 * current fragment. Only one interaction is open at a time, held in currentInteraction, and
 * release must be called to undo the registrations made at construction.
 */
package app.config2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import app.bookdetail.ComicDetailBottomSheet as BookDetailFragment
import com.prinelix.novel.app.mobile.ui.LibraryFragment
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.novel.app.mobile.ui.FullScreenRatingFragment
import com.prinelix.novel.app.mobile.ui.ModuleDetailFragment
import com.prinelix.novel.app.mobile.ui.ReadAllReviewsFragment
import com.prinelix.novel.app.mobile.ui.SearchDiscoveryFragment
import com.prinelix.novel.app.mobile.ui.SearchFragment
import com.prinelix.novel.app.mobile.ui.SearchResultsFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

import java.lang.ref.WeakReference
import java.util.UUID

class InteractionTracker(private val activity: FragmentActivity) : LifecycleObserver {
    private var lastBackStackCount: Int = 0
    private var fragmentRef: WeakReference<Fragment?>? = null
    private var inBackground: Boolean = false

    private var currentInteraction: InteractionDataModel? = null
    /**
     * Lateinit: reportInteraction reads it, so it must be assigned before any interaction long
     * enough to report is finished.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    private var fragmentManager: FragmentManager = activity.supportFragmentManager
    private var lastReportedTs = -1L
    /**
     * Order matters: the old interaction is closed while fragmentRef still points at the fragment
     * that was shown, then replaced by the new one.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        this.finishCurrentInteraction()
        this.trackCurrentFragment()
    }
    
    init {
        // Runs before the callbacks below are registered, so any member it fills in is set before
        // they can fire.
        RadioLyApplication.get().appComponent.inject(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        fragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * If no fragment is found, currentInteraction keeps the old finished interaction, but
     * fragmentRef is left cleared, so it is not reported again outside the background state.
     */
    private fun trackCurrentFragment() {
        val count = fragmentManager.backStackEntryCount
        val currentFragment = getCurrentFragment(activity)

        if (currentFragment != null) {
            createFragmentInteraction(currentFragment)
            this.fragmentRef = WeakReference(currentFragment)
        }

        this.lastBackStackCount = count
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun createAppBackgroundInteraction() {
        this.startBackgroundInteraction("app_minimized")
    }

    private fun getCurrentFragment(activity: FragmentActivity): Fragment? {
        // Only a FeedActivity yields a fragment; any other activity leaves nothing tracked outside
        // the background state.
        if (activity is FeedActivity) {
            return activity.getCurrentFragment()
        }
        return null
    }

    private fun createFragmentInteraction(currentFragment: Fragment) {
        var entityType = ""
        var entityId = ""
        var screenName: String
        var instructionId: String? = null

        when (currentFragment) {
            is ExploreFragment -> {
                screenName = "novel_tab"
            }

            is BookDetailFragment -> {
                screenName = "comic_detail"
                entityId = "" + currentFragment.comicId
                // The local instructionId ends up as the model's bookId, while the model's own
                // instructionId is always a fresh UUID.
                instructionId = currentFragment.comicId
                entityType = "comic_book"
            }


            is ReadAllReviewsFragment -> {
                screenName = "all_reviews"
            }

            is FullScreenRatingFragment -> {
                screenName =
                    if (currentFragment.book != null) "comic_full_rating_screen" else "full_rating_screen"
            }

            is ModuleDetailFragment -> {
                screenName = "novel_more_screen"
            }

            is SearchDiscoveryFragment -> {
                // A searchQuery of exactly "comic_book" gives "search_novel"; any other value,
                // null included, gives "search".
                if(currentFragment.searchQuery=="comic_book"){
                    screenName = "search_novel"
                }else{
                    screenName = "search"
                }
            }

            is LibraryFragment -> {
                screenName = "my_library"
            }

            is UserProfileFragment2 -> {
                entityType = "user"
                screenName = "user_profile"

                // Any exception while reading uid2 leaves entityId as the empty string.
                try {
                    val userId = currentFragment.uid2
                    if (userId != null) {
                        entityId = userId
                    }
                } catch (e: Exception) {
                }
            }

            is SearchFragment -> {
                screenName = "search"

            }

            is SearchResultsFragment -> {
                screenName = "search_results"
            }

            else -> {
                screenName = "unknown"
            }
        }

        this.currentInteraction = InteractionDataModel(
            instructionId = UUID.randomUUID().toString(),
            entityType = entityType,
            entityId = entityId,
            enterTs = System.currentTimeMillis(),
            exitTs = -1,
            screenName = screenName,
            bookId = instructionId
        )
    }

    // Only interactions that lasted more than a second are reported.
    private fun reportInteraction(interaction: InteractionDataModel?) {
        if (interaction != null) {
            interaction.exitTs = System.currentTimeMillis()
            // The duration must be at least 1001 ms: an enterTs of 1000 with an exitTs of 2000
            // gives 1000 and is dropped, while an exitTs of 2001 is passed on.
            if ((interaction.exitTs - interaction.enterTs) < 1000+1) {
                return
            }else {
                fireBaseEventUseCase.trackAssetAsync(interaction)
                lastReportedTs = interaction.enterTs
            }
        }
    }

    private fun finishCurrentInteraction() {
        // A background interaction has no fragment behind it, so it is reported without the
        // liveness check.
        if (this.inBackground) {
            this.reportInteraction(this.currentInteraction)
            return
        }

        // A fragment visit is reported only while its fragment is still reachable through the weak
        // reference.
        val isCurrentFragmentAlive = (fragmentRef?.get() != null)

        if (isCurrentFragmentAlive) {
            this.reportInteraction(this.currentInteraction)
        }

        fragmentRef?.clear()
    }

    fun startBackgroundInteraction(reasonTag: String) {
        // Closes the screen interaction first. When already in the background, this reports the
        // previous background interaction before it is replaced.
        this.finishCurrentInteraction()
        this.inBackground = true

        this.currentInteraction = InteractionDataModel(
            instructionId = UUID.randomUUID().toString(),
            entityType = null,
            entityId = null,
            enterTs = System.currentTimeMillis(),
            exitTs = -1,
            screenName = reasonTag,
        )
    }

    fun resumeInteraction() {
        // Does nothing unless a background interaction is open, so repeated calls do not restart
        // the screen interaction.
        if (!this.inBackground) {
            return
        }

        this.finishCurrentInteraction()
        this.inBackground = false

        this.trackCurrentFragment()
    }

    /**
     * Without this, the process-wide lifecycle keeps this tracker, and through it the activity,
     * registered and still receiving ON_STOP.
     */
    fun release() {
        fragmentRef?.clear()
        fragmentManager.removeOnBackStackChangedListener(backStackListener)
        
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
