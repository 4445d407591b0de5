/*
 * Abstract data binding keeping three TextViews as final fields; a subclass passes them to the
 * constructor in first, second, third order, matching the field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding2 extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    protected TripleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
