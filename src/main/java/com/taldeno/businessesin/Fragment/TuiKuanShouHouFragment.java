/*
 * Order tab for statuses 7, 8 and 9, known to the details page as tab "4".
 */
package com.taldeno.businessesin.Fragment;

/**
 * 售后订单：售后中、已完成售后和已拒绝售后。
 */
public class TuiKuanShouHouFragment extends ServiceOrderListFragment {

    @Override
    protected String orderStatus() {
        return "7,8,9";
    }

    @Override
    protected String typeSxsj() {
        return "4";
    }
}
