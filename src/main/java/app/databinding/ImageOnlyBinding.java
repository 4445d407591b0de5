/*
 * Holds the single image view of a layout as a final field set by a subclass constructor, and adds
 * no behaviour beyond the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;

    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
    }
}
