/*
 * Settings for the wallet and referral feature, holding flags, images, text strings and redemption
 * rules read from JSON. Two getters treat zero as unset and substitute a default, because zero is
 * what a missing numeric key leaves: scale becomes 1.2 and the minimum redemption amount becomes
 * 100.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

public class StarRjModel {

    @SerializedName("is_wallet_enabled")
    private boolean isWalletEnabled;

    /**
     * The referral flag, kept separate from isWalletEnabled; isEnabled returns this one.
     */
    @SerializedName("is_star_rj_referral_enabled")
    private boolean isEnabled;

    @SerializedName("star_rj_rules_image")
    private String starRjRulesImage;

    @SerializedName("star_rj_image")
    private String starRjImage;

    @SerializedName("star_rj_title")
    private String title;

    @SerializedName("batua_text")
    private String batuaText;

    /**
     * Raw value; read it through getScale, which applies the default.
     */
    @SerializedName("rules_image_scale")
    private float scale;

    @SerializedName("star_rj_bano_text")
    private String starRjBanoText;

    @SerializedName("min_amount_redeem")
    private int minAmountRedeem;

    @SerializedName("redeem_wallet_text")
    private String redeemWalletText;

    @SerializedName("wallet_redemption_rule1")
    private String walletRedemptionRule1;

    @SerializedName("wallet_redemption_rule2")
    private String walletRedemptionRule2;

    @SerializedName("star_rj_rules_image_1")
    private String starRjRulesImage1;

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getTitle() {
        return title;
    }

    public String getBatuaText() {
        return batuaText;
    }

    /**
     * A scale of 0.0, whether absent or explicit, becomes 1.2, while 0.8 is returned unchanged, so
     * an explicit zero cannot be expressed.
     */
    public float getScale() {
        return scale == 0.0f ? 1.2f : scale;
    }

    public String getStarRjBanoText() {
        return starRjBanoText;
    }

    public String getStarRjImage() {
        return starRjImage;
    }

    public String getStarRjRulesImage1() {
        return starRjRulesImage1;
    }

    public String getStarRjRulesImage() {
        return starRjRulesImage;
    }

    /**
     * The same zero rule applies: a missing or 0 amount gives 100, while 50 returns 50.
     */
    public int getMinAmountRedeem() {
        return minAmountRedeem == 0 ? 100 : minAmountRedeem;
    }

    public String getRedeemWalletText() {
        return redeemWalletText;
    }

    public String getWalletRedemptionRule1() {
        return walletRedemptionRule1;
    }

    public String getWalletRedemptionRule2() {
        return walletRedemptionRule2;
    }

    public boolean isWalletEnabled() {
        return isWalletEnabled;
    }
}
