/*
 * Base for a row binding that stores a ConstraintLayout and five text views in final fields, each
 * set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelOne;

    /**
     * The parameters run labelOne to labelFour, then the row layout, then labelFive. The five text
     * views share a type, so their order is not checked by the compiler.
     */
    protected TextRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , ConstraintLayout rowLayout
        , TextView labelFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelOne = labelOne;
    }
}
