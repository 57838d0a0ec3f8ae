/*
 * Produces a Gson on each get() by fetching a GsonBuilder from builderProvider and passing it,
 * together with the module, to the static provideGson, which delegates to the module and rejects a
 * null result.
 */
package com.renneno.jiedan.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class GsonModule_ProvideGsonFactory(
  @JvmField val module: GsonModule,
  @JvmField val builderProvider: Provider<GsonBuilder>
) : Factory<Gson> {

  override fun get(): Gson {
    return provideGson(module, builderProvider.get())
  }

  companion object {
    /**
     * JvmStatic exposes this as a static method on the class, so it can be called without a
     * factory instance.
     */
    @JvmStatic
    fun provideGson(instance: GsonModule, builder: GsonBuilder): Gson {
      return Preconditions.checkNotNull(instance.provideGson(builder), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
