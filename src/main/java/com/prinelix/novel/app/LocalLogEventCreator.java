package com.prinelix.novel.app;

import com.prinelix.novel.app.batchnetworking.BaseLogEventCreator;
import com.prinelix.novel.app.batchnetworking.LogEventModel;
import com.prinelix.novel.app.shared.CommonLib;

import java.util.ArrayList;

import app.batch.events.FlushPolicy;

/**
 * Wraps batched events into a {@link LogEventModel} together with the common fields.
 */
public class LocalLogEventCreator extends BaseLogEventCreator {
    private String eventName;

    /**
     * @param name event name
     */
    public LocalLogEventCreator(
            String name,
            String path, FlushPolicy policy,
            int max) {
        super(name, path, policy, max);
        // Kept here as well as passed to super because createLogEventModel tags each batch with
        // it.
        eventName = name;
    }

    /**
     * Creates a {@link LogEventModel} from the provided items.
     *
     * @param items list of events
     * @return a populated LogEventModel, or null on failure
     */
    @Override
    public LogEventModel createLogEventModel(ArrayList items) {
        // Returns null if building the common fields or the model throws, so callers must handle a
        // null model.
        try {
            return new LogEventModel(CommonLib.buildCommonFields(),
                    items, eventName
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
