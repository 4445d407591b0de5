/*
 * Verifies RSA signatures with a public key through java.security.Signature. It returns false when
 * the criticalHeaders check fails, gets a Signature for the header algorithm from y_2.a and
 * initialises it with the key. It then checks signedContent against the signature bytes.
 */
package jose.crypto;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;

import jose.jws.p;
import jose.jws.r;

import oi.m;
import oi.y_2;
import oi.z_2;

public class RsaVerifier extends z_2 implements r {
    private final m criticalHeaders;
    private final RSAPublicKey publicKey;

    public RsaVerifier(RSAPublicKey publicKey) {
        this(publicKey, null);
    }

    public RsaVerifier(RSAPublicKey publicKey, Set critPolicy) {
        super();
        this.criticalHeaders = new m();

        // A null key throws IllegalArgumentException, so no verifier ever exists without a key.
        // The one-argument constructor passes a null critPolicy.
        if (publicKey == null) {
            throw new IllegalArgumentException("The public RSA key must not be null");
        }
        this.publicKey = publicKey;

        this.criticalHeaders.e(critPolicy);
    }

    @Override
    public boolean f(p header, byte[] signedContent, si.c_2 signature)
            throws JOSEException {

        if (!this.criticalHeaders.d(header)) {
            return false;
        }

        Signature sig = y_2.a(header
                .m(), e().a());

        // A rejected key is a setup error and throws JOSEException. A SignatureException during
        // update or verify is treated as a failed check and returns false.
        try {
            sig.initVerify(this.publicKey);
        } catch (InvalidKeyException e) {
            throw new JOSEException("Invalid public RSA key: " + e.getMessage(), e);
        }

        try {
            sig.update(signedContent);
            return sig.verify(signature.d());
        } catch (SignatureException e) {
            return false;
        }
    }
}
