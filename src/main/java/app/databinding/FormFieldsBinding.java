/*
 * Abstract data binding for a form field layout, keeping final references to its input, icons,
 * photo and hint, and to the constraint barriers and groups that arrange them. A subclass resolves
 * the views and passes them to the constructor, which stores each one in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final LinearLayout contentRow;

    public final ImageView clearIcon;

    /**
     * Barrier and Group are ConstraintLayout helpers rather than drawn views; a Group's visibility
     * applies to every view it references.
     */
    public final Barrier endBarrier;

    public final Group groupOne;

    public final Group groupTwo;

    public final TextView hintText;

    public final EditText inputField;

    public final ImageView leadingIcon;

    public final Barrier startBarrier;

    public final ShapeableImageView photoImage;

    public final ImageView trailingIcon;

    public final FrameLayout frameRoot;

    /**
     * Arguments start with the root frame and the two barriers, in an order unlike the field list,
     * so match views by parameter position.
     */
    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameRoot, Barrier startBarrier, Barrier endBarrier, EditText inputField,
            Group groupOne, Group groupTwo, ImageView leadingIcon, ImageView trailingIcon,
            ShapeableImageView photoImage, ImageView clearIcon, LinearLayout contentRow,
            TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameRoot = frameRoot;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.inputField = inputField;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.photoImage = photoImage;
        this.clearIcon = clearIcon;
        this.contentRow = contentRow;
        this.hintText = hintText;
    }
}
