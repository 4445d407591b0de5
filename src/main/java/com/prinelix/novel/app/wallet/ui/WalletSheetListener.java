package com.prinelix.novel.app.wallet.ui;

/**
 * What a wallet sheet tells its host: the recharge result, a login request, a reload after the
 * coins changed, an unlock toggled. Each host handles the ones it shows.
 */
public interface WalletSheetListener {
    default void onResult(boolean rechargeFlag) {}

    default void onLogin() {}

    default void onReloadRequested() {}

    default void onToggled(boolean enabled) {}
}
