/*
 * Supplies ViewPager2 pages, one per provider. Each page is a vertical RecyclerView whose adapter
 * is the provider's own adapter. The adapter keeps the caller's list object itself, so
 * getItemCount reflects later changes to that list.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.DebugViewHolder> {

    private List<InfoProvider> mData = new ArrayList<>();

    /**
     * A null list leaves the empty default, giving zero pages.
     */
    public PagerAdapter(List<InfoProvider> providers) {
        if (providers != null) {
            mData = providers;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DebugViewHolder holder, int position) {
        InfoProvider provider = mData.get(position);
        if (provider != null && holder.mRecyclerView != null) {
            // The page's adapter is replaced on every bind, so a recycled page shows the provider
            // at its new position.
            holder.mRecyclerView.setAdapter(provider.getAdapter());
        }
    }

    @NonNull
    @Override
    public DebugViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_info_pager, parent, false);

        return new DebugViewHolder(view);
    }

    static class DebugViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;

        public DebugViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.rv_info);
            // The vertical layout manager is set once per holder, when the holder is created, and
            // stays in place across rebinds.
            LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext(),RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
        }
    }
}
