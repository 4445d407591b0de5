package app.viewmodel2;

import app.network.ContentApiService;
import app.network.IpLocaleApi;
import app.network.PaytmApi;
import app.network.PincodeApi;
import app.network.TrueCallerAuthApi;

import javax.inject.Provider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.internal.Factory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Builds a new ContentViewModel on every get(); nothing is cached.
 */
public final class DataSourceFactory implements Factory {
    private final Provider userUseCaseProvider;
    private final Provider localSourceProvider;
    private final Provider configProvider;
    private final Provider cacheProvider;
    private final Provider feedProvider;
    private final Provider episodeProvider;
    private final Provider searchProvider;
    private final Provider remoteConfigProvider;

    public DataSourceFactory(Provider userUseCaseProvider, Provider localSourceProvider, Provider configProvider, Provider cacheProvider, Provider feedProvider, Provider episodeProvider, Provider searchProvider, Provider remoteConfigProvider) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.localSourceProvider = localSourceProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.feedProvider = feedProvider;
        this.episodeProvider = episodeProvider;
        this.searchProvider = searchProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static DataSourceFactory create(Provider userUseCaseProvider, Provider localSourceProvider, Provider configProvider, Provider cacheProvider, Provider feedProvider, Provider episodeProvider, Provider searchProvider, Provider remoteConfigProvider) {
        return new DataSourceFactory(userUseCaseProvider, localSourceProvider, configProvider, cacheProvider, feedProvider, episodeProvider, searchProvider, remoteConfigProvider);
    }

    /**
     * Values pass by position into the ContentViewModel constructor. They are cast in order to
     * ContentApiService, TrueCallerAuthApi, IpLocaleApi, PaytmApi, PincodeApi, LocalDataSource,
     * a_2 and AnalyticsEventTracker. Provider names do not follow these types: searchProvider
     * yields a_2, and remoteConfigProvider yields the tracker. A mismatched provider throws
     * ClassCastException.
     */
    public static ContentViewModel createDataSource(Provider userUseCaseProvider, Provider localSourceProvider, Provider configProvider, Provider cacheProvider, Provider feedProvider, Provider episodeProvider, Provider searchProvider, Provider remoteConfigProvider) {
        return new ContentViewModel((ContentApiService) userUseCaseProvider.get(), (TrueCallerAuthApi) localSourceProvider.get(), (IpLocaleApi) configProvider.get(), (PaytmApi) cacheProvider.get(), (PincodeApi) feedProvider.get(), (LocalDataSource) episodeProvider.get(), (FirebaseRemoteConfig) searchProvider.get(), (AnalyticsEventTracker) remoteConfigProvider.get());
    }

    @Override
    public ContentViewModel get() {
        return createDataSource(this.userUseCaseProvider, this.localSourceProvider, this.configProvider, this.cacheProvider, this.feedProvider, this.episodeProvider, this.searchProvider, this.remoteConfigProvider);
    }
}
