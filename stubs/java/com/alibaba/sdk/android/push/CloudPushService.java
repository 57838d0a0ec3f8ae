// Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba.sdk.android.push).
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Only a subset of the real interface's methods.
 */
public interface CloudPushService {
    void register(Context context, String appKey, String appSecret, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    String getDeviceId();
}
