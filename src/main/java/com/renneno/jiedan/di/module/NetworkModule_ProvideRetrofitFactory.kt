/*
 * Supplies Retrofit by fetching a Gson and an OkHttpClient from their providers, in that order,
 * and passing both to the module's provideRetrofit. A new Retrofit is built on every get().
 */
package com.renneno.jiedan.di.module

import com.google.gson.Gson

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class NetworkModule_ProvideRetrofitFactory(
  @JvmField val module: NetworkModule,
  @JvmField val gsonProvider: Provider<Gson>,
  @JvmField val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<Retrofit> {

  override fun get(): Retrofit {
    return Preconditions.checkNotNull(module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
