/*
 * Callback receiving the ViewPager2 and the position of the newly selected page.
 */
package app.carousel;

import androidx.viewpager2.widget.ViewPager2;

public interface PageChangeListener {
    public void onPageSelected(ViewPager2 viewPager2, int position);
}
