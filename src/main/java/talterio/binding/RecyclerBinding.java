/*
 * Wraps a layout whose root view is itself a RecyclerView. The holder therefore stores that same
 * object twice, once as the root and once as list. inflate creates the view and passes it to bind,
 * which needs no child lookups.
 */
package talterio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.byteplus.talterio.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * list is the same object as rootView. Changes made through either field affect the one view.
     */
    @NonNull
    public final RecyclerView list;

    private RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it before
     * binding.
     */
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // With no child lookups, the only checks are this null test and the cast below. A null
        // rootView gives a NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with a ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView list = (RecyclerView) rootView;
        return new RecyclerBinding((RecyclerView) rootView, list);
    }
}
