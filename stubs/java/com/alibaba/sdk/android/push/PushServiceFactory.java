// Stand-in for the Aliyun push SDK's service factory: hands out one in-memory CloudPushService.
package com.alibaba.sdk.android.push;

import android.content.Context;

public final class PushServiceFactory {
    private static MemoryCloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new MemoryCloudPushService();
        }
    }

    // null until init has been called
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
