package com.prinelix.novel.app.shared.domain.usecases;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.data.repository.CommentRepository;

/**
 * Each get() returns a new CommentUseCase built from a freshly resolved CommentRepository.
 */
public final class PlaybackFactory implements ComponentFactory<CommentUseCase> {
	private final InjectProvider<CommentRepository> provider;

	public PlaybackFactory(InjectProvider<CommentRepository> provider) {
		this.provider = provider;
	}

	@Override
	public CommentUseCase get() {
		return newInstance(provider);
	}

	public static PlaybackFactory create(InjectProvider<CommentRepository> provider) {
		return new PlaybackFactory(provider);
	}

	public static CommentUseCase newInstance(InjectProvider<CommentRepository> provider) {
		return new CommentUseCase(provider.get());
	}
}
