/*
 * Robolectric tests that drive the creator tools from the Write tab and check the result in the
 * shared test backend. One backend serves the whole class. Each test signs a user in with
 * Home.start, then opens the home. It then moves through the upload and edit fragments by their
 * views and ends by reading the backend's stored titles and uploads or by checking which fragments
 * are present. The cover image is fed in as a ready-made cropper result instead of running the
 * cropper.
 */
package com.prinelix.novel.app.home

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.google.gson.JsonObject
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenEditStoryFragmentEvent
import com.prinelix.novel.app.mobile.ui.DatePickerFragment
import com.prinelix.novel.app.mobile.ui.ShowUploadFragment
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment
import com.prinelix.novel.app.mobile.ui.TimePickerFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar

/** Creator tools: shows and episodes made from the Write tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreatorJobsTest {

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

    /** What the image cropper hands back to the screen that started it: a cropped square cover. */
    private fun croppedCover(): Intent {
        // A solid 250 by 250 PNG is written to the cache directory, so the Uri handed back points
        // at a real, readable image file.
        val file = File(RadioLyApplication.instance.cacheDir, "cover.png")
        file.outputStream().use { Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The Uri is wrapped in a CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT, the
        // shape in which the cropper returns its result.
        return Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(file), null, floatArrayOf(), Rect(), 0, Rect(), 1))
    }

    @Test
    fun createAShow() {
        Home.start("asha@example.com")
        val home = Home.open()
        home.bottomNavigation.selectedItemId = R.id.navigation_write
        // The idle gives the tab switch time to show its fragment, which the next line then casts
        // to StoryUploadFragment.
        AppHarness.idle(2500)
        val upload = home.getCurrentFragment() as StoryUploadFragment
        // The same cropped cover is delivered with request code 203 twice: once to the upload
        // screen, and again to the show form after R.id.C7 opens it.
        upload.onActivityResult(203, Activity.RESULT_OK, croppedCover())
        Home.click(upload.requireView().findViewById(R.id.C7))
        val form = home.getCurrentFragment() as ShowUploadFragment
        form.onActivityResult(203, Activity.RESULT_OK, croppedCover())
        form.getBinding().firstInput.setText("Night Tales")
        form.getBinding().secondInput.setText("Calm stories for the night #sleep")
        // A frame: the language spinner selects the app's language and the tags for it load.
        AppHarness.idle(1500)
        val tags = form.getBinding().toolbarInclude.tagsRecyclerView
        // Choosing the first tag in the list, once the tags have loaded, fills the form's tag
        // choice before submitting.
        Home.click(tags.findViewHolderForAdapterPosition(0)!!.itemView)
        Home.click(form.getBinding().submitButton, 6000)
        @Suppress("UNCHECKED_CAST")
        val show = (Home.backend(backend, "titles") as Map<String, JsonObject>).values.first { it["comic_title"]?.asString == "Night Tales" }
        assertEquals("u1", show["created_by"].asString)
        assertTrue(show["description"].asString.startsWith("Calm stories"))
        // The cover went up through the presigned upload, and the show shows it.
        assertTrue((Home.backend(backend, "uploads") as Map<*, *>).containsKey(show["image_url"].asString.removePrefix("/files/uploads/")))
    }

    @Test
    fun editAnEpisode() {
        Home.start("lina@example.com")
        val home = Home.open()
        // The edit item of an episode's menu in the creator's widget list posts this.
        Home.post(OpenEditStoryFragmentEvent(StoryModel().apply { storyId = "a1e1"; showId = "a1"; setStoryTitle("Midnight noodles") }))
        val edit = home.getCurrentFragment() as StoryUploadFragment
        val root = edit.requireView()
        root.findViewById<EditText>(R.id.I9).setText("Midnight ramen")
        root.findViewById<EditText>(R.id.ba).setText("A warm bowl #late")
        root.findViewById<EditText>(R.id.z9).setText("Thanks for listening")
        // Tapping the first row of this list sets the show the edited episode is saved under.
        val shows = root.findViewById<RecyclerView>(R.id.Ya)
        Home.click(shows.findViewHolderForAdapterPosition(0)!!.itemView)
        Home.click(root.findViewById(R.id.nC), 4000)
        @Suppress("UNCHECKED_CAST")
        val show = (Home.backend(backend, "titles") as Map<String, JsonObject>)["a1"]!!
        assertEquals("Midnight ramen", show["episodes"].asJsonArray[0].asJsonObject["ep_title"].asString)
    }

    /** The Write tab lists the creator's own shows, also after another user's profile was open. */
    @Test
    fun theWriteTabListsMyShowsAfterAnotherProfile() {
        Home.start("lina@example.com")
        // The query opens the home on user u2's profile, so another user's profile is showing
        // before the Write tab is chosen.
        val home = Home.open("entity_type=user&entity_id=u2")
        val profile = home.getCurrentFragment() as UserProfileFragment2
        // The shown texts are passed as the assertion message, so a failure prints what the
        // profile actually displayed.
        assertTrue(Home.texts(profile.view).toString(), "Dev Mehta" in Home.texts(profile.view))
        home.bottomNavigation.selectedItemId = R.id.navigation_write
        AppHarness.idle(2500)
        val shows = Home.texts((home.getCurrentFragment() as StoryUploadFragment).requireView().findViewById<RecyclerView>(R.id.Ya))
        // Lina's shows (The Salt Road, Quiet Numbers, Night Kitchen), not Dev's (Moonlit Courier …).
        assertTrue(shows.toString(), "The Salt Road" in shows)
        assertFalse(shows.toString(), "Moonlit Courier" in shows)
    }

    /** The app ended and brought back while an episode's schedule is picked: each picker comes back, and the date picked on it leads on to the time. */
    @Test
    fun restoreWhileSchedulingAnEpisode() {
        Home.start("asha@example.com")
        val home = Home.open()
        home.bottomNavigation.selectedItemId = R.id.navigation_write
        AppHarness.idle(2500)
        Home.click((home.getCurrentFragment() as StoryUploadFragment).requireView().findViewById(R.id.Rr))
        // Home.restore recreates the home, so the upload fragment must be fetched again. The date
        // picker is then looked up by tag in the new fragment's child manager.
        var upload = Home.restore().getCurrentFragment() as StoryUploadFragment
        val dates = (upload.childFragmentManager.findFragmentByTag("date_picker") as DatePickerFragment).dialog as DatePickerDialog
        // A date one day ahead is picked so the chosen day is in the future.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        dates.updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
        // Confirming the date must open the time picker under the tag "time_picker".
        Home.click(dates.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(upload.childFragmentManager.findFragmentByTag("time_picker") is TimePickerFragment)
        // A second restore checks that the time picker also comes back after recreation.
        upload = Home.restore().getCurrentFragment() as StoryUploadFragment
        assertTrue(upload.childFragmentManager.findFragmentByTag("time_picker") is TimePickerFragment)
    }
}
