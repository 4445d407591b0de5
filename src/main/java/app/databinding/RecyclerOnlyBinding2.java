/*
 * Abstract data binding whose only view field is a RecyclerView. The three-argument inflate passes
 * the default binding component to the four-argument one, which inflates the layout resource and
 * returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerOnlyBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerOnlyBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot false, the inflated layout takes its layout parameters
     * from root without being added to it.
     */
    public static RecyclerOnlyBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<RecyclerOnlyBinding2>inflateInternal(inflater, R.layout.D4, root, attachToRoot, bindingComponent);
    }
}
