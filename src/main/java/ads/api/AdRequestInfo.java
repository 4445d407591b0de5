/*
 * Describes one ad request: publisher and app identity, user agent, advertising and tracking
 * settings, device, OS, language, carrier and network, screen width, height and orientation, plus
 * tags, extras and supported ad types. toJson serialises it, and getConfig looks up a value for an
 * ad type.
 */
package ads.api;

import com.fyber.inneractive.sdk.config.global.r;

import java.util.List;

import org.json.JSONObject;

public interface AdRequestInfo {
    String getPublisherId();

    String getAppId();

    String getAppVersion();

    String getUserAgent();

    List getTags();

    Boolean isLimitAdTrackingEnabled();

    String getAdvertisingId();

    String getDeviceModel();

    String getManufacturer();

    String getOsVersion();

    String getLanguage();

    String getCarrier();

    String getNetwork();

    String getBundleId();

    int getWidth();

    int getHeight();

    int getOrientation();

    List getExtras();

    List getSupportedAdTypes();

    JSONObject toJson();

    r getConfig(String adType);
}
