/*
 * Sets the user use case field of a ContentViewModel; ContentViewModelFactory calls it after
 * construction.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import dagger.MembersInjector;

public abstract class ContentInjector implements MembersInjector {
     public static void injectUseCase(ContentViewModel loader, UserUseCase useCase) {
        loader.userUseCase2 = useCase;
    }
}
