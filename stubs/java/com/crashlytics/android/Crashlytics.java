// Stand-in for the Crashlytics crash-reporting kit: it keeps the user details it is given and sends nothing.
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static String userIdentifier;
    private static String userName;
    private static final Map<String, String> keys = new HashMap<>();

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }
}
