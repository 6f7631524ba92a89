// Stand-in for the Alibaba OpenIM SDK (not served by any registry): tells whether this is the app's main process.
package com.alibaba.wxlib.util;

import android.app.Application;

public class SysUtil {

    /**
     * Other processes of an app are named "package:name".
     */
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || name.indexOf(':') < 0;
    }
}
