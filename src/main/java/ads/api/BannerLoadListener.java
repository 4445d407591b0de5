/*
 * Load listener type for banner requests; it adds nothing to AdLoadListener.
 */
package ads.api;

public interface BannerLoadListener extends AdLoadListener {

}
