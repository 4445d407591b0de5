/*
 * Each method builds or looks up one dependency from the parameters it is given, and the factory
 * classes call these methods and reject null results. provideFirebaseAnalytics and
 * provideRemoteStoryApi reach static accessors instead of taking inputs, and the two bind methods
 * return their argument typed as its interface.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;

import app.analytics3.AnalyticsTracker;
import app.ads.aps.ApsAdLoader;
import app.ads.aps.ApsAdSupport;
import app.data.repository.CommentRepository;
import app.data.repository.FeedRepository;
import app.data.repository.RemoteFetcher;
import app.explore.ExploreMapper;
import app.network.ApiUrlBuilder;
import app.network.ContentApiService;
import app.network.HttpClientProvider;
import app.repository.ContentRepository;
import app.repository.ContentRequestFacade;
import app.repository.RemoteFeedSource;
import app.repository.RemoteStoryApi;
import app.repository.StoryRepository;
import app.share.ConnectivityHelper;
import app.viewmodel2.ContentViewModel;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

public class AppModule {

    ApsAdSupport provideApsAdSupport() {
        return new ApsAdLoader();
    }

    FeedState provideFeedState() {
        return new FeedState();
    }

    DownloadDao provideDownloadDao(PrineLixDatabase db, FeedState feedState) {
        return new DownloadDao(db);
    }

    AnalyticsTracker provideAnalyticsTracker(LocalDataSource localDataSource, FeedState feedState) {
        // Calls provideFirebaseAnalytics directly, so the analytics instance comes from the
        // application object obtained through getInstance2.
        return new AnalyticsTracker(provideFirebaseAnalytics());
    }

    /**
     * Parameter order differs from the constructor: dao is second here but third in
     * FeedRepository(dataSource, feedState, dao).
     */
    FeedRepository provideFeedRepository(ContentViewModel dataSource, DownloadDao dao, FeedState feedState) {
        return new FeedRepository(dataSource, feedState, dao);
    }

    FeedUseCase provideFeedUseCase(StoryRepository repo, ContentRequestFacade facade) {
        return new FeedUseCase(repo, facade);
    }

    ProfileUseCase provideProfileUseCase(ContentRepository repo) {
        return new ProfileUseCase(repo);
    }

    PrineLixDatabase provideDatabase() {
        // Takes no Context and relies on the static getDatabase accessor for the database.
        return PrineLixDatabase.getDatabase();
    }

    FirebaseAnalytics provideFirebaseAnalytics() {
        // FirebaseAnalytics.getInstance returns the process-wide instance, so repeated calls share
        // one object.
        return FirebaseAnalytics.getInstance(com.prinelix.novel.app.RadioLyApplication.getInstance2());
    }

    ExploreMapper provideExploreMapper() {
        return new ExploreMapper();
    }

    RemoteStoryApi provideRemoteStoryApi() {
        // Builds the chain in one line: base URL from ApiUrlBuilder, Retrofit from
        // HttpClientProvider, a ContentApiService proxy, then a RemoteFeedSource typed as
        // RemoteStoryApi.
        return new RemoteFeedSource(HttpClientProvider.getInstance().createRetrofitWithBaseUrl(ApiUrlBuilder.createBaseUriBuilder().toString()).create(ContentApiService.class));
    }

    ConnectivityHelper provideNetworkHelper(Context context) {
        return ConnectivityHelper.getInstance(context);
    }

    /**
     * Returns the implementation unchanged as a CommentRepository; StoreBindingFactory calls this
     * with an injected CommentRepositoryImpl.
     */
    CommentRepository bindLocalDataSource(app.data.repository.CommentRepositoryImpl impl) {
        return impl;
    }

    RemoteFetcher bindDataSource(app.data.repository.ComicRepositoryImpl impl) {
        return impl;
    }
}
