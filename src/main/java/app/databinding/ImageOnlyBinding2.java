/*
 * Abstract data binding holding a single image view as a final field, set once by a subclass
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding2 extends ViewDataBinding {

    public final ImageView iconImage;

    protected ImageOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }
}
