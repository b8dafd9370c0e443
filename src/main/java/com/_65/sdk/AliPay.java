package com._65.sdk;

import android.app.Activity;

/**
 * Pay plugin that hands each purchase to the AliSDK singleton.
 */
public class AliPay extends _65PayAdapter {
    private Activity context;

    public AliPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        AliSDK.getInstance().pay(context, params);
    }
}
