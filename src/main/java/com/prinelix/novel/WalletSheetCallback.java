/*
 * Handles the wallet recharge sheet's events for FeedActivity: a positive result sends the
 * activity back, and a login request opens a login sheet whose listener can reach this activity
 * and the recharge sheet.
 */
package com.prinelix.novel;

import androidx.fragment.app.FragmentManager;

import app.wallet.ui.LoginUnlockSheet;
import app.wallet.ui.WalletRechargeSheet;
import com.prinelix.novel.app.wallet.ui.WalletSheetListener;

class WalletSheetCallback implements WalletSheetListener {
    final FeedActivity feedActivity;
    final WalletRechargeSheet walletRechargeSheet;

    WalletSheetCallback(FeedActivity feedActivity, WalletRechargeSheet walletRechargeSheet) {
        this.feedActivity = feedActivity;
        this.walletRechargeSheet = walletRechargeSheet;
    }

    @Override
    public void onResult(boolean rechargeFlag) {
        if (rechargeFlag) {
            feedActivity.onBackPressed();
        }
    }

    @Override
    public void onLogin() {
        FragmentManager fm = feedActivity.getSupportFragmentManager();
        LoginUnlockSheet loginUnlockSheet = LoginUnlockSheet.Companion.newInstance(fm);
        // If newInstance returns null, no listener is attached and login goes no further here.
        if (loginUnlockSheet != null) {
            loginUnlockSheet.setListener(new WalletRechargeSheetListener(this, loginUnlockSheet));
        }
    }
}
