package com.prinelix.novel.app.utils

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.share.isNotEmpty
import com.google.android.material.tabs.TabLayout
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

@StabilityInferred(parameters = 0)
class BadgeTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    /**
     * Badges are keyed by the tab's position when first requested, so there is one TabBadge per
     * position.
     */
    private val badges = SparseArray<TabBadge>()

    /* The tab object each cached badge was created for, keyed by the same position */
    private val badgeTabs = SparseArray<Tab>()


    companion object

    /**
     * Get the badge associated to the tab at the specified index
     */
    fun getBadgeAt(index: Int): TabBadge {
        // getTabAt returns null for an out-of-range index, so this then throws
        // IllegalArgumentException from getBadge.
        return getBadge(getTabAt(index))
    }

    /**
     * Get the badge associated to a Tab instance
     */
    fun getBadge(tab: Tab?): TabBadge {
        if (tab == null) {
            throw IllegalArgumentException("Tab must not be null")
        }

        // Try to get an existing badge
        var badge = badges.get(tab.position)
        // If it doesn't exist, create it and add it to badges
        if (badge == null || badgeTabs.get(tab.position) !== tab) {
            // Created on first request and cached; later calls for the same position and tab get
            // this same instance.
            badge = TabBadge(this, tab)
            badges.put(tab.position, badge)
            badgeTabs.put(tab.position, tab)
        }
        return badge
    }

    /**
     * Setters only store values. Nothing appears on screen until apply() is called.
     */
    class TabBadge internal constructor(private val parent: TabLayout, private val tab: Tab) {
        private val context: Context = parent.context

        private var count = unsetCount

        private var title = ""

        /* The tab's own custom view, or the inflated badge layout holding the count and title TextViews */
        private val customView: View? = tab.customView
            ?: LayoutInflater.from(parent.context).inflate(R.layout.tab_badge, parent, false)

        /* Cache of the TextView used to display the count */
        private var countView: TextView? = null

        /* Cache of the TextView used to display the title */
        private var titleView: TextView? = null

        private var visible: Boolean

        fun setVisible(visible: Boolean): TabBadge {
            this.visible = visible
            return this
        }

        fun getCount(): Int {
            return count
        }

        fun setCount(count: Int): TabBadge {
            this.count = count
            return this
        }

        /* Apply the values to the custom view */
        fun apply() {
            if (customView == null) {
                return
            }

            if (null != countView) {
                if (visible && count != unsetCount) {
                    // Any exception here is swallowed, leaving the previous text and visibility in
                    // place.
                    try {
                        countView?.text = CommonLib.formatCount(count.toLong())
                        countView?.visibility = VISIBLE
                    } catch (e: Exception) {

                    }
                } else {
                    countView?.visibility = GONE
                }
            }

            if (null != titleView) {
                titleView?.text = title
                // When the layout has no tab text colors, the title keeps its own color.
                if (null != parent.tabTextColors) {
                    titleView?.setTextColor(parent.tabTextColors)
                }
            }

            tab.customView = customView
        }


        /**
         * Reads the displayed text, not count, so a setCount not yet applied is ignored. Floors at
         * 0, e.g. "1" becomes 0. Throws NumberFormatException if the text does not parse as an
         * Int.
         */
        fun decrement(): TabBadge {
            countView?.let {
                count = if (it.text.toString().toInt() - 1 > 0) {
                    it.text.toString().toInt() - 1
                } else {
                    0
                }
            } ?: run {
                count = unsetCount
            }
            return this
        }

        /**
         * Also based on the displayed text, e.g. "5" becomes 6. Without a count view the count is
         * reset to unsetCount.
         */
        fun increment(): TabBadge {
            countView?.let {
                count = it.text.toString().toInt() + 1
            } ?: run {
                count = unsetCount
            }
            return this
        }

        fun setTitle(title: String): TabBadge {
            this.title = title
            return this
        }

        companion object {
            /**
             * Sentinel meaning no count is known.
             */
            private const val unsetCount = Int.MIN_VALUE
        }

        /**
         * Visibility and count start from the view's current state. Empty text leaves count unset,
         * and unparsable text resets it to unsetCount.
         */
        init {
            this.visible = false
            if (customView != null) {
                // These casts fail if the view lacks either ID, so a tab's own custom view must
                // contain both TextViews.
                countView = customView.findViewById<View>(R.id.tab_badge_count) as TextView
                titleView = customView.findViewById<View>(R.id.tab_badge_title) as TextView
            }
            val shownTitle = titleView?.text?.toString()
            title = if (shownTitle.isNullOrEmpty()) tab.text?.toString() ?: "" else shownTitle
            countView?.let { gcv ->
                visible = gcv.visibility == VISIBLE
                try {
                    if (gcv.text.toString().isNotEmpty()) {
                        count = gcv.text.toString().toInt()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    count = unsetCount
                }
            }
        }
    }


}
