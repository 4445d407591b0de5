package com.prinelix.novel.app.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.google.gson.JsonObject
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenEditStoryFragmentEvent
import com.prinelix.novel.app.mobile.ui.ShowUploadFragment
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Creator tools (jobs M1–M4): shows and episodes made from the Write tab. */
@RunWith(RobolectricTestRunner::class)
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
        val file = File(RadioLyApplication.instance.cacheDir, "cover.png")
        file.outputStream().use { Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(file), null, floatArrayOf(), Rect(), 0, Rect(), 1))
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
        val shows = root.findViewById<RecyclerView>(R.id.Ya)
        shows.measure(1080, 1920); shows.layout(0, 0, 1080, 1920)
        Home.click(shows.findViewHolderForAdapterPosition(0)!!.itemView)
        Home.click(root.findViewById(R.id.nC), 4000)
        @Suppress("UNCHECKED_CAST")
        val show = (Home.backend(backend, "titles") as Map<String, JsonObject>)["a1"]!!
        assertEquals("Midnight ramen", show["episodes"].asJsonArray[0].asJsonObject["ep_title"].asString)
    }
}
