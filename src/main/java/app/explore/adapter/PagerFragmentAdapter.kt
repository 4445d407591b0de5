package app.explore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over a fixed array of fragments.
 */
class PagerFragmentAdapter(
    fragmentManager: FragmentActivity,
    private val fragments: Array<Fragment>,
) : FragmentStateAdapter(fragmentManager) {

    override fun getItemCount(): Int = fragments.size

    /**
     * This returns the stored instance from the array instead of a new fragment. Position ranges
     * over 0 until fragments.size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
