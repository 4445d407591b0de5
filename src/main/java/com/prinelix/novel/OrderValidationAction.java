/*
 * Deferred action that, when invoked, shows the order status's validation message through
 * FeedActivity's static helper, together with the billing sync model, and then returns null.
 */
package com.prinelix.novel;

import com.prinelix.novel.app.models.GoogleBillingSyncModel;
import com.prinelix.novel.app.models.payment.OrderStatusModel;

import er.j0_2;

import ur.a_2;

class OrderValidationAction implements a_2 {
    final FeedActivity feedActivity;
    final OrderStatusModel orderStatus;
    final GoogleBillingSyncModel billingSync;

    OrderValidationAction(FeedActivity feedActivity, OrderStatusModel orderStatus, GoogleBillingSyncModel billingSync) {
        this.feedActivity = feedActivity;
        this.orderStatus = orderStatus;
        this.billingSync = billingSync;
    }

    @Override
    public j0_2 invoke() {
        FeedActivity.showValidationMessage(feedActivity, orderStatus.getValidationMessage(), billingSync);
        return null;
    }
}
