/*
 * Strips a set of banned keys from a Bundle, using a key set loaded once from the settings object
 * that a0_2.u returns for FacebookSdk.getApplicationId(). initialize() fills the set through
 * fetchBannedParams and parseBannedParams. removeBannedParams does nothing until that set has
 * loaded non-empty. Each method first checks CrashReporter.isDisabled and hands any Throwable to
 * CrashReporter.handleException instead of letting it escape.
 */
package talterio.analytics;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.internal.a0_2;
import com.facebook.internal.s0_2;
import com.facebook.internal.w;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

import app.dialogs.CrashReporter;

public final class BannedParamsFilter {
    public static final BannedParamsFilter instance;
    private static HashSet bannedParams;
    private static boolean initialized;

    private BannedParamsFilter() {
    }

    public static final void initialize() {
        if (CrashReporter.isDisabled(BannedParamsFilter.class)) {
            return;
        }
        try {
            if (initialized) {
                return;
            }
            instance.fetchBannedParams();
            // The flag turns true only when at least one key was loaded, so an empty result leaves
            // it false and the next initialize() call fetches again.
            initialized = !bannedParams.isEmpty();
        } catch (Throwable th) {
            CrashReporter.handleException(th, BannedParamsFilter.class);
        }
    }

    private final void fetchBannedParams() {
        w settings;
        if (!CrashReporter.isDisabled(this)) {
            try {
                settings = a0_2.u(FacebookSdk.getApplicationId(), false);
                // With no settings object the set keeps its previous contents, which before any
                // load is the empty set made in the static block.
                if (settings != null) {
                    bannedParams = parseBannedParams(settings.b());
                }
            } catch (Throwable t) {
                CrashReporter.handleException(t, this);
            }
        }
    }

    private final HashSet parseBannedParams(JSONArray jsonArray) {
        if (!CrashReporter.isDisabled(this)) {
            try {
                try {
                    HashSet parsed = s0_2.m(jsonArray);
                    // A null result or a parse exception both yield an empty set, which keeps
                    // initialize() from marking the filter ready.
                    if (parsed == null) {
                        HashSet hashSet = new HashSet();
                        return hashSet;
                    }
                    return parsed;
                } catch (Exception e) {
                    HashSet hashSet2 = new HashSet();
                    return hashSet2;
                }
            } catch (Throwable t) {
                CrashReporter.handleException(t, this);
                return null;
            }
        }
        return null;
    }

    public static final void removeBannedParams(Bundle bundle) {
        if (!CrashReporter.isDisabled(BannedParamsFilter.class)) {
            try {
                if (initialized && bundle != null) {
                    // Collects the keys actually removed so they can be recorded in the bundle
                    // afterwards.
                    JSONArray jSONArray = new JSONArray();
                    Iterator it = bannedParams.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if (bundle.containsKey(key)) {
                            bundle.remove(key);
                            jSONArray.put(key);
                        }
                    }
                    // The marker is added only if something was removed, for example banned
                    // {"a","b"} and a bundle holding "a" and "c" loses "a" and gains
                    // "_bannedParams" = ["a"].
                    if (jSONArray.length() > 0) {
                        bundle.putString("_bannedParams", jSONArray.toString());
                    }
                }
            } catch (Throwable th) {
                CrashReporter.handleException(th, BannedParamsFilter.class);
            }
        }
    }

    static {
        BannedParamsFilter filter;
        filter = new BannedParamsFilter();
        instance = filter;
        // Gives the set a non-null empty value before initialize() runs.
        bannedParams = new HashSet();
    }
}
