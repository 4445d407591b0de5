/*
 * Shows an About screen whose three text entries each open a numbered policy page, and keeps the
 * shared toolbar title in step through EventBus. loadData attaches the click handlers,
 * onCreateView sets the title to "About", and onDestroy sets it back to "Settings".
 */
package app.cyrevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ThreeLabelBinding
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.common.base.BaseViewModel
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.ui.PolicyWebFragment
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * About screen with three entries, each opening a policy page.
 */
class AboutFragment : BaseFragment<ThreeLabelBinding, BaseViewModel>() {

    override val viewModelClass: Class<BaseViewModel>? = null

    override fun createBinding(): ThreeLabelBinding {
        return ThreeLabelBinding.inflate(layoutInflater)
    }

    /**
     * Only attaches listeners here: nothing is fetched, and navigation happens later, when an
     * entry is tapped.
     */
    override fun loadData() {
        super.loadData()
        openAboutItem1()
        openAboutItem2()
        openAboutItem3()
    }

    private fun openAboutItem1() {
        // Puts policy page 1 into the R.id.at container and adds the change to the back stack, so
        // Back returns to this screen. If the fragment is detached, activity is null and the tap
        // does nothing.
        viewBinding.titleText.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.at, PolicyWebFragment.newInstance(1))
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    private fun openAboutItem2() {
        viewBinding.captionText.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.at, PolicyWebFragment.newInstance(2))
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    private fun openAboutItem3() {
        viewBinding.subtitleText.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.at, PolicyWebFragment.newInstance(3))
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Posted before the view is built, so the title changes as soon as this screen starts.
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("About"))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared title to "Settings". Together with onCreateView, this means "About"
        // shows only while this fragment exists.
        EventBus.getDefault().post(ChangeToolbarTitlePreferencesEvent("Settings"))
    }

    companion object {
        fun newInstance(): AboutFragment = AboutFragment()
    }
}
