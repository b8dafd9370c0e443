/*
 * Settings map built once from the loaded properties; a lookup returns null for a missing key, and
 * getBoolean turns that into false.
 */
package com._65.sdk;

import java.util.HashMap;
import java.util.Properties;

/**
 * The key/values of assets/sdk_params.properties.
 */
public class SDKParams extends HashMap<String, String> {

    public SDKParams(Properties properties) {
        for (String key : properties.stringPropertyNames()) {
            // Values are trimmed, so a trailing space after true in the file still parses as true;
            // keys are kept as written.
            put(key, properties.getProperty(key).trim());
        }
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public String getString(String key) {
        return get(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }
}
