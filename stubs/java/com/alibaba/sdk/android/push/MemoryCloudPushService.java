// Stand-in for the Aliyun push SDK's push service: registration, channel and aliases kept in memory, answered at once.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class MemoryCloudPushService implements CloudPushService {
    /**
     * Random and unsaved, so unlike the real id it changes each process start.
     */
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> aliases = new LinkedHashSet<>();
    private boolean registered;
    private boolean pushChannelOn;

    @Override
    public synchronized void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        // Only empty keys fail; no server check, and the callback runs synchronously, unlike the
        // real SDK.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onFailed("InvalidParameter", "appKey or appSecret is empty");
            return;
        }
        registered = true;
        callback.onSuccess(deviceId);
    }

    @Override
    public synchronized void turnOnPushChannel(CommonCallback callback) {
        pushChannelOn = true;
        callback.onSuccess("success");
    }

    @Override
    public synchronized void turnOffPushChannel(CommonCallback callback) {
        pushChannelOn = false;
        callback.onSuccess("success");
    }

    @Override
    public synchronized void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess("success");
    }

    @Override
    public synchronized void removeAlias(String alias, CommonCallback callback) {
        aliases.remove(alias);
        callback.onSuccess("success");
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    public synchronized boolean isPushChannelOn() {
        return pushChannelOn;
    }

    public synchronized Set<String> getAliases() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(aliases));
    }
}
