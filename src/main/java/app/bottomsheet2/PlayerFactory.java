/*
 * Dagger factory that builds a BottomSheetOptionsViewModel from the provider it holds, casting
 * what that provider yields to BottomSheetItemFactory. Both get and the static provide create a
 * new view model on every call, and nothing is cached.
 */
package app.bottomsheet2;

import app.bottomsheet.BottomSheetItemFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerFactory implements Factory<BottomSheetOptionsViewModel> {
    private final Provider provider;

    public PlayerFactory(Provider injectProvider) {
        this.provider = injectProvider;
    }

    public static PlayerFactory create(Provider injectProvider) {
        return new PlayerFactory(injectProvider);
    }

    @Override
    public BottomSheetOptionsViewModel get() {
        return provide(this.provider);
    }

    public static BottomSheetOptionsViewModel provide(Provider injectProvider) {
        // If the provider yields anything other than a BottomSheetItemFactory, the cast throws
        // ClassCastException.
        return new BottomSheetOptionsViewModel((BottomSheetItemFactory) injectProvider.get());
    }
}
