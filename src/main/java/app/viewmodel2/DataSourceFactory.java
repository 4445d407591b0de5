/*
 * Builds a ContentViewModel from eight providers covering network APIs, the local data source,
 * remote config and analytics. get() passes the stored providers to the static createDataSource,
 * which takes one value from each and hands them straight to the ContentViewModel constructor, so
 * every call builds a new view model. Because every dependency arrives through the constructor,
 * the view model is complete as soon as it is built, with no later injection step.
 */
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

public final class DataSourceFactory implements Factory {
    /**
     * The providers are held without being asked for values until get() runs. Their order matches
     * the constructor parameters of ContentViewModel that createDataSource fills by position.
     */
    private final Provider contentApiServiceProvider;
    private final Provider trueCallerAuthApiProvider;
    private final Provider ipLocaleApiProvider;
    private final Provider paytmApiProvider;
    private final Provider pincodeApiProvider;
    private final Provider localDataSourceProvider;
    private final Provider remoteConfigProvider;
    private final Provider eventTrackerProvider;

    public DataSourceFactory(Provider contentApiServiceProvider, Provider trueCallerAuthApiProvider, Provider ipLocaleApiProvider, Provider paytmApiProvider, Provider pincodeApiProvider, Provider localDataSourceProvider, Provider remoteConfigProvider, Provider eventTrackerProvider) {
        this.contentApiServiceProvider = contentApiServiceProvider;
        this.trueCallerAuthApiProvider = trueCallerAuthApiProvider;
        this.ipLocaleApiProvider = ipLocaleApiProvider;
        this.paytmApiProvider = paytmApiProvider;
        this.pincodeApiProvider = pincodeApiProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Static shortcut for the constructor, so each call creates a separate factory with no shared
     * state.
     */
    public static DataSourceFactory create(Provider contentApiServiceProvider, Provider trueCallerAuthApiProvider, Provider ipLocaleApiProvider, Provider paytmApiProvider, Provider pincodeApiProvider, Provider localDataSourceProvider, Provider remoteConfigProvider, Provider eventTrackerProvider) {
        return new DataSourceFactory(contentApiServiceProvider, trueCallerAuthApiProvider, ipLocaleApiProvider, paytmApiProvider, pincodeApiProvider, localDataSourceProvider, remoteConfigProvider, eventTrackerProvider);
    }

    /**
     * Values pass by position into the ContentViewModel constructor. A mismatched provider throws
     * ClassCastException.
     */
    public static ContentViewModel createDataSource(Provider contentApiServiceProvider, Provider trueCallerAuthApiProvider, Provider ipLocaleApiProvider, Provider paytmApiProvider, Provider pincodeApiProvider, Provider localDataSourceProvider, Provider remoteConfigProvider, Provider eventTrackerProvider) {
        // Providers are asked left to right, so one that throws stops the rest from being asked
        // and no view model is built. The localDataSourceProvider must yield a LocalDataSource,
        // such as the one LocalDataSourceFactory builds.
        return new ContentViewModel((ContentApiService) contentApiServiceProvider.get(), (TrueCallerAuthApi) trueCallerAuthApiProvider.get(), (IpLocaleApi) ipLocaleApiProvider.get(), (PaytmApi) paytmApiProvider.get(), (PincodeApi) pincodeApiProvider.get(), (LocalDataSource) localDataSourceProvider.get(), (FirebaseRemoteConfig) remoteConfigProvider.get(), (AnalyticsEventTracker) eventTrackerProvider.get());
    }

    @Override
    public ContentViewModel get() {
        // Each call asks every provider again and returns a fresh ContentViewModel.
        return createDataSource(this.contentApiServiceProvider, this.trueCallerAuthApiProvider, this.ipLocaleApiProvider, this.paytmApiProvider, this.pincodeApiProvider, this.localDataSourceProvider, this.remoteConfigProvider, this.eventTrackerProvider);
    }
}
