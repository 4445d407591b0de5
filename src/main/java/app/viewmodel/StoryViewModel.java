package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.shared.domain.usecases.SeriesUseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * userUseCase is inherited from EngagementViewModel; seriesUseCase is set by StoryFeedInjector.
 */
public class StoryViewModel extends EngagementViewModel {

    SeriesUseCase seriesUseCase;

    private Map<String, LiveData> liveDataCache;

    public StoryViewModel() {
        super();
        RadioLyApplication.getInstance2().getAppComponent().injectStoryViewModel(this);
        // The cache is created after injection, so it starts empty for each instance.
        liveDataCache = new HashMap<>();
    }

    /**
     * Only non-null queries are cached; a null query always triggers a new fetch.
     */
    public LiveData getAutoSuggest(
            String query,
            String entityType
    ) {
        // reuse a cached result only when it already holds a loaded second value
        if (query != null && liveDataCache.get(query) != null) {
            LiveData cachedLiveData = liveDataCache.get(query);
            // A cached entry whose value is null or whose second part is null is replaced by a
            // fresh fetch.
            if (cachedLiveData.getValue() != null && ((Pair) cachedLiveData.getValue()).second != null) {
                return liveDataCache.get(query);
            }
        }
        LiveData newLiveData = seriesUseCase.getAutoSuggest(
                query,
                entityType
        );
        if (query != null) {
            // Replaces any earlier entry for this query, including incomplete ones.
            liveDataCache.put(query, newLiveData);
        }
        return newLiveData;
    }

    public LiveData searchComics(
            String query,
            boolean isSearch,
            String entityType
    ) {
        return seriesUseCase.searchComics(query, isSearch, entityType);
    }
}
