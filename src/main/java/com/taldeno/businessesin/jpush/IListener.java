/*
 * A callback that receives an int event type and an order id string.
 */
package com.taldeno.businessesin.jpush;

public interface IListener {
    void notifyAllActivity(int type,String order_id);
}
