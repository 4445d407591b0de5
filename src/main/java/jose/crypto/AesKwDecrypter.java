/*
 * Accepts a header only when its algorithm equals h_2.j. It also requires the encryption method's
 * h() value to equal si.e_2.f applied to the encoded bytes of i(). An algorithm mismatch throws
 * JOSEException and a size mismatch throws KeyLengthException; otherwise the header, encryptedKey,
 * i(), null and g() are passed to oi.l.c and its result is returned.
 */
package jose.crypto;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyLengthException;

import javax.crypto.SecretKey;

import jose.jws.d_2;
import jose.jws.h_2;
import jose.jws.i_2;
import jose.jws.k;
import jose.jws.l;

import oi.o;

public class AesKwDecrypter extends o implements k {
    public AesKwDecrypter(SecretKey key)
            throws KeyLengthException {
        super(key);
    }

    @Override
    public i_2 c(l header, byte[] encryptedKey)
            throws JOSEException {

        h_2 alg = header.m();

        if (!alg.equals(h_2.j)) {
            throw new JOSEException(oi.e_2.c(alg, o.e));
        }

        d_2 enc = header
                .o();

        if (enc.h() != si.e_2.f(i().getEncoded())) {
            throw new KeyLengthException(enc
                    .h(), enc);
        }

        return oi.l.c(header, encryptedKey, i(),
                null, g());
    }
}
