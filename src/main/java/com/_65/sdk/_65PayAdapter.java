package com._65.sdk;

/**
 * The base of a channel's pay plugin.
 */
public abstract class _65PayAdapter {
    public abstract void pay(PayParams params);
}
