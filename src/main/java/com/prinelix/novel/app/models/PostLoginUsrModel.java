/*
 * Login request body. The constructor copies the caller's identity and account fields. It then
 * fills language, date of birth, full name and gender from the values CommonLib returns at
 * construction time. The true_* fields and the referrer are not constructor arguments, so callers
 * set them through setters before serialization.
 */
package com.prinelix.novel.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.prinelix.novel.app.shared.CommonLib;

public class PostLoginUsrModel {

    @SerializedName(value = "dp_url")
    private String dpUrl;

    @SerializedName(value = "email")
    private String email;

    /**
     * Filled from the firebaseUid argument but sent under the "firebase_token" key.
     */
    @SerializedName(value = "firebase_token")
    private String firebaseUid;

    @SerializedName(value = "display_name")
    private String displayName;

    @SerializedName(value = "phone_number")
    private String phone;

    @SerializedName(value = "type")
    private String type;


    /**
     * The four true_* fields are set only by their setters and are null otherwise.
     */
    @SerializedName(value = "true_algo")
    private String trueCallerAlgorithm;

    @SerializedName(value = "true_payload")
    private String trueCallerPayload;

    @SerializedName(value = "true_sign")
    private String trueCallerSignature;

    @SerializedName(value = "true_version")
    private String trueCallerVersion;

    /**
     * Held as referee, sent as "referrer"; null until setReferee is called.
     */
    @SerializedName(value = "referrer")
    private String referee;

    @SerializedName(value = "country_code")
    private String countryCode;

    @SerializedName(value = "account_kit_token")
    private String accountKitId;

    @SerializedName(value = "account_kit_access_token")
    private String accountKitAccessToken;

    @SerializedName(value = "installation_medium")
    private String installationMedium;

    @SerializedName(value = "dob")
    private String dob;

    @SerializedName(value = "gender")
    private String gender;

    @SerializedName(value = "fullname")
    private String fullname;

    @SerializedName(value = "language")
    private String language;

    public PostLoginUsrModel(String dpUrl, String email, String firebaseUid, String displayName, String phone, String type, String accountKitId, String accountKitAccessToken, String countryCode, String installationMedium) {
        this.dpUrl = dpUrl;
        this.email = email;
        this.firebaseUid = firebaseUid;
        this.displayName = displayName;
        this.phone = phone;
        this.type = type;
        this.countryCode = countryCode;
        this.accountKitId=accountKitId;
        this.installationMedium=installationMedium;
        this.accountKitAccessToken=accountKitAccessToken;

        // Language is copied unconditionally, so a null from CommonLib is stored as null. The next
        // three values are copied only when TextUtils.isEmpty is false, which means a null or ""
        // from CommonLib leaves that field null rather than "".
        setLanguage(CommonLib.getSelectedLanguage());
        // Each CommonLib getter is called twice, once for the check and once for the value, so the
        // stored value is the second call's result.
        if (!TextUtils.isEmpty(CommonLib.getDob()))
            setDob(CommonLib.getDob());

        // Full name comes from CommonLib.getFillName.
        if (!TextUtils.isEmpty(CommonLib.getFillName()))
            setFullname(CommonLib.getFillName());

        if (!TextUtils.isEmpty(CommonLib.getGender()))
            setGender(CommonLib.getGender());

    }

    public void setTrueCallerAlgorithm(String trueCallerAlgorithm) {
        this.trueCallerAlgorithm = trueCallerAlgorithm;
    }

    public void setTrueCallerPayload(String trueCallerPayload) {
        this.trueCallerPayload = trueCallerPayload;
    }

    public void setTrueCallerSignature(String trueCallerSignature) {
        this.trueCallerSignature = trueCallerSignature;
    }

    public void setTrueCallerVersion(String trueCallerVersion) {
        this.trueCallerVersion = trueCallerVersion;
    }

    public String getEmail() {
        return email;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }
}
