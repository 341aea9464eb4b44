/*
 * Order tab for statuses 0 to 9, tab "5" to the details page, and also the search results list.
 */
package com.taldeno.businessesin.Fragment;

/**
 * 全部订单。
 */
public class OrderAllFragment extends ServiceOrderListFragment {

    @Override
    protected String orderStatus() {
        return "0,1,2,3,4,5,6,7,8,9";
    }

    @Override
    protected String typeSxsj() {
        return "5";
    }
}
