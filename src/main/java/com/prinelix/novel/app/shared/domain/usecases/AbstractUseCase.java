package com.prinelix.novel.app.shared.domain.usecases;

/**
 * Declares no state or abstract methods; subclasses get only the no-arg constructor.
 */
public abstract class AbstractUseCase {

    public AbstractUseCase() {
    }
}
