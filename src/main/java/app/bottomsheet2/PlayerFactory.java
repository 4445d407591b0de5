package app.bottomsheet2;

import app.bottomsheet.BottomSheetItemFactory;
import br.a_2;
import oq.c_2;

/**
 * Each get() builds a new view model, so instances are never shared between calls.
 */
public final class PlayerFactory implements c_2 {
    private final a_2 provider;

    public PlayerFactory(a_2 injectProvider) {
        this.provider = injectProvider;
    }

    public static PlayerFactory create(a_2 injectProvider) {
        return new PlayerFactory(injectProvider);
    }

    @Override
    public BottomSheetOptionsViewModel get() {
        return provide(this.provider);
    }

    public static BottomSheetOptionsViewModel provide(a_2 injectProvider) {
        // Throws ClassCastException if the provider returns something other than a
        // BottomSheetItemFactory.
        return new BottomSheetOptionsViewModel((BottomSheetItemFactory) injectProvider.get());
    }
}
