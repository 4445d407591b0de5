package app.network;

import android.net.Uri;

import app.config.AppConfig;
import app.config.LanguageConfigs;
import buildinfo.BuildValues;
import com.prinelix.novel.app.shared.CommonLib;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Builder class for constructing API URLs
 */
public abstract class ApiUrlBuilder {
    
    /**
     * Creates a base Uri.Builder for API URLs
     * @return Uri.Builder with common configuration
     */
    public static Uri.Builder createBaseUriBuilder() {
        Uri.Builder builder = new Uri.Builder();
        // Every call sets the shared serverConfig.httpScheme: "https" for the app's own API root,
        // plain "http" when the base-URL setting points the app at a server on this machine.
        String baseUrl = BuildValues.getBaseUrl();
        String baseHost = baseUrl == null ? null : Uri.parse("http://" + baseUrl).getHost();
        boolean localServer = "localhost".equalsIgnoreCase(baseHost) || "127.0.0.1".equals(baseHost);
        CommonLib.serverConfig.httpScheme = localServer ? "http" : "https";
        
        if (LanguageConfigs.isLanguageSet) {
            builder.scheme(CommonLib.serverConfig.httpScheme).authority(AppConfig.baseTitle);
        } else {
            builder.scheme(CommonLib.serverConfig.httpScheme).authority(CommonLib.serverConfig.comicsApiRoot);
        }
        
        // Decode percent-encoded characters in the built URL
        try {
            // This string round trip undoes percent-escapes that Uri.Builder added, such as %2F,
            // before the URL is reparsed.
            String url = builder.toString();
            url = URLDecoder.decode(url, "UTF-8");
            builder = Uri.parse(url).buildUpon();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this catch block is never reached.
            e.printStackTrace();
        }
        
        return builder;
    }
    
    /**
     * Gets the URL for batch events endpoint
     * @return String URL for batch events
     */
    public static String getBatchEventsUrl() {
        return createBaseUriBuilder() + "/events/batch";
    }
}
