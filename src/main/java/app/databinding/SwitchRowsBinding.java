/*
 * Gives typed access to the switch_rows layout, made of four rows that each pair a FrameLayout
 * container with a SwitchCompat, plus four divider views. inflate supplies the default binding
 * component and hands off to inflateWithComponent, which inflates through
 * ViewDataBinding.inflateInternal and casts the result. Every reference is final and set once in
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SwitchRowsBinding extends ViewDataBinding {
    public final FrameLayout firstContainer;
    public final SwitchCompat firstSwitch;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final FrameLayout secondContainer;
    public final SwitchCompat secondSwitch;
    public final FrameLayout thirdContainer;
    public final SwitchCompat thirdSwitch;
    public final FrameLayout fourthContainer;
    public final SwitchCompat fourthSwitch;

    /**
     * The four dividers arrive together as dividerView1 to dividerView4 right after the first
     * switch, although the other containers and switches follow. Since all four are plain View,
     * any reordering compiles unnoticed.
     */
    protected SwitchRowsBinding(Object bindingComponent, View rootView, int viewCount,
            FrameLayout firstContainer, SwitchCompat firstSwitch, View dividerView1, View dividerView2,
            View dividerView3, View dividerView4, FrameLayout secondContainer, SwitchCompat secondSwitch,
            FrameLayout thirdContainer, SwitchCompat thirdSwitch, FrameLayout fourthContainer,
            SwitchCompat fourthSwitch) {
        super(bindingComponent, rootView, viewCount);
        this.firstContainer = firstContainer;
        this.firstSwitch = firstSwitch;
        // dividerView1 through dividerView4 map in order to firstDivider through fourthDivider.
        this.firstDivider = dividerView1;
        this.secondDivider = dividerView2;
        this.thirdDivider = dividerView3;
        this.fourthDivider = dividerView4;
        this.secondContainer = secondContainer;
        this.secondSwitch = secondSwitch;
        this.thirdContainer = thirdContainer;
        this.thirdSwitch = thirdSwitch;
        this.fourthContainer = fourthContainer;
        this.fourthSwitch = fourthSwitch;
    }

    public static SwitchRowsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SwitchRowsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the inflated root to parent. A binding of another type makes the
        // cast throw.
        return (SwitchRowsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.switch_rows, parent,
                attachToRoot, bindingComponent);
    }
}
