/*
 * Order tab for statuses 1 and 2, known to the details page as tab "1".
 */
package com.taldeno.businessesin.Fragment;

/**
 * 待处理订单：待接单和待上门。
 */
public class DaiChuLiFragment extends ServiceOrderListFragment {

    @Override
    protected String orderStatus() {
        return "1,2";
    }

    @Override
    protected String typeSxsj() {
        return "1";
    }
}
