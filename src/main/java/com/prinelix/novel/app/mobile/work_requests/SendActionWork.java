/*
 * Background WorkManager job that turns its input data into a PostActionModel and hands it to the
 * injected remote data source. The constructor asks the application's component to inject this
 * worker, and that injection is the only way repository gets a value here. doWork reads the input
 * keys, maps the numeric action through EventActions, adds the creator and story ids when present,
 * and posts the model.
 */
package com.prinelix.novel.app.mobile.work_requests;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.PostActionModel;

import app.viewmodel2.AppRemoteDataSource;
import payment.bridge.EventActions;

public class SendActionWork extends Worker {

    /**
     * Package-private so SendActionWorkInjector in the same package can assign it directly.
     */
    AppRemoteDataSource repository;

    public SendActionWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        RadioLyApplication.getInstance2().getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            String entityId = getInputData().getString("entity_id");
            String entityType = getInputData().getString("entity_type");
            // If the "action" key is missing, -1 is still passed on to EventActions.getActionName.
            int eventAction = getInputData().getInt("action", -1);
            String creatorId = getInputData().getString("creator_uid");
            String storyId = getInputData().getString("story_id");
            String progressAction = getInputData().getString("progress_action");
            String source = getInputData().getString("source");

            PostActionModel eventLog = new PostActionModel(entityId, entityType, EventActions.getActionName(eventAction), progressAction, source);
            // TextUtils.isEmpty treats null and "" alike, so either leaves the model's constructor
            // defaults in place.
            if (!TextUtils.isEmpty(creatorId)) {
                eventLog.setCreatorUid(creatorId);
            }
            if (!TextUtils.isEmpty(storyId)) {
                eventLog.setStoryId(storyId);
            }

            repository.postAction(eventLog);

            return Result.success();
        } catch (Throwable th) {
            return Result.failure();
        }
    }
}
