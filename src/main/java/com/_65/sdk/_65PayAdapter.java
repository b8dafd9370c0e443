/*
 * Fixes a channel adapter and the game activity at construction, so pay needs only the purchase;
 * each subclass chooses its adapter by calling this constructor.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * The base of a channel's pay plugin: hands each purchase to the channel's adapter.
 */
public abstract class _65PayAdapter {
    private final Activity context;
    private final _65SDKAdapter2 channel;

    protected _65PayAdapter(Activity context, _65SDKAdapter2 channel) {
        this.context = context;
        this.channel = channel;
    }

    public void pay(PayParams params) {
        channel.pay(context, params);
    }
}
