/*
 * Binds the Ali channel's purchases to the AliSDK singleton through _65PayAdapter.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * Pay plugin that hands each purchase to the AliSDK singleton.
 */
public class AliPay extends _65PayAdapter {
    public AliPay(Activity context) {
        super(context, AliSDK.getInstance());
    }
}
