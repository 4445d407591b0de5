/*
 * Empty Android R class for this module's raw resources; it declares no ids.
 */
package lee.module.lottieswiperefreshlayout;

public final class R$raw {
}
