/*
 * Base class for debug info providers. Subclasses fill mData with DebugInfo rows and change row
 * values through updateInfo, which only marks the list dirty. doUpdate then sends one
 * notifyDataSetChanged for the whole batch. release clears the rows and drops the context, engine
 * and data source references.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debugtool2.view.InfoAdapter;
import com.ss.ttvideoengine.log.EventLoggerSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicProvider implements InfoProvider{
    protected final List<DebugInfo> mData = new ArrayList<>();
    private   final InfoAdapter     mAdapter = new InfoAdapter(this);
    /**
     * Set by updateInfo and cleared by doUpdate, so several value changes cost one adapter
     * refresh.
     */
    private         boolean         mNeedUpdate;

    protected Context               mContext;
    protected int                   mErrorNum;
    protected TTVideoEngineInterface mEngine;
    protected EventLoggerSource     mDataSource;

    public BasicProvider(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void doUpdate() {
        if(mNeedUpdate) {
            mAdapter.notifyDataSetChanged();
        }
        mNeedUpdate = false;
    }

    @Override
    public InfoAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<DebugInfo> getData() {
        return mData;
    }

    @Override
    public int getErrorNum() {
        return mErrorNum;
    }

    protected String getString(int id) {
        // After release the context is null, so string lookups return an empty string instead of
        // throwing.
        return mContext == null ? "" :  mContext.getResources().getString(id);
    }

    @Override
    public void release() {
        mData.clear();
        mContext = null;
        mEngine = null;
        mDataSource = null;
    }

    @Override
    public void setTTVideoEngine(TTVideoEngineInterface ttVideoEngine) {
        this.mEngine = ttVideoEngine;
        // The data source is fetched only for a non-null engine.
        if(mEngine != null)
            mDataSource = mEngine.getVideoEngineDataSource();
    }

    protected void updateInfo(DebugInfo info, String value) {
        // Marks the list dirty only when setValue reports true; the adapter is not told until
        // doUpdate runs.
        if(info.setValue(value)) {
            mNeedUpdate = true;
        }
    }
}
