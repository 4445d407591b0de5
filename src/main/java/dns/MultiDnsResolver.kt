/*
 * Resolves host names for OkHttp by trying two DNS-over-HTTPS resolvers in turn and falling back
 * to the system resolver. Both resolvers are built at construction from the first two DnsHosts
 * entries and reach their endpoints through fixed bootstrap IP addresses. Each failed stage is
 * recorded with CrashReporter as its own exception type, so reports show where resolution broke
 * down.
 */
package dns

import app.dialogs.CrashReporter
import app.network2.DnsHosts

import com.prinelix.novel.app.exception.MultiDNSCustomException
import com.prinelix.novel.app.exception.MultiDNSEmptyAddressException
import com.prinelix.novel.app.exception.MultiDNSNoButSysResolvedException
import com.prinelix.novel.app.exception.MultiDNSNoResolverException
import com.prinelix.novel.app.exception.MultiDNSNotResolvedException
import com.prinelix.novel.app.exception.MultiDNSSystemException

import java.net.InetAddress

import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import okhttp3.dnsoverhttps.DnsOverHttps

class MultiDnsResolver(
    okHttpClient: OkHttpClient
) : Dns {
    /**
     * Order matters: the first resolver is always asked first and the second only when the first
     * returns nothing or throws. Literal IPs passed to getByName are parsed without a network
     * lookup.
     */
    private val resolvers = listOf(
        // google dns
        DnsOverHttps.Builder()
            .client(okHttpClient)
            .url("https://${DnsHosts.getHosts()[0]}".toHttpUrl())
            .bootstrapDnsHosts(
                InetAddress.getByName("8.8.8.8"),
                InetAddress.getByName("8.8.4.4")
            )
            .includeIPv6(true)
            .build(),

        // cloudflare dns
            DnsOverHttps.Builder()
                .client(okHttpClient)
                .url("https://${DnsHosts.getHosts()[1]}".toHttpUrl())
                .bootstrapDnsHosts(
                    // ipv4
                    InetAddress.getByName("1.1.1.1"),
                    InetAddress.getByName("1.0.0.1"),

                    // ipv6
                    InetAddress.getByName("2606:4700:4700::1111"),
                    InetAddress.getByName("2606:4700:4700::1001")
                )
                .includeIPv6(true)
                .build()
            )

    override fun lookup(hostname: String): List<InetAddress> {
        // Try each resolver in order
        resolvers.forEach { resolver ->
            try {
                // An empty result or an exception is recorded and the loop moves on to the next
                // resolver instead of failing the lookup.
                val addresses = resolver.lookup(hostname)
                if (addresses.isNotEmpty()) {
                    return addresses
                } else {
                    CrashReporter.recordThrowable(MultiDNSEmptyAddressException("DNS lookup empty for $hostname using resolver ${resolver.url}"))
                }
            } catch (e: Exception) {
                CrashReporter.recordThrowable(MultiDNSCustomException("DNS lookup failed for $hostname using resolver ${resolver.url}", e))
            }
        }
        // Reached only when every resolver came back empty or threw.
        if (resolvers.isEmpty()) {
            CrashReporter.recordThrowable(MultiDNSNoResolverException("DNS lookup not resolved for $hostname"))
        } else {
            CrashReporter.recordThrowable(MultiDNSNotResolvedException("DNS lookup not resolved for $hostname with dnsResolver size ${resolvers.size}"))
        }
        // If all else fails, try system DNS
        return try {

            // A non-empty system result is still recorded, marking lookups that only the fallback
            // resolved; a system failure returns an empty list rather than rethrowing.
            val sys = Dns.SYSTEM.lookup(hostname)
            if(sys.isNotEmpty()){
                CrashReporter.recordThrowable(MultiDNSNoButSysResolvedException("DNS system lookup resolved for $hostname"))
            }
            sys
        } catch (e: Exception) {
            CrashReporter.recordThrowable(MultiDNSSystemException("DNS system lookup failed for $hostname", e))
            emptyList()
        }
    }
}
