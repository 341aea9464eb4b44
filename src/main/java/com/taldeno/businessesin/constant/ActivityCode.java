/*
 * Int codes for starting activities and matching their results. The values 101 to 106 are all
 * distinct, so a result handler can tell each caller apart.
 */
package com.taldeno.businessesin.constant;

/**
 * <pre>
 * 页面跳转返回码
 * </pre>
 */

public class ActivityCode {

    public static final int PHTO_GELLARY = 106;//相册选择图片

    public static final int  WEBVIEW_CALL =103;
    public static final int  SERVICE_SCOPE=104;
    public static final int PERMISSION_RESULT=105;

    public static final int GOODSFEE = 101;//价格
    //地址
    public static final int  SHOP_ADDRESS =102;

}
