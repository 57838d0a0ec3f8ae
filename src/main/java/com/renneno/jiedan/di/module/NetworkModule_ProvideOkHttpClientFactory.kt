/*
 * Supplies an OkHttpClient by fetching an ApiInterceptor from its provider and handing it to the
 * module's provideOkHttpClient; each get() builds a separate client.
 */
package com.renneno.jiedan.di.module

import com.renneno.jiedan.data.net.ApiInterceptor

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import okhttp3.OkHttpClient

class NetworkModule_ProvideOkHttpClientFactory(
  @JvmField val module: NetworkModule,
  @JvmField val apiInterceptorProvider: Provider<ApiInterceptor>
) : Factory<OkHttpClient> {

  override fun get(): OkHttpClient {
    return Preconditions.checkNotNull(module.provideOkHttpClient(apiInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
