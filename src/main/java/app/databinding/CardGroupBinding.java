package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of R.layout.card_group, which other layouts include: the limited-offer card of the
 * unlock options.
 */
public abstract class CardGroupBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView timerText;

    public final ImageView imageView;

    protected CardGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView timerText, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timerText = timerText;
        this.imageView = imageView;
    }
}
