package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.shared.domain.usecases.SeriesUseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * userUseCase is inherited from EngagementViewModel; storyFeedUseCase is set by StoryFeedInjector.
 */
public class StoryViewModel extends EngagementViewModel {

    SeriesUseCase storyFeedUseCase;

    private Map<String, LiveData> liveDataCache;

    public StoryViewModel() {
        super();
        RadioLyApplication.getInstance2().getAppComponent().injectStoryViewModel(this);
        // The cache is created after injection, so it starts empty for each instance.
        liveDataCache = new HashMap<>();
    }

    /**
     * Only non-null seed ids are cached; a null seedId always triggers a new fetch.
     */
    public LiveData getCachedData(
            String seedId,
            String pageType
    ) {
        // reuse a cached result only when it already holds a loaded second value
        if (seedId != null && liveDataCache.get(seedId) != null) {
            LiveData cachedLiveData = liveDataCache.get(seedId);
            // A cached entry whose value is null or whose second part is null is replaced by a
            // fresh fetch.
            if (cachedLiveData.getValue() != null && ((Pair) cachedLiveData.getValue()).second != null) {
                return liveDataCache.get(seedId);
            }
        }
        LiveData newLiveData = storyFeedUseCase.getSeries(
                seedId,
                pageType
        );
        if (seedId != null) {
            // Replaces any earlier entry for this seed, including incomplete ones.
            liveDataCache.put(seedId, newLiveData);
        }
        return newLiveData;
    }

    public LiveData getFeed(
            String categoryId,
            boolean refresh,
            String pageType
    ) {
        return storyFeedUseCase.getFilteredSeries(categoryId, refresh, pageType);
    }
}
