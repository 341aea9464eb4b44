/*
 * Listener for one request: subclasses must implement success and failed, while error, befor,
 * after and failedBean do nothing by default.
 */
package com.taldeno.businessesin.net;

public abstract class HttpCallBack {
	public abstract  void success(Object object,String err_msg,String err_code);
	public abstract void failed(String err_msg,String err_code);
	public void error() {}
	public void befor(){};
	public void after(){};
	public void failedBean(Object object,String err_msg,String err_code) {};
}
