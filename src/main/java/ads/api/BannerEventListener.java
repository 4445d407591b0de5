/*
 * Events from a rendered banner: shown, resized to a width and height, or clicked.
 */
package ads.api;

public interface BannerEventListener {

    void onShow();

    void onSizeChange(int width, int height);

    void onClick();
}
