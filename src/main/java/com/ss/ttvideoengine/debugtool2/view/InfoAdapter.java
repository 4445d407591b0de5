/*
 * Shows one provider's DebugInfo list in a RecyclerView, using each item's type as the view type.
 * Type 0 items become name/value rows, and any other type becomes a section title. The list is
 * fetched from the provider on every count, type and bind call, so the adapter always reflects
 * whatever list the provider returns at that moment. Rows with an empty value collapse to zero
 * height, and rows marked as errors get a red background.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;
import com.ss.ttvideoengine.debugtool2.utils.Utils;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case the adapter reports no items.
     */
    private final InfoProvider mInfoProvider;

    /**
     * Holder for type 0 rows. It keeps the root view so updateParam can resize it.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {

        public final TextView mTvName;
        public final TextView mTvValue;
        public final View mView;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mTvName = mView.findViewById(R.id.name);
            mTvValue = mView.findViewById(R.id.value);
        }
    }

    /**
     * Holder for title rows; mDivide is the separator line drawn for titles after the first.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvName;
        public final View mDivide;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.title_name);
            mDivide = itemView.findViewById(R.id.divide);
        }
    }

    public InfoAdapter(InfoProvider provider) {
        mInfoProvider = provider;
    }

    /**
     * Not cached: each caller reads the provider's current list.
     */
    private List<DebugInfo> getData() {
        if (mInfoProvider == null) {
            return null;
        }
        return mInfoProvider.getData();
    }

    // Collapses rows without a value so they take no space.
    private void updateParam(@NonNull InfoViewHolder holder, boolean visible) {

        // When hidden, the texts are cleared so a recycled holder keeps no stale content. Visible
        // rows get a 10dp top margin and wrap-content height, while hidden ones get 0 height and 0
        // margin.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mView.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dp2px(holder.mTvName.getContext(), 10);
        } else {
            holder.mTvName.setText("");
            holder.mTvValue.setText("");
            params.height = 0;
            params.topMargin = Utils.dp2px(holder.mTvName.getContext(), 0);
        }
        holder.mView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        final List<DebugInfo> data = getData();
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        final List<DebugInfo> data = getData();
        if (data == null) {
            // The default view type is 0, so a null list or a null item falls back to the info-row
            // layout. onBindViewHolder then returns early for a null item.
            return super.getItemViewType(position);
        }
        final DebugInfo info = data.get(position);
        if (info == null) {
            return super.getItemViewType(position);
        }
        return info.getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final List<DebugInfo> data = getData();
        if (data == null) {
            return;
        }
        final DebugInfo info = data.get(position);
        if (info == null) {
            return;
        }
        if (holder instanceof InfoViewHolder) {
            final InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            final String value = info.getValue();

            // TextUtils.isEmpty treats both null and "" as empty, so either collapses the row.
            if (!TextUtils.isEmpty(value)) {
                updateParam(infoViewHolder, true);

                String name = info.getName();
                // A null name leaves the label's current text unchanged.
                if (name != null) {
                    infoViewHolder.mTvName.setText(name);
                }

                infoViewHolder.mTvValue.setText(value);
                infoViewHolder.mView.setBackgroundColor(info.isError() ? Color.RED : Color.TRANSPARENT);
            } else {
                updateParam(infoViewHolder, false);
            }
        }

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            String name = info.getName();
            if (name != null) {
                titleViewHolder.mTvName.setText(name);
            }
            // The divider is hidden only at position 0, so a title at the top of the list has no
            // line above it.
            titleViewHolder.mDivide.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates an info row, and every other type inflates a title row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_info_item, parent, false);
            holder = new InfoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_title_item, parent, false);
            holder = new TitleViewHolder(view);
        }
        return holder;
    }
}
