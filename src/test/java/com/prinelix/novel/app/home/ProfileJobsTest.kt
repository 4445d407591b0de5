/*
 * Drives the profile, follow, profile-edit, cover and photo upload, referral and phone
 * verification flows through the home activity under Robolectric. Each test checks what the screen
 * shows and what the in-process backend stored. The backend starts once for the whole class in the
 * companion's class hooks, so every test shares its users, follow sets and OTP map, and an edit
 * one test saves stays for the tests after it. Most tests open a screen with Home.open and a query
 * string, then cast the fragment on top. They reach private bindings and fields by reflection to
 * type and click. Server effects are read back from the backend's maps right after a click, or
 * polled where the work is queued.
 */
package com.prinelix.novel.app.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.databinding.AccountFormBinding
import app.databinding.MainScreenBinding3
import app.databinding.ButtonPanelBinding
import app.ui2.CommonBottomSheetFragment
import com.prinelix.novel.app.ReaderJobsTest
import app.databinding.OtpLoginBinding
import com.prinelix.novel.app.mobile.ui.PhoneVerificationSheet
import com.google.gson.JsonObject
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.ui.EditProfileFragment
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.canhub.cropper.CropImageActivity
import app.ui2.ReferralCardView
import com.prinelix.toons.R
import com.prinelix.novel.app.mobile.ui.ReferralFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.toons.backend.BackendServer
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.ui.SelectCoverImageFragment
import java.io.File
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Profile and social: profiles, follows and referrals from the home container. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobsTest {

    companion object {
        /**
         * Set by startBackend before any test runs; because it is lateinit, a helper that read it
         * before the class hook would throw.
         */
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

    /**
     * Opens the home activity on the user deep link for uid and returns the fragment it shows; the
     * cast throws ClassCastException if any other fragment ends up on top, which fails the calling
     * test here.
     */
    private fun profileOf(uid: String): UserProfileFragment2 {
        val home = Home.open("entity_type=user&entity_id=$uid")
        return home.getCurrentFragment() as UserProfileFragment2
    }

    @Test
    fun viewAUserProfile() {
        Home.start()
        val profile = profileOf("u2")
        // Passes if any TextView anywhere in the profile's view tree shows the name, not one
        // particular field.
        assertTrue(Home.views<TextView>(profile.view).any { it.text.toString() == "Dev Mehta" })
    }

    @Test
    fun followAUser() {
        Home.start("asha@example.com")
        val profile = profileOf("u2")
        // The label is matched exactly, and first() throws NoSuchElementException if no view reads
        // "Follow".
        val follow = Home.views<TextView>(profile.view).first { it.text.toString() == "Follow" }
        Home.click(follow)
        // The label flips as soon as the click is handled, before the server has the follow, which
        // is why the server check below has to poll.
        assertEquals("Following", follow.text.toString())
        // The follow reaches the server through the app's queued action work (WorkManager).
        var tries = 0
        // Polls the backend's follow set at most 50 times with 100 ms of idle each, about 5 s in
        // all; the assertion after the loop reports the failure when the follow never arrives.
        while (!follows("u1").contains("u2") && tries++ < 50) AppHarness.idle(100)
        assertTrue(follows("u1").contains("u2"))
    }

    @Test
    fun aSignedOutFollowAsksForSignIn() {
        Home.start()
        val profile = profileOf("u2")
        Home.click(Home.views<TextView>(profile.view).first { it.text.toString() == "Follow" })
        // Both !! throw NullPointerException when nothing was started or the started intent has no
        // explicit component, which fails the test.
        assertEquals(WalkthroughActivity::class.java.name, AppHarness.nextStarted(profile.requireActivity())!!.component!!.className)
    }

    /** A link to a profile that is gone: its share button leaves the screen as it is. */
    @Test
    fun shareAProfileThatIsGone() {
        Home.start()
        val profile = profileOf("u404")
        // binding is private in UserProfileFragment2, so it is read by reflection; renaming that
        // field breaks this line at run time, not at compile time.
        val binding = UserProfileFragment2::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(profile) as MainScreenBinding3
        Home.click(binding.secondButton)
        // isResumed still true means that no other activity came up over the fragment and that the
        // click did not remove it.
        assertTrue(profile.isResumed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun follows(uid: String): Set<String> {
        // The backend state keeps its sets in a private field named sets, keyed first by set name
        // and then by user id; this helper depends on that name and shape.
        val sets = backend.state().javaClass.getDeclaredField("sets").apply { isAccessible = true }.get(backend.state())
        // Returns an empty set when either the follows entry or the user's entry is absent, so
        // callers can poll before the first follow lands.
        return (sets as Map<String, Map<String, Set<String>>>)["follows"]?.get(uid) ?: emptySet()
    }

    /** The own profile's "Edit Profile", a new name and the birth date that the date picker sets, then save. */
    private fun editProfile(name: String, dob: String): JsonObject {
        Home.start("asha@example.com")
        // entity_type=profile carries no id, so the signed-in user's own profile opens.
        val home = Home.open("entity_type=profile")
        val profile = home.getCurrentFragment() as UserProfileFragment2
        Home.click(Home.views<TextView>(profile.view).first { it.text.toString() == "Edit Profile" })
        val edit = home.getCurrentFragment() as EditProfileFragment
        // getViewBinding is declared on BaseFragment and is not public here, so it is looked up
        // there and invoked on the editor.
        val form = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }.invoke(edit) as AccountFormBinding
        // The name text goes into w and the date text into k exactly as given, and the click on L
        // follows.
        form.w.setText(name)
        form.k.setText(dob)
        Home.click(form.L)
        @Suppress("UNCHECKED_CAST")
        return (Home.backend(backend, "users") as Map<String, JsonObject>)["u1"]!!
    }

    @Test
    fun editMyProfile() {
        assertEquals("Asha Mehra", editProfile("Asha Mehra", "April 02, 1996")["fullname"].asString)
    }

    @Test
    fun aProfileUnderThirteenIsNotSaved() {
        // Asserts only that fullname is not the new name, which holds whatever value an earlier
        // test last saved.
        assertTrue(editProfile("Asha Young", "April 02, 2020")["fullname"].asString != "Asha Young")
    }

    /** Back from the editor with unsaved changes asks whether to save them: its save checks the age as well. */
    @Test
    fun aProfileUnderThirteenIsNotSavedFromTheDiscardSheet() {
        Home.start("asha@example.com")
        // entity_type=edit_profile opens the editor directly, without going through the profile's
        // button as editProfile does.
        val home = Home.open("entity_type=edit_profile")
        val edit = home.getCurrentFragment() as EditProfileFragment
        val form = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }.invoke(edit) as AccountFormBinding
        form.w.setText("Asha Young")
        form.k.setText("April 02, 2020")
        Home.click(form.b)
        // until retries the lookup until a CommonBottomSheetFragment is attached under the tag
        // CommonBottomSheet in the editor's child fragment manager.
        val sheet = ReaderJobsTest.until("the discard sheet") { edit.childFragmentManager.findFragmentByTag("CommonBottomSheet") as? CommonBottomSheetFragment }
        // bindingOrNull is cast to ButtonPanelBinding, and its primary button is clicked.
        Home.click((sheet.bindingOrNull as ButtonPanelBinding).primaryButton)
        @Suppress("UNCHECKED_CAST")
        val asha = (Home.backend(backend, "users") as Map<String, JsonObject>)["u1"]!!
        assertTrue(asha["fullname"].asString != "Asha Young")
    }

    /** The editor's cover opens the picker, which lists the remote config's covers; the one picked is saved. */
    private fun coverPicker(email: String, png: String): Triple<FeedActivity, AccountFormBinding, RecyclerView> {
        Home.start(email)
        val home = Home.open("entity_type=edit_profile")
        val form = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }
            .invoke(home.getCurrentFragment() as EditProfileFragment) as AccountFormBinding
        // Screenshots are named from the png prefix plus -editor, -picker and so on, so each
        // caller's images stay apart.
        AppHarness.save(home, "$png-editor")
        Home.click(form.c)
        // The picker is found in the activity's fragment manager, not the editor's child manager;
        // the cast throws if no fragment has that tag.
        val picker = home.supportFragmentManager.findFragmentByTag("SelectCoverImageFragment") as SelectCoverImageFragment
        val list = Home.views<RecyclerView>(picker.view).single()
        // The picker is a dialog, so its window's decor view is saved instead of the activity's.
        AppHarness.save(home, "$png-picker", picker.dialog!!.window!!.decorView)
        // childCount counts the rows laid out, so this check of four rows depends on the screen
        // size set in the class's Config.
        assertEquals(4, list.childCount)
        return Triple(home, form, list)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chooseMyCover() {
        val (home, form, list) = coverPicker("lina@example.com", "cover-lina")
        // Picks the row at index 1; the URL asserted below is that row's image.
        Home.click(list.getChildAt(1))
        AppHarness.save(home, "cover-lina-picked")
        // The click on L saves the form, after which u3's conver_image_url holds the picked
        // cover's full URL.
        Home.click(form.L)
        @Suppress("UNCHECKED_CAST")
        val lina = (Home.backend(backend, "users") as Map<String, JsonObject>)["u3"]!!
        assertEquals("http://api.example/files/img/user_cover/pick2.png", lina["conver_image_url"].asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewUserOpensTheCoverPicker() {
        // Runs only coverPicker's checks, namely the editor, the picker and its four rows, for a
        // different account.
        coverPicker("new.reader@example.com", "cover-new")
    }

    /** A picture in the device's gallery, as the system picker hands it back: one solid colour. */
    private fun picture(name: String, color: Int): Uri {
        // Writes a 360×240 PNG filled with the one colour into the app's cache dir and returns its
        // file Uri; a second call with the same name overwrites the file.
        val file = File(RadioLyApplication.instance.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The picker that the editor opened answers with the picture; the cropper that the editor then starts crops it. */
    private fun pickAndCrop(home: FeedActivity, picture: Uri) {
        // Each nextStartedActivityForResult takes the next queued start: first the gallery pick,
        // then, only after the pick result is delivered and 500 ms idled, the crop request.
        val pick = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        AppHarness.idle(500)
        val asked = shadowOf(home).nextStartedActivityForResult
        // The cropper runs as a real activity built from the editor's own intent, so the editor's
        // crop options apply.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, asked.intent).setup()
        AppHarness.idle(2000)
        shadowOf(crop.get()).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop)
        var tries = 0
        // Waits at most 50 × 100 ms for the cropper to finish after its crop menu item, then hands
        // its result code and intent back to the editor against the crop request.
        while (!crop.get().isFinishing && tries++ < 50) AppHarness.idle(100)
        shadowOf(home).receiveResult(asked.intent, shadowOf(crop.get()).resultCode, shadowOf(crop.get()).resultIntent)
        // The 1000 ms idle lets the editor handle the cropped image before the caller's next
        // click.
        AppHarness.idle(1000)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun uploadMyPhotoAndCover() {
        // The GPU's largest texture, which the cropper asks the device's EGL for (this host has none): 2048 pixels.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val (home, form, list) = coverPicker("lina@example.com", "upload-lina")
        val own = Home.views<TextView>(list.rootView).first { it.text.toString() == "Upload your own cover" }
        // The label's parent is the clickable row, so the parent is clicked; the cover's pick and
        // crop follow.
        Home.click(own.parent as View)
        pickAndCrop(home, picture("gallery-cover", Color.rgb(30, 120, 200)))
        // The click on J starts a second pick, which goes through the same pick and crop steps
        // with the second picture.
        Home.click(form.J)
        pickAndCrop(home, picture("gallery-photo", Color.rgb(220, 80, 40)))
        Home.click(form.L)
        @Suppress("UNCHECKED_CAST")
        val lina = (Home.backend(backend, "users") as Map<String, JsonObject>)["u3"]!!
        var tries = 0
        // Polls up to about 5 s for the stored cover URL to contain uploads, then idles 1.5 s more
        // before checking that the editor is gone.
        while (!lina["conver_image_url"].asString.contains("uploads") && tries++ < 50) AppHarness.idle(100)
        AppHarness.idle(1500)
        AppHarness.save(home, "upload-lina-saved")
        assertTrue(home.getCurrentFragment() !is EditProfileFragment)
        // The server holds the uploaded crops under the user's photo and cover.
        val cache = RadioLyApplication.instance.cacheDir
        for ((field, crop) in listOf("image_url" to "profile_image.jpg", "conver_image_url" to "cover_image.jpg")) {
            // removePrefix drops a leading slash from the stored path before it is appended to the
            // backend's URL; the bytes fetched must equal the crop that the app wrote to its cache
            // under the matching file name.
            val served = URL(backend.url() + lina[field].asString.removePrefix("/")).readBytes()
            assertTrue(File(cache, crop).readBytes().contentEquals(served))
        }
        AppHarness.save(Home.open("entity_type=profile"), "upload-lina-profile")
    }

    @Test
    fun inviteFriends() {
        Home.start("asha@example.com")
        // Home.open with no argument opens the default home screen.
        val home = Home.open()
        // The referral card in the Novels tab, tapped.
        Home.click(Home.row<ReferralCardView>(home, 1).findViewById(R.id.Jq))
        val referral = home.getCurrentFragment() as ReferralFragment
        val page = Home.views<WebView>(referral.view).first()
        // The referral page's URL must end with the signed-in user's id, u1.
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/uid/u1"))
    }

    @Test
    fun verifyMyPhoneNumber() {
        Home.start("asha@example.com")
        val home = Home.open("entity_type=edit_profile")
        val edit = home.getCurrentFragment() as EditProfileFragment
        val form = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }.invoke(edit) as AccountFormBinding
        // The phone field opens the verification sheet; a number, then the code that the server sent for it.
        Home.click(form.z)
        // The sheet is found by tag in the activity's fragment manager; the cast throws if it is
        // absent.
        val sheet = home.supportFragmentManager.findFragmentByTag("PhoneVerificationSheet") as PhoneVerificationSheet
        val otp = sheet.bindingOrNull as OtpLoginBinding
        otp.inputField.setText("9876543210")
        Home.click(otp.submitButton)
        @Suppress("UNCHECKED_CAST")
        val codes = Home.backend(backend, "otps") as Map<String, String>
        // The number goes with the dial code that the sheet preselects (from the config, else +91).
        val number = codes.keys.single { it.endsWith("9876543210") }
        val code = codes.getValue(number)
        // A wrong code is refused and the sheet says so.
        otp.otpView.setText(if (code == "111111") "222222" else "111111")
        // No submit click follows the code; the test waits 2.5 s after setting the text before
        // reading the message.
        AppHarness.idle(2500)
        assertEquals("The OTP is not correct", otp.messageText.text.toString())
        otp.otpView.setText(code)
        AppHarness.idle(2500)
        // After the right code, the backend stores verified under the number in place of the code,
        // and z shows the number without its dial code.
        assertEquals("verified", codes[number])
        assertEquals("9876543210", form.z.text.toString())
    }
}
