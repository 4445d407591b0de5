/*
 * Holds typed references to a CheckBox, a Button, a RecyclerView, a TextView and pairs of
 * FrameLayouts, LinearLayouts and divider Views of one layout, all set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionListBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final CheckBox selectCheckBox;

    public final FrameLayout bottomFrame;

    public final FrameLayout topFrame;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final RecyclerView optionList;

    public final TextView summaryText;

    public final View bottomDivider;

    public final View topDivider;

    /**
     * The paired parameters share types, so the header and footer layouts, top and bottom frames
     * or dividers can be swapped without a compile error; subclasses must follow this exact order.
     */
    protected SelectionListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox selectCheckBox, LinearLayout headerLayout,
            RecyclerView optionList, LinearLayout footerLayout, Button confirmButton, TextView summaryText, FrameLayout topFrame, View topDivider,
            FrameLayout bottomFrame, View bottomDivider) {
        // The base class is set up first, and the view fields stay unset until it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.headerLayout = headerLayout;
        this.optionList = optionList;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
        this.summaryText = summaryText;
        this.topFrame = topFrame;
        this.topDivider = topDivider;
        this.bottomFrame = bottomFrame;
        this.bottomDivider = bottomDivider;
    }
}
