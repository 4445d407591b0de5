/*
 * Exercises the review and comment flows reached from the home activity under Robolectric: reading
 * a thread, rating a title, reporting, sharing, likes across an activity restore, mentions and
 * replies. A single backend runs for the whole class, and tests read its comments and reports
 * lists straight after a click. Screens open either through deep-link queries or by posting the
 * app's events with Home.post, and private fields and bindings are read by reflection. Tests that
 * edit seeded comments in place undo the edit in a finally block, because comments() hands back
 * the backend's own objects, which later tests in the class read again.
 */
package com.prinelix.novel.app.home

import android.content.Intent
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.LanguageConfigs
import app.cyrevik.CommentReportSheet
import app.databinding.FilterSheetBinding
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.mobile.events.OpenReviewOptionsEvent
import com.prinelix.novel.app.shared.CommonLib
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.payment.CommentLikesFragment
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.mobile.adapters.CommentAdapter
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.OpenReadAllReviewsFragment
import com.prinelix.novel.app.mobile.ui.GiveRatingFragment
import com.prinelix.novel.app.mobile.ui.ReadAllReviewsFragment
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Comments and reviews that the home container reaches. */
@RunWith(RobolectricTestRunner::class)
class ReviewJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    @Test
    fun readAReviewThread() {
        Home.start()
        // The query names the linked review c_seed1 and its title c1.
        val home = Home.open("entity_type=comment&entity_id=c_seed1&comic_id=c1")
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        // The title's reviews, the linked one first.
        val shown = ReadAllReviewsFragment::class.java.getDeclaredField("comments").apply { isAccessible = true }.get(reviews) as List<*>
        assertEquals("The rooftop scene got me.", (shown.first() as CommentModel).comment)
        // Checks only that some RecyclerView in the fragment has at least one item, not which
        // items it holds.
        assertTrue(Home.views<RecyclerView>(reviews.view).any { (it.adapter?.itemCount ?: 0) > 0 })
    }

    /** The rating screen as a title's reviews open it, its three bars set (0 leaves one unrated). */
    private fun rate(email: String?, editing: Float = 3f): FeedActivity {
        // Passing null starts signed out, as aSignedOutReviewerIsAskedToSignIn does.
        Home.start(email)
        val home = Home.open()
        // Posting OpenRatingScreen for BookModel c1 puts GiveRatingFragment on top; the cast fails
        // for any other fragment.
        Home.post(OpenRatingScreen(null, null, "comic_detail", false, false, BookModel("c1")))
        val form = (home.getCurrentFragment() as GiveRatingFragment).binding
        // Only ratingOne takes the editing value; the other two are fixed at 5 and 3.
        form.ratingOne.rating = editing
        form.ratingTwo.rating = 5f
        form.ratingThree.rating = 3f
        form.commentInput.setText("Worth the wait.")
        // Callers read the backend or the latest toast as soon as this returns, so this click on
        // dateText is the step that submits the form.
        Home.click(form.dateText)
        return home
    }

    @Suppress("UNCHECKED_CAST")
    private fun comments() = Home.backend(backend, "comments") as List<JsonObject>

    @Test
    fun rateAndReviewATitle() {
        rate("asha@example.com")
        val review = comments().last()
        assertEquals("Worth the wait.", review["comment"].asString)
        assertEquals("c1", review["comic_id"].asString)
    }

    @Test
    fun aReviewNeedsAllThreeRatings() {
        // The count is taken before rate, so a refused review shows up as no change in size.
        val before = comments().size
        rate("asha@example.com", editing = 0f)
        assertEquals("Please complete the review.", ShadowToast.getTextOfLatestToast())
        assertEquals(before, comments().size)
    }

    /** The views of the windows on screen; a popup menu has a window of its own. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // WindowManagerGlobal is a hidden platform class: getInstance is called reflectively, and
        // its private mViews list holds the root view of each added window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // Each root is expanded into all its views with Home.all, and the results are joined in
        // window order.
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).flatMap { Home.all(it) }
    }

    @Test
    fun reportAReview() {
        Home.start("asha@example.com")
        ReaderJobsTest.online(RadioLyApplication.instance)
        // The splash's config, which carries the report reasons.
        RadioLyApplication.instance.genericUseCase.get().observeTrace(CommonLib.getUniqueTraceID(), "", "splash")
        // Waits on LanguageConfigs.pendingLanguages after the splash trace is requested, before
        // the review screen is opened.
        ReaderJobsTest.until("the report reasons") { LanguageConfigs.pendingLanguages }
        val home = Home.open("entity_type=comment&entity_id=c_seed1&comic_id=c1")
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        // A lambda re-reads the private list on each call, since the list fills after the fragment
        // opens.
        val shown = { ReadAllReviewsFragment::class.java.getDeclaredField("comments").apply { isAccessible = true }.get(reviews) as List<*> }
        // Another reader's review's ⋮, as its row posts it.
        val review = ReaderJobsTest.until("another reader's review", { shown().map { (it as CommentModel).comment } }) {
            // That text belongs to the seeded review c_seed2, which the report below must name.
            shown().map { it as CommentModel }.firstOrNull { it.comment == "Who is writing back?!" }
        }
        // The event carries the review, the title c1, and the review list as the anchor for the
        // options menu.
        Home.post(OpenReviewOptionsEvent(review, null, false, "c1", BookModel("c1"),
            anchorView = Home.views<RecyclerView>(reviews.view).first(), parentCommentModel = null))
        // The menu is looked for across all windows, and only a visible view with id fr is
        // clicked.
        Home.click(windows().first { it.id == R.id.fr && it.visibility == View.VISIBLE })
        val sheet = home.supportFragmentManager.findFragmentByTag("CommentReportSheet") as CommentReportSheet
        // Selects the first RadioButton in the latest dialog, passing 500 to Home.click.
        Home.click(Home.views<RadioButton>(ShadowDialog.getLatestDialog()!!.window!!.decorView).first(), 500)
        Home.click((sheet.bindingOrNull as FilterSheetBinding).actionButton)
        @Suppress("UNCHECKED_CAST")
        val report = (Home.backend(backend, "reports") as List<JsonObject>).last()
        // The report names the review by its id and the signed-in user u1 as reporter.
        assertEquals("c_seed2", report["comment_id"].asString)
        assertEquals("u1", report["reporter"].asString)
    }

    @Test
    fun aReportNamesItsReason() {
        Home.start("asha@example.com")
        ReaderJobsTest.online(RadioLyApplication.instance)
        RadioLyApplication.instance.genericUseCase.get().observeTrace(CommonLib.getUniqueTraceID(), "", "splash")
        ReaderJobsTest.until("the report reasons") { LanguageConfigs.pendingLanguages }
        val home = Home.open("entity_type=comment&entity_id=c_seed1&comic_id=c1")
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        val shown = { ReadAllReviewsFragment::class.java.getDeclaredField("comments").apply { isAccessible = true }.get(reviews) as List<*> }
        val review = ReaderJobsTest.until("another reader's review") {
            shown().map { it as CommentModel }.firstOrNull { it.comment == "Who is writing back?!" }
        }
        Home.post(OpenReviewOptionsEvent(review, null, false, "c1", BookModel("c1"),
            anchorView = Home.views<RecyclerView>(reviews.view).first(), parentCommentModel = null))
        Home.click(windows().first { it.id == R.id.fr && it.visibility == View.VISIBLE })
        val sheet = home.supportFragmentManager.findFragmentByTag("CommentReportSheet") as CommentReportSheet
        Home.click(Home.views<RadioButton>(ShadowDialog.getLatestDialog()!!.window!!.decorView).first(), 500)
        (sheet.bindingOrNull as FilterSheetBinding).actionButton.performClick()
        // The notice names the reason as the list showed it ("Spam"), not its id ("spam").
        val notice = ReaderJobsTest.until("the report notice") {
            // until retries the search over every window's TextViews until one starts with the
            // notice text.
            windows().filterIsInstance<TextView>().firstOrNull { it.text.startsWith("This has been flagged") }
        }
        assertEquals("This has been flagged as Spam. It will be deleted if it violates our policy.", notice.text.toString())
    }

    @Test
    fun shareAReview() {
        Home.start()
        val home = Home.open("entity_type=comment&entity_id=c_seed1&comic_id=c1")
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        val shown = ReadAllReviewsFragment::class.java.getDeclaredField("comments").apply { isAccessible = true }.get(reviews) as List<*>
        Home.post(OpenReviewOptionsEvent(shown.first() as CommentModel, null, false, "c1", BookModel("c1"),
            anchorView = Home.views<RecyclerView>(reviews.view).first(), parentCommentModel = null))
        Home.click(windows().first { it.id == R.id.st && it.visibility == View.VISIBLE })
        // The review's link (AppsFlyer's, short or long) follows the text in the chooser.
        val chooser = ReaderJobsTest.until("the share chooser") {
            // generateSequence pulls started intents until none are left, and firstOrNull stops at
            // the first chooser; any intent before it is consumed and skipped.
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser wraps the send intent as EXTRA_INTENT; the class-typed getParcelableExtra
        // needs API 33 or newer.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Checks only that the shared text holds a link of some form.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
    }

    @Test
    fun aSignedOutReviewerIsAskedToSignIn() {
        val before = comments().size
        val home = rate(null)
        // With no account, the walkthrough is started, and the backend's comment count stays as it
        // was.
        assertEquals(WalkthroughActivity::class.java.name, AppHarness.nextStarted(home)!!.component!!.className)
        assertEquals(before, comments().size)
    }

    @Test
    fun aReviewerIsNotAskedToReviewAgain() {
        Home.start("asha@example.com")
        val home = Home.open()
        Home.post(OpenReadAllReviewsFragment(null, BookModel("c1")))
        // This screen is reached by posting OpenReadAllReviewsFragment for c1, not through a deep
        // link.
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        // Asha's own review of the title, with its words, hides the prompt to write one.
        ReaderJobsTest.until("the prompt hidden", { reviews.binding.tvBottomMeta.visibility }) {
            reviews.binding.tvBottomMeta.visibility == View.GONE
        }
    }

    /** The app ended and brought back while a review's likes are open: the sheet comes back. */
    @Test
    fun restoreWhileShowingAReviewsLikes() {
        Home.start("asha@example.com")
        val liked = comments().filter { it.get("comic_id")?.asString == "c1" }
        // Every seeded c1 comment gets u3 in super_liked_by so that the first row has a like to
        // show; the finally removes the field from the same objects.
        liked.forEach { it.add("super_liked_by", JsonArray().apply { add("u3") }) }
        try {
            val list = reviews(Home.open())
            // until retries while the row at adapter position 0 is not yet bound.
            val row = ReaderJobsTest.until("the first review's row") { list.findViewHolderForAdapterPosition(0) as CommentAdapter.CommentViewHolder? }
            Home.click(row.binding.likeIcon)
            // The likes sheet is looked up by the tag super_like_sheet in the list's hosting
            // FeedActivity.
            ReaderJobsTest.until("the likes") { (list.context as FeedActivity).supportFragmentManager.findFragmentByTag("super_like_sheet") as? CommentLikesFragment }
            // Home.restore returns the activity that comes back, and the sheet must be found there
            // again under the same tag.
            val again = Home.restore()
            ReaderJobsTest.until("the likes again") { again.supportFragmentManager.findFragmentByTag("super_like_sheet") as? CommentLikesFragment }
        } finally {
            liked.forEach { it.remove("super_liked_by") }
        }
    }

    /** A title's reviews, as the list lays them out. */
    private fun reviews(home: FeedActivity): RecyclerView {
        Home.post(OpenReadAllReviewsFragment(null, BookModel("c1")))
        val reviews = home.getCurrentFragment() as ReadAllReviewsFragment
        // The fragment can hold more than one RecyclerView; the one whose adapter is a
        // CommentAdapter is the review list.
        return Home.views<RecyclerView>(reviews.view).first { it.adapter is CommentAdapter }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aReviewWithoutARatingShowsNoRating() {
        Home.start()
        val list = reviews(Home.open())
        // comments is the adapter's list, read live, so it fills as the reviews load.
        val comments = (list.adapter as CommentAdapter).comments
        // The other reader left no rating: no "0" stands in for one.
        val row = ReaderJobsTest.until("the unrated review's row", { comments.map { it.comment } }) {
            // While the review has not loaded, indexOfFirst gives -1,
            // findViewHolderForAdapterPosition returns null and until tries again.
            list.findViewHolderForAdapterPosition(comments.indexOfFirst { it.comment == "Who is writing back?!" }) as CommentAdapter.CommentViewHolder?
        }
        // The rating text must be empty, not a zero.
        assertEquals("", row.binding.ratingText.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMentionInAReviewIsALink() {
        // The seeded c_seed2 object is edited in place, so the app's next read shows the mention;
        // the finally puts back its plain text.
        val seed = comments().first { it["comment_id"].asString == "c_seed2" }
        // The name is wrapped in two U+FEFF markers, which the span check below expects around it.
        seed.addProperty("comment", "Who is writing back?! \ufeffAsha Rao\ufeff")
        try {
            Home.start()
            val list = reviews(Home.open())
            val comments = (list.adapter as CommentAdapter).comments
            val row = ReaderJobsTest.until("the review with a mention", { comments.map { it.comment } }) {
                // The row is chosen as the one whose text ends with the marker.
                list.findViewHolderForAdapterPosition(comments.indexOfFirst { it.comment.endsWith("\ufeff") }) as CommentAdapter.CommentViewHolder?
            }
            AppHarness.idle(500)
            val text = row.binding.descriptionText.text as Spanned
            // Exactly one URLSpan must exist, and it must cover the name together with both
            // markers.
            assertEquals("\ufeffAsha Rao\ufeff", text.getSpans(0, text.length, URLSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.single())
            // LinkMovementMethod is what lets the span react to taps.
            assertTrue(row.binding.descriptionText.movementMethod is LinkMovementMethod)
        } finally {
            seed.addProperty("comment", "Who is writing back?!")
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun replyToAReview() {
        Home.start("asha@example.com")
        val home = Home.open()
        val list = reviews(home)
        val parent = (list.adapter as CommentAdapter).comments[0]
        // The reply count is taken before posting, and null replies count as 0.
        val before = parent.replies?.size ?: 0
        Home.click(list.getChildAt(0).findViewById(R.id.reply_text))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.replies_page).visibility)
        Home.click(home.replyInput)
        // An empty reply is refused.
        Home.click(home.findViewById(R.id.replies_send))
        // The send button refuses an empty reply with this toast.
        assertEquals("you cannot post empty comment!", ShadowToast.getTextOfLatestToast())
        home.commentInput.setText("Same here!")
        Home.click(home.findViewById(R.id.replies_send))
        // The replies list: the review, then the reply.
        val page = home.recyclerView
        assertEquals(parent.comment, page.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.card_description).text.toString())
        // Row 1 may not be bound yet, so the list scrolls to it and idles 500 ms before its holder
        // is read.
        page.scrollToPosition(1)
        AppHarness.idle(500)
        assertEquals("Same here!", page.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.card_description).text.toString())
        // The server holds it under the review.
        val stored = comments().first { it["comment_id"].asString == parent.commentId }["comments"].asJsonArray
        // The stored review's comments array must grow by exactly one, with the new reply last.
        assertEquals(before + 1, stored.size())
        assertEquals("Same here!", stored.last().asJsonObject["comment"].asString)
        // Back closes the page; the reviews, read again, count one more reply.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, home.findViewById<View>(R.id.replies_page).visibility)
        // reviews posts the event again, so the row shows the reply count from a fresh read.
        val again = reviews(home).getChildAt(0)
        // The label follows the count: with 0 replies before it reads "1 reply", and with 2 before
        // it reads "3 replies".
        assertEquals(if (before == 0) "1 reply" else "${before + 1} replies", again.findViewById<TextView>(R.id.reply_text).text.toString())
    }
}
