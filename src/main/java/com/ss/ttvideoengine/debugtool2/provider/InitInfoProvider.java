/*
 * Builds the initialization page of the debug tool. The constructor lays out four groups of rows:
 * SDK versions, license, media data loader and AppLog. Each group is opened by an entry built with
 * the (1, title) constructor, and the constructor then calls update. The version rows are read
 * once by reflection and are never touched by update. The other rows are kept in fields so update
 * can refresh them from LicenseManager, the data loader and AppLog. update resets the error count,
 * lets each refresh step add to it, and ends with doUpdate so the adapter is notified at most
 * once.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.pandora.ttlicense2.License;
import com.pandora.ttlicense2.LicenseManager;
import com.ss.ttvideoengine.BaseAppInfo;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.utils.Utils;

import java.lang.reflect.Field;
import java.util.List;

import appinfo.BaseViewModel;
import app.analytics5.AppLogLoader;

/**
 * 初始化信息
 */
public class InitInfoProvider extends BasicProvider {
    private DebugInfo mLicenseCheck;
    private DebugInfo mLicenseID;
    private DebugInfo mLicenseVersion;
    private DebugInfo mLicenseType;
    private DebugInfo mLicenseFeatures;
    private DebugInfo mLicenseExpire;

    private DebugInfo mMDLInit;
    private DebugInfo mMDCachePath;
    private DebugInfo mMDLCacheLimit;

    private DebugInfo mUseAppLog;
    private DebugInfo mAppId;
    private DebugInfo mDeviceId;
    private DebugInfo mChannel;
    private DebugInfo mDeviceInfo;

    public InitInfoProvider(Context mContext) {
        super(mContext);
        // The order of the init calls fixes the order of the groups in mData.
        initSdkVersion();
        initLicenseInfo();
        initMDLInfo();
        initAppLogInfo();
        // update must come after the init methods, because the refresh steps call setError on
        // mLicenseCheck and mMDLInit and would throw while those fields are still null.
        update();
    }

    private void initAppLogInfo() {
        // The group entry goes in first, and the rows follow in the order they are added here.
        mData.add(new DebugInfo(1, getString(R.string.applog_info)));
        mUseAppLog = new DebugInfo(getString(R.string.use_applog));
        mAppId = new DebugInfo(getString(R.string.app_id));
        mDeviceId = new DebugInfo(getString(R.string.device_id));
        mChannel = new DebugInfo(getString(R.string.channel));
        mDeviceInfo = new DebugInfo(getString(R.string.device_info));

        mData.add(mUseAppLog);
        mData.add(mAppId);
        mData.add(mDeviceId);
        mData.add(mChannel);
        mData.add(mDeviceInfo);
    }

    private void initLicenseInfo() {
        mData.add(new DebugInfo(1, getString(R.string.license_info)));
        mLicenseCheck   = new DebugInfo(getString(R.string.license_check));
        mLicenseID      = new DebugInfo(getString(R.string.license_id));
        mLicenseVersion = new DebugInfo(getString(R.string.license_version));
        mLicenseType    = new DebugInfo(getString(R.string.license_type));
        mLicenseFeatures = new DebugInfo(getString(R.string.license_features));
        mLicenseExpire  = new DebugInfo(getString(R.string.license_expire));
        mData.add(mLicenseCheck);
        mData.add(mLicenseID);
        mData.add(mLicenseVersion);
        mData.add(mLicenseType);
        mData.add(mLicenseFeatures);
        mData.add(mLicenseExpire);
    }

    private void initMDLInfo() {
        mData.add(new DebugInfo(1, getString(R.string.mdl_info)));
        mMDLInit        = new DebugInfo(getString(R.string.mdl_init));
        mMDCachePath    = new DebugInfo(getString(R.string.cache_path));
        mMDLCacheLimit  = new DebugInfo(getString(R.string.cache_size_limit));
        mData.add(mMDLInit);
        mData.add(mMDCachePath);
        mData.add(mMDLCacheLimit);
    }

    private void initSdkVersion() {
        mData.add(new DebugInfo(1, getString(R.string.sdk_version)));
        // Each BuildConfig class is loaded by name, so a library that is absent from the classpath
        // only drops its row instead of failing construction.
        setSDKVersion("com.pandora.common.BuildConfig", "TTSDK_VERSION_NAME",
                getString(R.string.ttsdk_version));
        setSDKVersion("com.ss.ttvideoengine.BuildConfig", "VERSION_NAME",
                getString(R.string.engine_version));
        setSDKVersion("com.ss.ttm.port.BuildConfig", "VERSION_NAME",
                getString(R.string.player_version));
        setSDKVersion("com.ss.mediakit.medialoader.BuildConfig", "VERSION_NAME",
                getString(R.string.mdl_version));
        // Read by a direct call rather than reflection, and added without a field, so update never
        // refreshes it.
        mData.add(new DebugInfo(getString(R.string.applog_version), AppLog.getSdkVersion()));
    }

    private void setSDKVersion(String buildConfigClass, String versionFieldName, String versionText) {
        try {
            // Reads a public static field, so get ignores its argument; the cast assumes a String.
            // Any failure (class or field not found, wrong type) is caught and logged, and no row
            // is added.
            Class<?> buildClass = Class.forName(buildConfigClass);
            Field versionField = buildClass.getField(versionFieldName);
            mData.add(new DebugInfo(versionText, (String) versionField.get(buildClass)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAppLogInfo() {
        // Values are read from static state on every update, so an id or channel set after
        // construction appears on the next refresh.
        updateInfo(mUseAppLog, String.valueOf(AppLogLoader.isAppLogAvailable()));
        updateInfo(mAppId, BaseViewModel.getAppId());
        updateInfo(mDeviceId, TTVideoEngine.getDeviceID());
        updateInfo(mChannel, BaseAppInfo.mAppChannel);
        updateInfo(mDeviceInfo, Build.MODEL);
    }

    private void updateLicenseInfo() {
        // Any check result other than 1 flags the row as an error and adds one to mErrorNum.
        int auth = LicenseManager.getInstance().checkSDKAuth("vod_play");
        updateInfo(mLicenseCheck, Utils.getLicenseResult(mContext, auth));
        mLicenseCheck.setError(auth != 1);
        if(auth != 1) {
            mErrorNum ++;
        }

        String ver = LicenseManager.getInstance().getSDKEdition("vod_play");
        updateInfo(mLicenseVersion, ver);

        List<String> licenseIds = LicenseManager.getInstance().getLoadedLicenseIds();
        // Only the first loaded license id is shown. With none loaded, or with no license for that
        // id, the ID, type, features and expiry rows keep their earlier values.
        if(licenseIds.size() > 0) {
            String id = licenseIds.get(0);
            updateInfo(mLicenseID, id);
            License license = LicenseManager.getInstance().getLicense(id);
            if(license != null) {
                String type = Utils.getLicenseType(mContext, license.getType());
                updateInfo(mLicenseType, type);

                License.Module playModule = null;
                // There is no break, so if several modules share the name, the last one wins.
                for(License.Module module: license.getModules()) {
                    if(TextUtils.equals(module.getName(), "vod_play"))
                        playModule = module;
                }

                if(playModule != null) {
                    License.Module[] modules = playModule.getFeatures();
                    StringBuilder featureBuilder = new StringBuilder();
                    // The separator goes between names but not after the last one. For features A,
                    // B and C the result is "A、B、C": at i = 2, length - 1 equals i, so nothing is
                    // appended after C.
                    for(int i = 0; i < modules.length; i++) {
                        featureBuilder.append(modules[i].getName());
                        if(modules.length -1 > i) {
                            featureBuilder.append("、");
                        }
                    }
                    updateInfo(mLicenseFeatures, featureBuilder.toString());

                    long timestamp = playModule.getExpireTime();
                    updateInfo(mLicenseExpire, Utils.timestamp2Date(timestamp));
                }
            }
        }
    }

    private void updateMDLInfo() {
        // A loader that is not running shows the fail text, is flagged as an error, and counts as
        // one error.
        boolean isRunning = DataLoaderHelper.getDataLoader().isRunning();
        updateInfo(mMDLInit, getString(isRunning ? R.string.success: R.string.fail));
        mMDLInit.setError(!isRunning);
        if(!isRunning) mErrorNum++;

        // 缓存路径
        String filePath = DataLoaderHelper.getDataLoader().getStringValue(0);
        updateInfo(mMDCachePath, filePath);

        // 缓存大小上限
        int cacheSize = DataLoaderHelper.getDataLoader().getIntValue(1);
        updateInfo(mMDLCacheLimit, Utils.getSizeString(cacheSize));
    }

    @Override
    public String geTitle() {
        return getString(R.string.title_init);
    }

    @Override
    public void update() {
        // The count is reset first because the license and loader steps only increment it; without
        // the reset each refresh would add to the previous total.
        mErrorNum = 0;
        updateLicenseInfo();
        updateMDLInfo();
        updateAppLogInfo();
        // Notifies the adapter once for the whole refresh, and only if some updateInfo call set
        // the dirty flag.
        doUpdate();
    }
}
