/*
 * Dagger factory for NetworkEventUseCase, combining an AnalyticsEventTracker with a
 * ConnectivityHelper. The constructor and the static create() only store the providers. get()
 * delegates to newInstance, which can also be called directly with any pair of providers.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.share.ConnectivityHelper;

/**
 * Builds a NetworkEventUseCase from an AnalyticsEventTracker and ConnectivityHelper, resolving both
 * providers on every get().
 */
public final class LibraryUseCaseFactory implements Factory<NetworkEventUseCase> {
	private final Provider<AnalyticsEventTracker> useCaseProvider;

	private final Provider<ConnectivityHelper> serviceProvider;

	public LibraryUseCaseFactory(Provider<AnalyticsEventTracker> useCaseProvider,
			Provider<ConnectivityHelper> serviceProvider) {
		this.useCaseProvider = useCaseProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public NetworkEventUseCase get() {
		return newInstance(useCaseProvider, serviceProvider);
	}

	public static LibraryUseCaseFactory create(Provider<AnalyticsEventTracker> useCaseProvider,
			Provider<ConnectivityHelper> serviceProvider) {
		return new LibraryUseCaseFactory(useCaseProvider, serviceProvider);
	}

	public static NetworkEventUseCase newInstance(Provider<AnalyticsEventTracker> useCaseProvider,
			Provider<ConnectivityHelper> serviceProvider) {
		// The tracker is resolved before the helper and passed first, matching the order of the
		// NetworkEventUseCase constructor.
		return new NetworkEventUseCase(useCaseProvider.get(), serviceProvider.get());
	}
}
