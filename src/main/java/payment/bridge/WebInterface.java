package payment.bridge;

import android.webkit.JavascriptInterface;

/*
 * Javascript interface functions that are directly accessible to the javascript code.
 * */
public interface WebInterface {
    @JavascriptInterface
    void propsData(String propsJdsonString);

    /**
     * JavaScript calls these by exact name, underscores included; renaming breaks the page.
     */
    @JavascriptInterface
    void back_button_pressed();

    @JavascriptInterface
    void closePage();

    @JavascriptInterface
    void trackEvents(String event);


}
