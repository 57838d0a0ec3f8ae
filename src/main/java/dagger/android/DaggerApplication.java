/*
 * Builds the application's object graph by hand on the first onCreate and writes the results into
 * fields of App. Module instances are created first, and each provider is built before the
 * providers that take it. The chain therefore runs from interceptor to OkHttp client, then
 * Retrofit with Gson, then API service, Repository and AliPush. Most providers are wrapped in
 * DoubleCheck, so each type is created once and shared. For example, the Repository handed to
 * AliPush is the same one stored in app.repository.
 */
package dagger.android;

import android.app.Application;

import com.google.gson.GsonBuilder;
import com.renneno.jiedan.app.App;
import com.renneno.jiedan.app.NotificationHelper;
import com.renneno.jiedan.app.SharedPrefManager;
import com.renneno.jiedan.app.VibratorManager;
import com.renneno.jiedan.app.VoicePlayer;
import com.renneno.jiedan.data.Repository;
import com.renneno.jiedan.di.module.AppModule_ProvideAliPushFactory;
import com.renneno.jiedan.di.module.AppModule_ProvideNotificationHelperFactory;
import com.renneno.jiedan.di.module.AppModule_ProvideSharedPrefManagerFactory;
import com.renneno.jiedan.di.module.AppModule_ProvideVibratorManagerFactory;
import com.renneno.jiedan.di.module.AppModule_ProvideVoicePlayerFactory;
import com.renneno.jiedan.di.module.ExecutorsModule;
import com.renneno.jiedan.di.module.ExecutorsModule_ProvideAppExecutorsFactory;
import com.renneno.jiedan.di.module.GsonModule;
import com.renneno.jiedan.di.module.GsonModule_ProvideGsonBuilderFactory;
import com.renneno.jiedan.di.module.GsonModule_ProvideGsonFactory;
import com.renneno.jiedan.di.module.NetworkModule;
import com.renneno.jiedan.di.module.NetworkModule_ProvideApiInterceptorFactory;
import com.renneno.jiedan.di.module.NetworkModule_ProvideApiServiceFactory;
import com.renneno.jiedan.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.renneno.jiedan.di.module.NetworkModule_ProvideRetrofitFactory;
import com.renneno.jiedan.di.module.RepositoryModule;
import com.renneno.jiedan.di.module.RepositoryModule_ProvideRepositoryFactory;
import com.renneno.jiedan.push.AliPush;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public abstract class DaggerApplication extends Application {
  /**
   * volatile so that the unlocked null check in onCreate sees a value another thread wrote inside
   * the synchronized block.
   */
  public volatile DispatchingAndroidInjector<Object> androidInjector;

  @Override
  public void onCreate() {
    super.onCreate();
    // The outer check skips the lock once the graph exists. The inner check stops a thread that
    // was waiting on the lock from building the graph a second time.
    if (androidInjector == null) {
      synchronized (this) {
        if (androidInjector == null) {
          // The cast requires this object to be an App; any other subclass throws
          // ClassCastException here.
          App app = Preconditions.checkNotNull((App) this);
          Preconditions.checkBuilderRequirement(app, App.class);
          ExecutorsModule executorsModule = new ExecutorsModule();
          RepositoryModule repositoryModule = new RepositoryModule();
          GsonModule gsonModule = new GsonModule();
          NetworkModule networkModule = new NetworkModule();
          Provider appExecutorsProvider =
              DoubleCheck.provider(new ExecutorsModule_ProvideAppExecutorsFactory(executorsModule));
          // Wraps this App instance as a Factory, so every factory that needs the application
          // receives this very object.
          Factory applicationFactory = InstanceFactory.create(app);
          Provider sharedPrefManagerProvider =
              DoubleCheck.provider(new AppModule_ProvideSharedPrefManagerFactory(applicationFactory));
          Provider gsonBuilderProvider =
              DoubleCheck.provider(new GsonModule_ProvideGsonBuilderFactory(gsonModule));
          // Not wrapped in DoubleCheck, so every get() on gsonFactory, such as Retrofit's, yields
          // a fresh Gson built from the one cached GsonBuilder.
          GsonModule_ProvideGsonFactory gsonFactory =
              new GsonModule_ProvideGsonFactory(gsonModule, gsonBuilderProvider);
          Provider apiInterceptorProvider =
              DoubleCheck.provider(new NetworkModule_ProvideApiInterceptorFactory(networkModule));
          Provider okHttpClientProvider =
              DoubleCheck.provider(
                  new NetworkModule_ProvideOkHttpClientFactory(networkModule, apiInterceptorProvider));
          Provider retrofitProvider =
              DoubleCheck.provider(
                  new NetworkModule_ProvideRetrofitFactory(networkModule, gsonFactory, okHttpClientProvider));
          Provider apiServiceProvider =
              DoubleCheck.provider(
                  new NetworkModule_ProvideApiServiceFactory(networkModule, retrofitProvider));
          Provider repositoryProvider =
              DoubleCheck.provider(
                  new RepositoryModule_ProvideRepositoryFactory(
                      repositoryModule, apiServiceProvider, appExecutorsProvider, sharedPrefManagerProvider));
          Provider aliPushProvider =
              DoubleCheck.provider(
                  new AppModule_ProvideAliPushFactory(
                      applicationFactory, sharedPrefManagerProvider, repositoryProvider));
          Provider notificationHelperProvider =
              DoubleCheck.provider(new AppModule_ProvideNotificationHelperFactory(applicationFactory));
          Provider voicePlayerProvider =
              DoubleCheck.provider(new AppModule_ProvideVoicePlayerFactory(applicationFactory));
          Provider vibratorManagerProvider =
              DoubleCheck.provider(new AppModule_ProvideVibratorManagerFactory(applicationFactory));

          // Both maps are empty, so the DispatchingAndroidInjector has no injector factories
          // registered for any class key or string key.
          Map injectorFactoriesWithClassKeys = Collections.emptyMap();
          Map injectorFactoriesWithStringKeys = Collections.emptyMap();
          app.androidInjector =
              new DispatchingAndroidInjector(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
          // Calling aliPushProvider.get() first also creates the Repository, SharedPrefManager and
          // the whole network chain it depends on. The later get() calls return those same cached
          // instances.
          app.aliPush = (AliPush) aliPushProvider.get();
          app.repository = (Repository) repositoryProvider.get();
          app.sharedPrefManager = (SharedPrefManager) sharedPrefManagerProvider.get();
          // Built directly rather than through gsonFactory, which gives App its own Gson made from
          // the shared builder.
          app.gson =
              GsonModule_ProvideGsonFactory.provideGson(gsonModule, (GsonBuilder) gsonBuilderProvider.get());
          app.notificationHelper = (NotificationHelper) notificationHelperProvider.get();
          app.voicePlayer = (VoicePlayer) voicePlayerProvider.get();
          app.vibratorManager = (VibratorManager) vibratorManagerProvider.get();
          // If androidInjector is still null after injection, startup stops with an
          // IllegalStateException instead of continuing without an injector.
          if (androidInjector == null) {
            throw new IllegalStateException(
                "The AndroidInjector returned from applicationInjector() did not inject the "
                    + "DaggerApplication");
          }
        }
      }
    }
  }
}
