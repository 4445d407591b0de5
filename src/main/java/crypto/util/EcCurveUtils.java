/*
 * Checks whether a point satisfies y^2 = x^3 + ax + b (mod p) on a prime-field curve;
 * isPublicKeyValid applies this check to a key's point.
 */
package crypto.util;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public abstract class EcCurveUtils {

  public static boolean isOnCurve(BigInteger x, BigInteger y, ECParameterSpec params) {
    EllipticCurve curve = params.getCurve();
    BigInteger a = curve.getA();
    BigInteger b = curve.getB();
    BigInteger p = ((ECFieldFp) curve.getField()).getP();
    // For example, on y^2 = x^3 + 2x + 3 mod 97 the point (3, 6) gives rhs 27 + 6 + 3 = 36 and lhs
    // 36, so the result is true.
    BigInteger rhs = x.pow(3).add(a.multiply(x)).add(b).mod(p);
    BigInteger lhs = y.pow(2).mod(p);
    return lhs.equals(rhs);
  }

  public static boolean isPublicKeyValid(ECPublicKey key, ECParameterSpec params) {
    ECPoint point = key.getW();
    return isOnCurve(point.getAffineX(), point.getAffineY(), params);
  }
}
