/*
 * Supplies a fixed two-entry list of DNS-over-HTTPS query endpoints, built once when the class
 * loads and shared by every caller.
 */
package app.network2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class DnsHosts {

    // DNS-over-HTTPS resolver endpoints
    private static final List hosts = CollectionsKt.listOf(new String[]{
            "dns.google/dns-query",
            "cloudflare-dns.com/dns-query"});

    public static final List getHosts() {
        return hosts;
    }
}
