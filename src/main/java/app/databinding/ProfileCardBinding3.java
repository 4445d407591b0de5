/*
 * Abstract data binding for a profile card with an avatar, name, subtitle, count, columns, a badge
 * group and a nested IconTitleBinding, each held in a final field. Instances come from inflate:
 * the three-argument form passes the default component to the four-argument form, which inflates
 * the layout and returns this binding with its fields filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ProfileCardBinding3 extends ViewDataBinding {

    public final ShapeableImageView avatarImage;

    public final Group badgeGroup;

    public final View dividerView;

    public final LinearLayout detailsRow;

    public final ConstraintLayout cardRoot;

    /**
     * This is a nested binding, not a view; its own fields give access to the included layout's
     * views.
     */
    public final IconTitleBinding authorInclude;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final TextView countText;

    public final TextView nameText;

    public final TextView subtitleText;

    /**
     * The last two parameters are subtitleText then countText, while the constructor assigns
     * countText first. Each value still goes to its own field, but callers must pass them in
     * parameter order.
     */
    protected ProfileCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            View dividerView, TextView nameText, Group badgeGroup, ShapeableImageView avatarImage,
            ConstraintLayout cardRoot, LinearLayout detailsRow, IconTitleBinding authorInclude,
            LinearLayout leftColumn, LinearLayout rightColumn, TextView subtitleText,
            TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.badgeGroup = badgeGroup;
        this.avatarImage = avatarImage;
        this.cardRoot = cardRoot;
        this.detailsRow = detailsRow;
        this.authorInclude = authorInclude;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.countText = countText;
        this.subtitleText = subtitleText;
    }

    public static ProfileCardBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the card is added to root as a child.
     */
    public static ProfileCardBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ProfileCardBinding3>inflateInternal(inflater, R.layout.Y2, root, attachToRoot, bindingComponent);
    }
}
