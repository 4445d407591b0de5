/*
 * Describes one user as read by Gson: identity, contact and image fields, flags for verification,
 * age, VIP and wallet state, social links, author tier, badges, stats, and the user's stories and
 * shows. It also reports a view type for list display and can be passed on through Java
 * serialization. Most members are plain accessors. The logic sits in getFullName, which cleans the
 * stored name, and in getTabsCount with showsAvailable and storiesAvailable, which count the
 * non-empty content lists.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import com.prinelix.novel.app.common.base.ViewTypeItem;

import java.io.Serializable;
import java.util.List;

public class UserModel extends Data implements Serializable, ViewTypeItem {


    @SerializedName(value = "uid")
    private String uid;

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "phone_number")
    private String phoneNumber;

    @SerializedName(value = "image_url")
    private String imageUrl;

    @SerializedName(value = "access_token")
    private String accessToken;

    @SerializedName(value = "audited")
    private boolean audited;

    @SerializedName(value = "is_verified")
    private boolean isVerified;

    @SerializedName(value = "firstname")
    private String firstName;

    @SerializedName(value = "lastname")
    private String lastName;

    @SerializedName(value = "fullname")
    private String fullName;

    @SerializedName(value = "is_adult")
    private boolean isAdult;

    @SerializedName(value = "dob")
    private String dob;

    /**
     * Starts at -1, and the no-arg constructor that Gson uses keeps that value, so a reply without
     * "age" leaves -1 rather than 0. The five- and two-argument constructors also leave -1, which
     * lets callers tell a missing age from a real one.
     */
    @SerializedName(value = "age")
    private int age = -1;

    @SerializedName(value = "gender")
    private String gender;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "badge_url")
    private String badgeUrl;

    /**
     * Parsed as an int, so the JSON value must be numeric; a true or false here would not parse.
     * isPrime() hands back the raw number.
     */
    @SerializedName(value = "is_prime")
    private int isPrime;

    @SerializedName(value = "is_vip")
    private boolean isVip;

    @SerializedName(value = "conver_image_url")
    private String coverImage;

    @SerializedName(value = "insta_url")
    private String instaUrl;

    @SerializedName(value = "fb_url")
    private String fbUrl;

    @SerializedName(value = "at_least_one_upload")
    private String atLeastOneUpload;

    @SerializedName(value = "fb_id")
    private String fbId;

    /**
     * Read from "stories"; together with shows, it decides how many content tabs getTabsCount
     * reports.
     */
    @SerializedName(value = "stories")
    private List<StoryModel> storyModelList;

    @SerializedName(value = "shows")
    private List<StoryModel> shows;

    /**
     * Set from "is_self"; both isCurrentUser() and IsCurrentUser() return it.
     */
    @SerializedName(value = "is_self")
    private boolean isCurrentUser;

    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "branch_deeplink")
    private String branchDeeplink;

    @SerializedName(value = "create_time")
    private String createdTime;

    @SerializedName(value = "referral_date")
    private String referralDate;

    @SerializedName(value = "referral_enable")
    private boolean isReferralEnable;

    @SerializedName(value = "is_wallet_enable")
    private boolean isWalletEnable;

    @SerializedName(value = "is_blocked")
    private boolean blocked;

    @SerializedName(value = "cover_image_s3_unique_key")
    private String newCoverS3key;

    @SerializedName(value = "image_s3_unique_key")
    private String newProfileS3Key;

    @SerializedName(value = "is_subscribed")
    private boolean isFollowed;

    /**
     * Accepts "creator_tier" on input as well as "author_tier"; Gson writes it back as
     * "author_tier". If both keys appear, the one parsed last wins.
     */
    @SerializedName(alternate = "creator_tier", value = "author_tier")
    private String authorTier;

    @SerializedName(value = "author_tier_badge_url")
    private String authorTierBadgeUrl;

    @SerializedName(value = "badges")
    private List<UserProfileBadgeModel> userBadges;

    @SerializedName(value = "stats")
    private UserStats userStats;

    @SerializedName(value = "bio")
    private String bio;

    @SerializedName(value = "username")
    private String userName;

    /**
     * Transient, so neither Gson nor Java serialization stores it. New instances start at 18.
     * After Java deserialization it reads 0, because field initializers of a Serializable class do
     * not run then, so setViewType has to be called again if the value matters.
     */
    private transient int viewType = 18;

    /**
     * Reports the stored view type, which is 18 unless setViewType changed it.
     */
    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * Gson uses this constructor, which is what lets the age and viewType initializers apply to
     * parsed instances.
     */
    public UserModel() {

    }


    /**
     * The only constructor that sets age; the others leave it at -1.
     */
    public UserModel(String uid, String fullName, String gender, String language, String dob, int age) {
        this.uid = uid;
        this.fullName = fullName;
        this.gender = gender;
        this.language = language;
        this.dob = dob;
        this.age = age;
    }

    public UserModel(String uid, String fullName, String gender, String language, String dob) {
        this.uid = uid;
        this.fullName = fullName;
        this.gender = gender;
        this.language = language;
        this.dob = dob;
    }

    /**
     * Sets only the id and the name. Every other field keeps its default, with age at -1 and
     * viewType at 18.
     */
    public UserModel(String uid, String fullName) {
        this.uid = uid;
        this.fullName = fullName;
    }

    public boolean IsCurrentUser() {
        return isCurrentUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getAge() {
        return age;
    }

    public String getAtLeastOneUpload() {
        return atLeastOneUpload;
    }

    public String getAuthorTier() {
        return authorTier;
    }

    public String getAuthorTierBadgeUrl() {
        return authorTierBadgeUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBio() {
        return bio;
    }

    public String getBranchDeeplink() {
        return branchDeeplink;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFbId() {
        return fbId;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Never returns null: a null name gives "". Otherwise it trims leading and trailing whitespace
     * and drops each "\n" with nothing in its place, so "  Ana\nLee " becomes "AnaLee". A "\r" in
     * the middle is kept. The stored field is not changed, and setFullName stores its input as is.
     */
    public String getFullName() {
        if (fullName == null) {
            return "";
        }
        return fullName.trim().replace("\n", "");
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInstaUrl() {
        return instaUrl;
    }

    /**
     * Backed by the "is_subscribed" key.
     */
    public boolean getIsFollowed() {
        return isFollowed;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNewCoverS3key() {
        return newCoverS3key;
    }

    public String getNewProfileS3Key() {
        return newProfileS3Key;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferralDate() {
        return referralDate;
    }

    public List<StoryModel> getShows() {
        return shows;
    }

    public List<StoryModel> getStoryModelList() {
        return storyModelList;
    }

    /**
     * Counts one tab for a non-empty shows list and one for a non-empty stories list, so the
     * result is 0 to 2. For example, two shows and a null stories list give 1 + 0 = 1.
     */
    public int getTabsCount() {
        int tabCount;
        tabCount = showsAvailable() ? 1 : 0;
        tabCount += storiesAvailable() ? 1 : 0;
        return tabCount;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public List<UserProfileBadgeModel> getUserBadges() {
        return userBadges;
    }

    public String getUserName() {
        return userName;
    }

    public UserStats getUserStats() {
        return userStats;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isAudited() {
        return audited;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public int isPrime() {
        return isPrime;
    }

    public boolean isReferralEnable() {
        return isReferralEnable;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isWalletEnable() {
        return isWalletEnable;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAtLeastOneUpload(String atLeastOneUpload) {
        this.atLeastOneUpload = atLeastOneUpload;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void setAuthorTier(String authorTier) {
        this.authorTier = authorTier;
    }

    public void setAuthorTierBadgeUrl(String authorTierBadgeUrl) {
        this.authorTierBadgeUrl = authorTierBadgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBranchDeeplink(String branchDeeplink) {
        this.branchDeeplink = branchDeeplink;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstaUrl(String instaUrl) {
        this.instaUrl = instaUrl;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNewCoverS3key(String newCoverS3key) {
        this.newCoverS3key = newCoverS3key;
    }

    public void setNewProfileS3Key(String newProfileS3Key) {
        this.newProfileS3Key = newProfileS3Key;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferralDate(String referralDate) {
        this.referralDate = referralDate;
    }

    public void setReferralEnable(boolean referralEnable) {
        isReferralEnable = referralEnable;
    }

    /**
     * Replacing the list changes showsAvailable and therefore getTabsCount.
     */
    public void setShows(List<StoryModel> stories) {
        this.shows = stories;
    }

    public void setStoryModelList(List<StoryModel> storyModelList) {
        this.storyModelList = storyModelList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserBadges(List<UserProfileBadgeModel> userBadges) {
        this.userBadges = userBadges;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStats(UserStats userStats) {
        this.userStats = userStats;
    }

    public void setVerified(boolean verified) {
        this.isVerified = verified;
    }

    /**
     * The value is not serialized, so it lasts only as long as this instance.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setWalletEnable(boolean walletEnable) {
        isWalletEnable = walletEnable;
    }

    /**
     * False for a null or an empty list, so callers can test this before indexing into getShows().
     */
    public boolean showsAvailable() {
        return shows != null && shows.size() > 0;
    }

    /**
     * Same null-or-empty check for the stories list.
     */
    public boolean storiesAvailable() {
        return storyModelList != null && storyModelList.size() > 0;
    }

}
