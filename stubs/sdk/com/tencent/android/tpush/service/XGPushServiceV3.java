// Stand-in for the Tencent XG push SDK (not served by any registry): the push service, which has nothing to do locally.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushServiceV3 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
