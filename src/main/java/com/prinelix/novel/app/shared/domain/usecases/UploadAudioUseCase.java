/*
 * Loads tags for a language from the remote config value named tags and posts the matching subset
 * to a caller-supplied LiveData. loadTags settles the language and schedules filterTagsByLanguage
 * on the io scheduler. The filter parses the JSON with Gson and keeps only the tags whose language
 * matches case-insensitively.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.TagModel;
import com.prinelix.novel.app.shared.CommonLib;

import app.repository.ShowListing;

import io.reactivex.rxjava3.core.CompletableEmitter;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UploadAudioUseCase extends BaseUseCase {

    private ShowListing repository;

    public UploadAudioUseCase(ShowListing repository) {
        this.repository = repository;
    }

    private void filterTagsByLanguage(String language, LiveData<List<TagModel>> output, CompletableEmitter cb) {
        // reads tags from firebase remote config, filters by language, and posts to output.
        String tagsJson = RadioLyApplication.instance.firebaseRemoteConfig.get().getString("tags");
        Type listType = new TypeToken<List<TagModel>>() {
        }.getType();
        // The anonymous TypeToken subclass keeps the generic List<TagModel> type, so Gson builds
        // TagModel elements instead of maps.
        List<TagModel> rawTagList = new Gson().fromJson(tagsJson, listType);
        List<TagModel> filteredTags = new ArrayList<>();
        for (int i = 0; i < rawTagList.size(); i++) {
            if (rawTagList.get(i).getLanguage().equalsIgnoreCase(language)) {
                filteredTags.add(rawTagList.get(i));
            }
        }
        ((MutableLiveData<List<TagModel>>) output).postValue(filteredTags);
    }

    /**
     * output must be a MutableLiveData at runtime, because the filter casts it before posting with
     * postValue from the io thread.
     */
    public void loadTags(LiveData<List<TagModel>> output, String language) {
        // loads tags for a given language using remote config
        if (TextUtils.isEmpty(language)) {
            // A null or empty language falls back to CommonLib.getLanguage(), since
            // TextUtils.isEmpty treats both cases alike.
            language = CommonLib.getLanguage();
        }

        // This copy is needed because language is reassigned above, and the lambda may capture
        // only effectively final locals.
        String finalLanguage = language;
        Completable.create(cb -> filterTagsByLanguage(finalLanguage, output, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
