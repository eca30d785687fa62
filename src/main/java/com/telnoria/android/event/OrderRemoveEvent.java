/*
 * Pairs a list position with a UserOrderRsp.UserOrder, both stored as given to the constructor.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.UserOrderRsp;

public class OrderRemoveEvent {

    public int mPosition;
    public UserOrderRsp.UserOrder mOrder;

    public OrderRemoveEvent(int position, UserOrderRsp.UserOrder order) {
        mPosition = position;
        mOrder = order;
    }
}
