/*
 * Robolectric tests of the story upload and share flow: one fills the Write tab's upload form with
 * a cropped cover and text, submits it and checks the ShareActivity it starts; the other opens
 * that screen by deep link. The backend is started once per class, and finishAll runs after each
 * test.
 */
package com.prinelix.novel.app.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.widget.EditText
import com.canhub.cropper.CropImage
import com.prinelix.novel.ShareActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment
import com.prinelix.toons.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Sharing an uploaded story, from the home container's Write tab, and the share screen's deep link. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The returned server is not kept, as neither test reads backend state; stopBackend
            // goes through AppHarness alone.
            AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun shareAnUploadedStory() {
        val home = LibraryJobsTest.home()
        home.bottomNavigation.selectedItemId = R.id.navigation_write
        AppHarness.idle(2500)
        val upload = home.getCurrentFragment() as StoryUploadFragment
        // A cover as the image cropper hands it back, then the episode's title, description and note.
        val file = File(RadioLyApplication.instance.cacheDir, "cover.png")
        // A 250 by 250 bitmap saved as PNG; Bitmap.compress ignores the quality of 100 for PNG,
        // which it writes lossless.
        file.outputStream().use { Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The fragment's result handler is called directly, as if the cropper had returned
        // RESULT_OK with the file's URI.
        upload.onActivityResult(203, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(file), null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        val root = upload.requireView()
        root.findViewById<EditText>(R.id.I9).setText("Rain on the roof")
        root.findViewById<EditText>(R.id.ba).setText("A quiet evening #calm")
        root.findViewById<EditText>(R.id.z9).setText("Thanks for listening")
        Home.click(root.findViewById(R.id.nC))
        val started = AppHarness.nextStarted(home)!!
        assertEquals(ShareActivity::class.java.name, started.component!!.className)
        // Only the title extra is checked; the typed description and note are not.
        assertEquals("Rain on the roof", started.getStringExtra("story_title"))
        val share = ReaderJobsTest.build(ShareActivity::class.java, started)
        // The story's video is made after the upload: until it is ready, a share target says so.
        Home.click(share.findViewById(R.id.whatsapp_share), 500)
        // getTextOfLatestToast gives only the most recent toast's text, so a later toast would
        // hide this one from the check.
        assertEquals("Video is being generated", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openTheShareScreenByItsDeepLink() {
        Home.start()
        val home = Home.open("entity_type=share_activity")
        val started = AppHarness.nextStarted(home)!!
        assertEquals(ShareActivity::class.java.name, started.component!!.className)
    }
}
