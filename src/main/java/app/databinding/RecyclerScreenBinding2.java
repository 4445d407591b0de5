/*
 * Exposes a list screen's root ConstraintLayout, back image, RecyclerView and two text views from
 * layout R.layout.A1. It inflates that layout detached from any parent. Callers attach the root
 * themselves and then set up the list through listView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerScreenBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;

    /**
     * Views are stored by parameter name. titleText and emptyText share a type, so their order is
     * not checked by the compiler.
     */
    protected RecyclerScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatImageView backImage
        , RecyclerView listView
        , TextView titleText
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.listView = listView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }
    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean no parent layout parameters are applied to the
        // root. The cast fails if R.layout.A1 maps to another binding class.
        return (RecyclerScreenBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.A1, null, false, bindingComponent);
    }
}
