/*
 * Supplies a NotificationHelper by building a fresh one from the provider's Context on every
 * get(), without caching it.
 */
package com.renneno.jiedan.di.module

import android.content.Context

import com.renneno.jiedan.app.NotificationHelper

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AppModule_ProvideNotificationHelperFactory(
  @JvmField val appContextProvider: Provider<Context>
) : Factory<NotificationHelper> {

  override fun get(): NotificationHelper {
    // The null check only throws if the result is null, which a constructor call never is.
    return Preconditions.checkNotNull(NotificationHelper(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
