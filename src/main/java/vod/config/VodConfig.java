/*
 * Static getters that return fixed string literals for credentials, scope, region and two API host
 * names. There is no state or lookup, so every call returns the same value.
 */
package vod.config;

public abstract class VodConfig {

    public static String getAccessKeyId() {
        return "";
    }

    public static String getSecretAccessKey() {
        return "";
    }

    public static String getScope() {
        return "GLOBAL";
    }

    public static String getRegion() {
        return "singapore";
    }


    public static String getApiHost() {
        return "vod.byteplusapi.com";
    }

    public static String getSettingsHost() {
        return "vod-settings.byteplusvod.com";
    }
}
