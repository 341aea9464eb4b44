/*
 * Supplies the item type MULTI_ORDER for a multi-type list entry; nothing in the class changes
 * item_type after construction.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderMultiItem implements MultiItemEntity {
    public static final int MULTI_ORDER = 1000;  // 待接单
    public static final int MULTI_SERVERED = 1001;  // 已服务待确认

    private int item_type = 1000;

    @Override
    public int getItemType() {
        return item_type;
    }
}
