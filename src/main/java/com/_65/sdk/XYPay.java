/*
 * Binds the XY channel's purchases to the XYSdk singleton through _65PayAdapter.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * Pay plugin that hands each purchase to the XYSdk singleton.
 */
public class XYPay extends _65PayAdapter {
    public XYPay(Activity context) {
        super(context, XYSdk.getInstance());
    }
}
