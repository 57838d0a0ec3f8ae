/*
 * Supplies a SharedPrefManager by building a new one around the provider's Context on every get(),
 * so any sharing must come from scoping elsewhere.
 */
package com.renneno.jiedan.di.module

import android.content.Context

import com.renneno.jiedan.app.SharedPrefManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class AppModule_ProvideSharedPrefManagerFactory(
  @JvmField val appContextProvider: Provider<Context>
) : Factory<SharedPrefManager> {

  override fun get(): SharedPrefManager {
    // A constructor result is never null, so this check never throws.
    return Preconditions.checkNotNull(SharedPrefManager(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
