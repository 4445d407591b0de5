/*
 * Lifecycle shared by banner and full-screen ads: load, then destroy.
 */
package ads.api;

public interface AdUnit {
    void load();

    void destroy();
}
