// Stand-in for the Alibaba OpenIM SDK (not served by any registry): set up once with the application, then hands out one kit per user.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static Context context;
    private static Map<String, YWIMKit> kits = new HashMap<String, YWIMKit>();

    public static void init(Application application, String appKey) {
        context = application;
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + ":" + userId;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            kits.put(key, kit);
        }
        return kit;
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("YWAPI.init was not called");
        }
        return context;
    }
}
