/*
 * Declares a JWS provider that checks a signature over the signed bytes against the header.
 */
package jose.jws;

import com.nimbusds.jose.JOSEException;

import provider.JwsProvider;
import util.EncodedValue;

public interface JwsVerifier extends JwsProvider {
    boolean verify(JwsHeader jwsHeader, byte[] signedContent, EncodedValue signature) throws JOSEException;
}
