/*
 * Encrypts with an RSA public key. c takes the AES content key given at construction, or, if none
 * was given, the key from oi.l.d(enc, g().b()). It then computes encryptedKey from the public key
 * and content key with w.a, a0_2.a or b0_2.a, chosen by the header algorithm. The header, clear
 * text, content key and encoded encryptedKey go to oi.l.c, whose result is returned.
 */
package jose.crypto;

import com.nimbusds.jose.JOSEException;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

import jose.jws.d_2;
import jose.jws.h_2;
import jose.jws.i_2;
import jose.jws.k;
import jose.jws.l;

import oi.a0_2;
import oi.b0_2;
import oi.w;
import oi.x;

public class RsaEncrypter extends x implements k {
    private final RSAPublicKey publicKey;
    private final SecretKey contentEncryptionKey;

    public RsaEncrypter(RSAPublicKey publicKey) {
        this(publicKey, null);
    }

    /**
     * A null public key throws at once. A supplied content key must report the algorithm exactly
     * "AES", otherwise IllegalArgumentException is thrown. Passing null means a key is obtained on
     * every call instead.
     */
    public RsaEncrypter(RSAPublicKey publicKey, SecretKey contentEncryptionKey) {
        if (publicKey == null) {
            throw new IllegalArgumentException("The public RSA key must not be null");
        }
        this.publicKey = publicKey;

        if (contentEncryptionKey != null) {
            if (contentEncryptionKey.getAlgorithm() == null || !"AES".equals(contentEncryptionKey.getAlgorithm()))
                throw new IllegalArgumentException("The algorithm of the content encryption key (CEK) must be AES");
            this.contentEncryptionKey = contentEncryptionKey;
        } else {
            this.contentEncryptionKey = null;
        }
    }

    @Override
    public i_2 c(l header, byte[] clearText)
            throws JOSEException {
        h_2 alg = header.m();
        d_2 enc = header.o();

        // With a content key given at construction, every call uses that same key; otherwise each
        // call gets one from oi.l.d.
        SecretKey cmk = (this.contentEncryptionKey != null) ? this.contentEncryptionKey : oi.l.d(enc, g().b());

        byte[] encryptedKey;

        // Checks the algorithm with equals against h_2.d, h_2.e and h_2.f in that order. Any other
        // value throws JOSEException listing x.d.
        if (alg.equals(h_2.d)) {

            encryptedKey = w.a(this.publicKey, cmk, g().f());
        } else if (alg.equals(h_2.e)) {

            encryptedKey = a0_2.a(this.publicKey, cmk, g().f());
        } else if (alg.equals(h_2.f)) {

            encryptedKey = b0_2.a(this.publicKey, cmk, g().f());
        } else {
            throw new JOSEException(oi.e_2.c(alg, x.d));
        }

        return oi.l.c(header, clearText, cmk, si.c_2.n(encryptedKey), g());
    }
}
