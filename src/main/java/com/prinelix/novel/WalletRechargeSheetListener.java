/*
 * Listens to the login sheet opened from the wallet recharge sheet. Success or cancel sends the
 * activity back, and confirming closes both sheets and starts login tagged with the wallet
 * recharge sheet source.
 */
package com.prinelix.novel;

import app.wallet.ui.LoginUnlockSheet;

class WalletRechargeSheetListener implements LoginUnlockSheet.Listener {
    final WalletSheetCallback walletSheetCallback;
    final LoginUnlockSheet loginUnlockSheet;

    WalletRechargeSheetListener(WalletSheetCallback walletSheetCallback, LoginUnlockSheet loginUnlockSheet) {
        this.walletSheetCallback = walletSheetCallback;
        this.loginUnlockSheet = loginUnlockSheet;
    }

    @Override
    public void onResult(boolean success) {
        // A failed result leaves the screen as it is.
        if (success) {
            walletSheetCallback.feedActivity.onBackPressed();
        }
    }

    @Override
    public void onConfirm() {
        // Close both the recharge sheet and the login sheet before opening login
        walletSheetCallback.walletRechargeSheet.dismissAllowingStateLoss();
        loginUnlockSheet.dismiss();
        walletSheetCallback.feedActivity.launchLogin("wallet_recharge_sheet", null, "wallet_recharge_sheet");
    }

    @Override
    public void onCancel() {
        // Cancel closes only the login sheet before going back.
        loginUnlockSheet.dismiss();
        walletSheetCallback.feedActivity.onBackPressed();
    }
}
