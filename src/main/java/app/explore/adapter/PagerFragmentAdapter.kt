package app.explore.adapter

import android.os.Bundle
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
     * This returns a new fragment of the stored instance's class, with a copy of its arguments.
     * Position ranges over 0 until fragments.size.
     */
    override fun createFragment(position: Int): Fragment {
        val template = fragments[position]
        val fragment = template.javaClass.getDeclaredConstructor().newInstance()
        fragment.arguments = template.arguments?.let { Bundle(it) }
        return fragment
    }
}
