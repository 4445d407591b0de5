/*
 * Static Dagger member-injection helpers for BaseFragment: each writes one dependency, the view
 * model factory or the analytics tracker, into a package-private field that BaseFragment reads in
 * onCreateView or onCreate.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public abstract class BaseFragmentInjector implements MembersInjector<BaseFragment>{

    public static void injectViewModelFactory(BaseFragment baseFragment, ViewModelFactory viewModelFactory){
        baseFragment.viewModelFactory = viewModelFactory;
    }
    public static void injectAnalytics(BaseFragment baseFragment, AnalyticsEventTracker analyticsEventTracker){
        baseFragment.analyticsUseCase = analyticsEventTracker;
    }
}
