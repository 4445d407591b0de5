/*
 * Shows a static placeholder tab: onCreate binds the base class's viewModel to the activity's
 * ExploreViewModel and sets sourceName before super.onCreate, and onCreateView posts
 * ContentLoadEvent each time it inflates the layout. It answers false to isSelfLoading and ignores
 * mini player events.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

class EmptyTabFragment : BaseFragment() {

    override fun isSelfLoading(): Boolean = false

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        sourceName = "33"
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // Posted on every view creation, including recreations after onDestroyView, not only the
        // first.
        EventBus.getDefault().post(ContentLoadEvent())
        return inflater.inflate(R.layout.s, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(): EmptyTabFragment {
            return EmptyTabFragment()
        }
    }
}
