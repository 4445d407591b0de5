/*
 * Holds three text views from one layout and inflates that layout. Both inflate overloads reach
 * inflateInternal, the shorter one after filling in the default binding component, and each
 * returns a binding whose fields point into the new view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ThreeTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView noteText;

    /**
     * All three arguments are TextViews, so titleText, detailText and noteText are distinguished
     * only by position.
     */
    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, TextView detailText, TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.detailText = detailText;
        this.noteText = noteText;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is still used for LayoutParams when non-null, but the
        // view is not added to it.
        return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, R.layout.h2, root, attachToRoot, component);
    }
}
