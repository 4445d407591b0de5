/*
 * Abstract binding exposing a LinearLayout and a RecyclerView from one layout. The inflate
 * overloads create the concrete binding through ViewDataBinding.inflateInternal, defaulting the
 * binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ListContainerBinding4 extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LinearLayout listContainer;

    /**
     * frameCollections is stored as listContainer and recyclerFeed as itemList, so subclasses pass
     * the LinearLayout first.
     */
    protected ListContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout frameCollections, RecyclerView recyclerFeed
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = frameCollections;
        this.itemList = recyclerFeed;
    }

    @NonNull
    public static ListContainerBinding4 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Unlike the FeedCardBinding and ToolbarScreenBinding overloads, root is declared non-null
        // here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListContainerBinding4 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListContainerBinding4>inflateInternal(inflater, R.layout.I6, root, attachToRoot, component);
    }
}
