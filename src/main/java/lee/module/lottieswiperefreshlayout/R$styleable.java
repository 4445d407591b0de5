/*
 * Android styleable table in which RefreshIndicator lists nine attribute ids used when reading
 * that styleable's attributes.
 */
package lee.module.lottieswiperefreshlayout;

public final class R$styleable {
    public static int[] RefreshIndicator = new int[]{16842766, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534};
}
