/*
 * Application object that keeps the app-wide services and merchant state in public fields,
 * reachable statically or from any Context. onCreate publishes the instance, lets the Dagger graph
 * fill the fields, then starts the toast helper and the push SDK and hands the push service to
 * aliPush.
 */
package com.renneno.jiedan.app;

import android.content.Context;

import com.alibaba.sdk.android.push.PushServiceFactory;
import com.google.gson.Gson;
import com.renneno.jiedan.constants.SignStatus;
import com.renneno.jiedan.data.Repository;
import com.renneno.jiedan.push.AliPush;
import com.renneno.jiedan.utils.ToastUtils;

import dagger.android.DaggerApplication;

/**
 * The application. DaggerApplication builds the object graph in onCreate and writes it into the
 * public fields below. Callers reach it as App.instance, App.getInstance() and App.get(context).
 */
public class App extends DaggerApplication {
    public static App instance;

    public AliPush aliPush;
    public Repository repository;
    public SharedPrefManager sharedPrefManager;
    public Gson gson;
    public NotificationHelper notificationHelper;
    public VoicePlayer voicePlayer;
    public VibratorManager vibratorManager;

    public SignStatus signStatus;
    public String baseUrl;
    public String merchantName;

    public static App getInstance() {
        return instance;
    }

    public static App get(Context context) {
        // Casts the application context, so it throws ClassCastException when the running
        // application is not App.
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that code run during injection can already reach
        // App.instance.
        instance = this;
        super.onCreate();
        ToastUtils.init(this);
        PushServiceFactory.init(this);
        // This needs aliPush injected by super.onCreate and the push SDK initialised on the line
        // above; swapping either step breaks this call.
        aliPush.setCloudPushService(PushServiceFactory.getCloudPushService());
    }
}
