/*
 * Dagger factory that wraps a CommentRepository provider and builds a new CommentUseCase on each
 * get(), resolving the provider only then. create() and the constructor just store the provider.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.data.repository.CommentRepository;

public final class PlaybackFactory implements Factory<CommentUseCase> {
	private final Provider<CommentRepository> provider;

	public PlaybackFactory(Provider<CommentRepository> provider) {
		this.provider = provider;
	}

	@Override
	public CommentUseCase get() {
		return newInstance(provider);
	}

	public static PlaybackFactory create(Provider<CommentRepository> provider) {
		return new PlaybackFactory(provider);
	}

	public static CommentUseCase newInstance(Provider<CommentRepository> provider) {
		return new CommentUseCase(provider.get());
	}
}
