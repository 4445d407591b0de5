/*
 * Request body for registering a device, with two constructors for two payload shapes. One carries
 * the push, notification and ad identifiers plus the app version. The other carries profile
 * details: name, language, gender and date of birth. Both set deviceId and osVersion, and any
 * field a constructor skips keeps its default of null or zero.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

public class PostDeviceRegisterModel {

    @SerializedName(value = "device_id")
    private String deviceId;

    /**
     * Zero until setAge is called, since neither constructor takes an age.
     */
    @SerializedName(value = "age")
    private int age;

    @SerializedName(value = "language")
    private String selectedLanguage;

    @SerializedName(value = "gender")
    private String selectedGender;

    @SerializedName(value = "fullname")
    private String userFullName;

    @SerializedName(value = "dob")
    private String dob;

    /**
     * Neither constructor sets create_time, so it is 0 unless setCreateTime runs before sending.
     */
    @SerializedName(value = "create_time")
    private long createTime;

    @SerializedName(value = "app_version_code")
    private String appVersion;

    @SerializedName(value = "os_version")
    private int osVersion;

    @SerializedName(value = "firebase_registration_token")
    private String fcmToken;

    @SerializedName(value = "one_signal_id")
    private String oneSignalId;

    @SerializedName(value = "ad_id")
    private String adId;

    /**
     * Identifier shape: the profile fields, age and createTime stay unset, and the mobileNumber
     * argument is not stored in any field.
     */
    public PostDeviceRegisterModel(String deviceId, String fcmToken, String oneSignalId, String adId, String appVersion, String mobileNumber, int osVersion) {
        this.deviceId = deviceId;
        this.fcmToken = fcmToken;
        this.oneSignalId = oneSignalId;
        this.adId = adId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    /**
     * Profile shape: fcmToken, oneSignalId, adId and appVersion stay null, so getFcmToken and
     * getAdId return null here unless setAdId is called.
     */
    public PostDeviceRegisterModel(String deviceId, String userFullName, String selectedLanguage, String selectedGender, String dob, int osVersion) {
        this.deviceId = deviceId;
        this.selectedGender = selectedGender;
        this.selectedLanguage = selectedLanguage;
        this.userFullName = userFullName;
        this.dob = dob;
        this.osVersion = osVersion;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }
}
