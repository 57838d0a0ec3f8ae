/*
 * Hands out a GsonBuilder on each get() by delegating to the module's provideGsonBuilder, which
 * makes a new configured builder on every call.
 */
package com.renneno.jiedan.di.module

import com.google.gson.GsonBuilder

import dagger.internal.Factory
import dagger.internal.Preconditions

class GsonModule_ProvideGsonBuilderFactory(
  @JvmField val module: GsonModule
) : Factory<GsonBuilder> {

  override fun get(): GsonBuilder {
    return Preconditions.checkNotNull(module.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method")
  }
}
