/*
 * Callback for ReqTask, which calls it on the main thread.
 */
package com._65.sdk.utils;

/**
 * Receives a request's response body, or null when the request failed.
 */
public interface AsynTaskDelegate {
    void execute(String result);
}
