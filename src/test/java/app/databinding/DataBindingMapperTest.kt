package app.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A binding inflated as the screens inflate theirs: DataBindingUtil, the app's mapper, its layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingMapperTest {

    @Test
    fun inflatedBindingHoldsItsViewsAndItsInclude() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>())
        val binding = ListLoadingBinding.inflate(inflater)

        // the mapper picked the Impl for R.layout.X6; its views were found by id
        assertTrue(binding is ListLoadingBindingImpl)
        assertNotNull(binding.recyclerView)
        assertNotNull(binding.loadingAnimation)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
        // the include (R.layout.m3) went through the mapper too; its views were found by tag
        assertTrue(binding.includedList is FormFieldsBindingImpl)
        assertNotNull(binding.includedList.contentRow)
        assertNotNull(binding.includedList.clearIcon)
        assertSame(binding.root, binding.includedList.root.parent.parent)
    }
}
