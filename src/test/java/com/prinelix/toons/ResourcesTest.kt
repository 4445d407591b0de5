/*
 * Robolectric tests, on a plain Application, that ids in the R classes match the names, layouts,
 * drawables, fonts and strings the app reads at run time, including ids reached through other
 * packages' R classes.
 */
package com.prinelix.toons

import android.app.Application
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resources that aapt links, as the app reads them at run time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val res = context.resources

    @Test
    fun tableIdsNameTheirResources() {
        // values the tree's R$ tables give: R$id.viewOv, R$layout.layout_7f0d001c, R$color.colorLowerV
        assertEquals(2131365356, R.id.Ov)
        // getResourceEntryName gives the entry's name without package or type, here the same Ov as
        // the field.
        assertEquals("Ov", res.getResourceEntryName(R.id.Ov))
        assertEquals(0x7f0d001c, R.layout.a)
        assertEquals(2131099872, R.color.v)
        // Two field names share one id, so both color reads below must agree.
        assertEquals(R.color.v, R.color.colorLowerV)
        assertEquals(res.getColor(R.color.v, null), res.getColor(R.color.colorLowerV, null))
    }

    @Test
    fun upperCaseNamesReachTheirFiles() {
        // Inflated with no parent, so the root's layout params from the file are not applied.
        val root = LayoutInflater.from(context).inflate(R.layout.A, null)
        assertTrue(root is FrameLayout)
        assertNotNull(res.getDrawable(R.drawable.T1, null))
        // decodeResource gives null for a resource it cannot decode as a bitmap, so a non-null
        // result needs an image file behind this id.
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.drawableUpperY2))
        assertNotNull(ResourcesCompat.getFont(context, R.font.tagFont))
        assertNotNull(ResourcesCompat.getFont(context, com.prinelix.novel.resources.R.font.b))
    }

    @Test
    fun otherPackagesPointAtAppResources() {
        assertEquals("talterio_u", res.getResourceEntryName(com.byteplus.talterio.R.layout.u))
        assertEquals(R.font.a, com.prinelix.novel.resources.R.font.b)
        // O is a format string; "boom" fills its placeholder.
        assertEquals("Playback error: boom", res.getString(com.byteplus.vod.scenekit.R.string.O, "boom"))
        assertEquals(18, com.rd.pageindicatorview.R.styleable.f.size)
    }
}
