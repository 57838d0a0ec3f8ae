/*
 * Supplies a VibratorManager built from the provider's Context, creating a new instance on each
 * get() rather than reusing one.
 */
package com.renneno.jiedan.di.module

import android.content.Context

import com.renneno.jiedan.app.VibratorManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AppModule_ProvideVibratorManagerFactory(
  @JvmField val appContextProvider: Provider<Context>
) : Factory<VibratorManager> {

  override fun get(): VibratorManager {
    // Constructor results are never null, so checkNotNull never throws here.
    return Preconditions.checkNotNull(VibratorManager(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
