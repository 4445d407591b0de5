/*
 * Declares the view references of one layout: a RecyclerView, text views, images, a frame, a page
 * indicator, a shimmer container, a Space and a placeholder image. There is no inflate method
 * here, so an instance comes from a concrete subclass that passes the views to the protected
 * constructor. Each reference is final and stays fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;

public abstract class CarouselBinding extends ViewDataBinding {

    public final RecyclerView pagerList;

    public final TextView headingText;

    public final TextView descriptionText;

    public final ImageView prevImage;

    public final ImageView nextImage;

    public final FrameLayout bannerFrame;

    public final PageIndicatorView pageIndicator;

    public final ShimmerFrameLayout shimmerLayout;

    public final Space spacer;

    public final ImageView placeholderImage;

    protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView pagerList
        , TextView headingText
        , TextView descriptionText
        , ImageView prevImage
        , ImageView nextImage
        , FrameLayout bannerFrame
        , PageIndicatorView pageIndicator
        , ShimmerFrameLayout shimmerLayout
        , Space spacer
        , ImageView placeholderImage
        ) {
        // Java requires the superclass to be constructed before any field is assigned;
        // _localFieldCount tells it how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerList = pagerList;
        this.headingText = headingText;
        this.descriptionText = descriptionText;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.bannerFrame = bannerFrame;
        this.pageIndicator = pageIndicator;
        this.shimmerLayout = shimmerLayout;
        this.spacer = spacer;
        this.placeholderImage = placeholderImage;
    }

}
