/*
 * Shows a user's profile as a title above a tabbed pager. newInstance stores the UserModel and a
 * mode in the arguments, and onCreate reads them back. onViewCreated titles the screen with the
 * user's full name, links the tabs to the pager and fills the pager from UserPagerAdapter, opening
 * the second page when mode is 1.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelix.novel.app.mobile.adapters.UserPagerAdapter
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.UserModel
import app.databinding.TabPagerBinding

class UserProfileFragment : BaseFragment() {
    private var binding: TabPagerBinding? = null
    /**
     * Set in onCreate from the arguments; if the argument is missing, the cast throws.
     */
    lateinit var userModel: UserModel
    private var mode = 0

    override fun isSelfLoading(): Boolean = false

    fun getBinding(): TabPagerBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userModel = arguments?.getSerializable(USER_MODEL) as UserModel
        // requireArguments throws when the fragment was created without arguments, so it should be
        // built through newInstance.
        mode = requireArguments().getInt(EXTRA_MODE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.title.text = userModel.fullName
        binding!!.pager.offscreenPageLimit = 0
        // The tabs are linked before the adapter is set; TabLayout follows the pager's adapter
        // changes and builds its tabs once the adapter arrives.
        binding!!.tabs.setupWithViewPager(binding!!.pager)
        binding!!.pager.adapter = UserPagerAdapter(childFragmentManager, userModel)

        // Only mode 1 changes the start page, to index 1; any other value keeps the first page.
        if (mode == 1) {
            binding!!.pager.currentItem = mode
        }

        binding!!.image.setOnClickListener { onBackClick(it) }
    }

    /**
     * Mini player crossing events are ignored on this screen.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {}

    private fun onBackClick(view: View) {
        activity.onBackPressed()
    }

    companion object {
        private const val USER_MODEL = "user_model"
        private const val EXTRA_MODE = "mode"

        fun newInstance(userModel: UserModel, mode: Int): UserProfileFragment {
            val bundle = Bundle()
            bundle.putSerializable(USER_MODEL, userModel)
            bundle.putInt(EXTRA_MODE, mode)

            val f = UserProfileFragment()
            f.arguments = bundle

            return f
        }
    }
}
