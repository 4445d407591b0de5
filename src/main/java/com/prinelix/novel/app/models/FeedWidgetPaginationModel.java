package com.prinelix.novel.app.models;

import serialization.BaseViewModel;
import serialization.JsonKey;

import java.io.Serializable;

/**
 * The boxed Boolean fields can be null when their keys are absent, so unboxing them needs a null
 * check.
 */
public class FeedWidgetPaginationModel implements Serializable {

    @BaseViewModel
    @JsonKey("status")
    int status;

    @JsonKey("is_login_required")
    private boolean isLoginRequired;

    @BaseViewModel
    @JsonKey("message")
    String message;

    @BaseViewModel
    @JsonKey("result")
    private WidgetModel result;

    @BaseViewModel
    @JsonKey("show_completion_widget")
    private boolean showCompletionWidget = true;

    @JsonKey("next_url")
    private String next_url;

    @JsonKey("prev_url")
    private String prev_url;

    @JsonKey("is_referral_enabled")
    private Boolean isReferralEnabled;

    @JsonKey("image_url")
    private String headerImageUrl;

    @JsonKey("show_in_app_review")
    public Boolean showInAppReview;

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getNextUrl() {
        return next_url;
    }

    public Boolean getReferralEnabled() {
        // Returns null, not false, when the key is missing.
        return isReferralEnabled;
    }

    public WidgetModel getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLoginRequired() {
        return isLoginRequired;
    }

    public boolean isShowCompletionWidget() {
        return showCompletionWidget;
    }
}
