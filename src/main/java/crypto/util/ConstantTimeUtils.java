/*
 * Compares two byte arrays by OR-ing the XOR of every byte pair, reading all bytes instead of
 * stopping early.
 */
package crypto.util;

public abstract class ConstantTimeUtils {

  public static boolean constantTimeEquals(byte[] a, byte[] b) {
    if (a.length != b.length) return false;
    int result = 0;
    for (int i = 0; i < a.length; i++) {
      result |= a[i] ^ b[i];
    }
    return result == 0;
  }
}
