/*
 * Sets the analytics tracker and the ViewModelProvider.Factory on a ViewModelHost through static
 * setters that assign the fields directly.
 */
package app.playback;

import androidx.lifecycle.ViewModelProvider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.MembersInjector;

public abstract class ViewModelInjector implements MembersInjector {

    /**
     * Stores the tracker in the host's analyticsEventTracker field.
     */
    public static void injectShowUseCase(ViewModelHost viewModelHost, AnalyticsEventTracker analyticsEventTracker) {
        viewModelHost.analyticsEventTracker = analyticsEventTracker;
    }

    public static void injectViewModelFactory(ViewModelHost viewModelHost, ViewModelProvider.Factory factory) {
        viewModelHost.viewModelFactory = factory;
    }
}
