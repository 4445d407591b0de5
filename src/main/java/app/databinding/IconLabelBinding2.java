/*
 * Binds the icon_label_2 layout, an icon image and a label text inside a constraint layout, to
 * final fields. inflate supplies the default binding component and passes control to
 * inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class IconLabelBinding2 extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    public final ConstraintLayout rootLayout;

    protected IconLabelBinding2(Object bindingComponent, View rootView, int viewCount,
            AppCompatImageView iconImage, AppCompatTextView labelText, ConstraintLayout rootLayout) {
        super(bindingComponent, rootView, viewCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    public static IconLabelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IconLabelBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, parent only provides layout parameters, and the caller adds the
        // root view itself.
        return (IconLabelBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.icon_label_2, parent,
                attachToRoot, bindingComponent);
    }
}
