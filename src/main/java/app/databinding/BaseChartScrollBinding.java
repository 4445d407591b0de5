/*
 * Holds the one view of R.layout.base_chart_scroll, typed only as View, and inflates the layout
 * through inflateInternal, which returns the subclass that fills it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.base_chart_scroll under the names its callers use.
 */
public abstract class BaseChartScrollBinding extends ViewDataBinding {
    @NonNull
    public final View lineChart;

    protected BaseChartScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View lineChart) {
        super(_bindingComponent, _root, _localFieldCount);
        // Receives slot 1 of the subclass; callers needing a more specific type must cast it
        // themselves.
        this.lineChart = lineChart;
    }

    @NonNull
    public static BaseChartScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BaseChartScrollBinding>inflateInternal(inflater, R.layout.base_chart_scroll, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
