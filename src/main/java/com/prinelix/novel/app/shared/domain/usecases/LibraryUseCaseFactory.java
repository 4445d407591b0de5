package com.prinelix.novel.app.shared.domain.usecases;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.share.ConnectivityHelper;

/**
 * Builds a NetworkEventUseCase from an AnalyticsEventTracker and ConnectivityHelper, resolving both
 * providers on every get().
 */
public final class LibraryUseCaseFactory implements ComponentFactory<NetworkEventUseCase> {
	private final InjectProvider<AnalyticsEventTracker> useCaseProvider;

	private final InjectProvider<ConnectivityHelper> serviceProvider;

	public LibraryUseCaseFactory(InjectProvider<AnalyticsEventTracker> useCaseProvider,
			InjectProvider<ConnectivityHelper> serviceProvider) {
		this.useCaseProvider = useCaseProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public NetworkEventUseCase get() {
		return newInstance(useCaseProvider, serviceProvider);
	}

	public static LibraryUseCaseFactory create(InjectProvider<AnalyticsEventTracker> useCaseProvider,
			InjectProvider<ConnectivityHelper> serviceProvider) {
		return new LibraryUseCaseFactory(useCaseProvider, serviceProvider);
	}

	public static NetworkEventUseCase newInstance(InjectProvider<AnalyticsEventTracker> useCaseProvider,
			InjectProvider<ConnectivityHelper> serviceProvider) {
		// The tracker comes first and the services second, matching the constructor order.
		return new NetworkEventUseCase(useCaseProvider.get(), serviceProvider.get());
	}
}
