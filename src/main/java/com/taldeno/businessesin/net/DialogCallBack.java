/*
 * Abstract type whose subclasses supply the Confirm action for callers to run.
 */
package com.taldeno.businessesin.net;

public abstract class DialogCallBack {

    public DialogCallBack() {
    }

    public abstract void Confirm();
}
