package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

/**
 * Provides direct access to UI components defined in the layout:
 * - RecyclerView (itemList)
 * - TextView (emptyText)
 * - LinearLayout (contentContainer)
 */
public abstract class ListWithEmptyBinding extends ViewDataBinding {

    /** RecyclerView that displays dynamic items */
    public final RecyclerView itemList;

    /** TextView shown when the item list is empty */
    public final TextView emptyText;

    /** Container layout */
    public final LinearLayout contentContainer;

    /**
     * Protected constructor used internally.
     *
     * @param dataBindingComponent Binding component
     * @param root                 Root view
     * @param index                Number of observed local fields
     * @param itemList             RecyclerView
     * @param emptyText            Placeholder text
     * @param contentContainer     Container layout
     */
    protected ListWithEmptyBinding(
            Object dataBindingComponent,
            View root,
            int index,
            RecyclerView itemList,
            TextView emptyText,
            LinearLayout contentContainer
    ) {
        // index is passed on as ViewDataBinding's count of observed local fields.
        super(dataBindingComponent, root, index);
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.contentContainer = contentContainer;
    }

    /**
     * Inflates the binding and optionally attaches to parent.
     */
    public static ListWithEmptyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Falls back to the default component, which stays null until
        // DataBindingUtil.setDefaultComponent is called.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate method using a custom data binding component.
     */
    public static ListWithEmptyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object dataBindingComponent
    ) {
        // The cast holds only if the binding registered for R.layout.F6 extends this class. parent
        // may be null; with attachToParent false it only supplies layout params.
        return (ListWithEmptyBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.F6,
                parent,
                attachToParent,
                dataBindingComponent
        );
    }
}
