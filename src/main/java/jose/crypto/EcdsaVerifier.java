/*
 * Verifies signatures with an EC public key through java.security.Signature. The constructor
 * throws JOSEException when pi.b_2.b rejects the key against the first entry of ri.a_2.b(h()),
 * then records the critical-header policy. f rejects an algorithm missing from g() with
 * JOSEException and returns false when the criticalHeaders check fails. It then converts the
 * signature bytes with q.d and verifies signedContent against the result.
 */
package jose.crypto;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.util.Set;

import jose.jws.o;
import jose.jws.p;

import oi.m;
import oi.q;
import oi.r;

public class EcdsaVerifier extends r implements ki.r {
    private final m criticalHeaders = new m();
    private final ECPublicKey publicKey;

    public EcdsaVerifier(ECPublicKey publicKey)
            throws JOSEException {
        this(publicKey, null);
    }

    public EcdsaVerifier(ECPublicKey publicKey, Set critPolicy)
            throws JOSEException {
        super(q.b(publicKey));
        this.publicKey = publicKey;
        // Only the first element of the collection ri.a_2.b(h()) is used for the key check.
        if (!pi.b_2.b(publicKey, ((ri.a_2) ri.a_2.b(h()).iterator().next()).i()))
            throw new JOSEException("Curve / public key parameters mismatch");
        this.criticalHeaders.e(critPolicy);
    }

    @Override
    public boolean f(p header, byte[] signedContent, si.c_2 signature)
            throws JOSEException {

        o alg = header
                .m();

        if (!g().contains(alg)) {
            throw new JOSEException(oi.e_2.d(alg, g()));
        }

        if (!this.criticalHeaders.d(header)) {
            return false;
        }

        byte[] jcsSig = signature.d();
        byte[] joseSig = null;
        try {
            // A signature that q.d cannot convert counts as a failed verification, so false is
            // returned instead of an exception.
            joseSig = q.d(jcsSig);
        } catch (JOSEException e) {
            return false;
        }

        Signature sig = q.a(alg, e().a());
        try {
            sig.initVerify(this.publicKey);
            sig.update(signedContent);

            return sig.verify(joseSig);
        } catch (InvalidKeyException e) {
            throw new JOSEException("Invalid EC public key: " + e.getMessage(), e);
        } catch (SignatureException e) {
            return false;
        }
    }
}
