/*
 * Process-wide holder of the pay plugin that _65SDK.init passes in; pay forwards each purchase to
 * it.
 */
package com._65.sdk.plugin;

import com._65.sdk.PayParams;
import com._65.sdk._65PayAdapter;

/**
 * Holds the channel's pay plugin (pay_plugin in the settings) and hands it each purchase.
 */
public class _65Pay {
    private static _65Pay instance;
    private _65PayAdapter payPlugin;

    public static _65Pay getInstance() {
        if (instance == null) {
            instance = new _65Pay();
        }
        return instance;
    }

    public void init(_65PayAdapter payPlugin) {
        this.payPlugin = payPlugin;
    }

    /**
     * Throws a NullPointerException if called before _65SDK.init has set a plugin.
     */
    public void pay(PayParams params) {
        payPlugin.pay(params);
    }
}
