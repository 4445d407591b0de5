/*
 * Declares the calls that a page's JavaScript can make into the app during a payment flow. These
 * calls report plan choice, payment outcomes, PayPal approvals for one-off orders and for
 * subscriptions, and a few page actions.
 */
package payment.bridge;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

/*
 * Javascript interface functions that are directly accessible to the javascript code.
 * */
public interface PaymentBridge {

    @JavascriptInterface
    void onPlanSelected(String planInfo, int position, String planId, String planName);

    @JavascriptInterface
    void onPaymentSuccess();

    @JavascriptInterface
    void finishPaymentFlow();

    @JavascriptInterface
    void onPaypalSmartButtonClicked();

    @JavascriptInterface
    void onPaymentFailed();

    @JavascriptInterface
    void onPaypalPaymentApproved(@NotNull String orderId, String payerId, String payerName, String paymentId, String paypalData);

    @JavascriptInterface
    void onCopyToClipBoard(@NotNull String text);

    @JavascriptInterface
    void shareBannerClicked();

    @JavascriptInterface
    void onPaypalPaymentApprovedSubscription(String subscriptionId, String paypalData);

    @JavascriptInterface
    void saveRecentlyCreatedOrderId(String orderId);

    @JavascriptInterface
    void onRenewPlansClicked();
}
