/*
 * Verifies MACs with a shared secret. Once the criticalHeaders check passes, it computes
 * expectedHMAC with s.a from h() of the header algorithm, i(), signedContent and e().a(), then
 * compares that with the signature bytes using pi.a_2.a. The SecretKey constructor passes the
 * key's encoded bytes on, and both single-argument constructors pass a null critPolicy.
 */
package jose.crypto;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyLengthException;

import java.util.Set;

import javax.crypto.SecretKey;

import jose.jws.p;
import jose.jws.r;

import oi.m;
import oi.s;
import oi.v;

public class HmacVerifier extends v implements r {
    private final m criticalHeaders;

    public HmacVerifier(byte[] sharedKey)
            throws KeyLengthException {
        this(sharedKey, null);
    }

    public HmacVerifier(SecretKey sharedKey)
            throws KeyLengthException {
        this(sharedKey.getEncoded());
    }

    public HmacVerifier(byte[] secret, Set critPolicy)
            throws KeyLengthException {
        super(secret, d);
        this.criticalHeaders = new m();

        this.criticalHeaders.e(critPolicy);
    }

    @Override
    public boolean f(p header, byte[] signedContent, si.c_2 signature)
            throws JOSEException {
        // A header that fails the criticalHeaders check returns false before any MAC is computed.
        if (!this.criticalHeaders.d(header)) {
            return false;
        }

        byte[] expectedHMAC = s.a(h(header
                .m()), i(), signedContent, e().a());

        byte[] actualHMAC = signature.d();

        return pi.a_2.a(expectedHMAC, actualHMAC);
    }
}
