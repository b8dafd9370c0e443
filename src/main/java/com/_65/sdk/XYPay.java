package com._65.sdk;

import android.app.Activity;

/**
 * Pay plugin that hands each purchase to the XYSdk singleton.
 */
public class XYPay extends _65PayAdapter {
    private Activity context;

    public XYPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        XYSdk.getInstance().pay(context, params);
    }
}
