/*
 * Supplies ApiService by fetching a Retrofit from retrofitProvider and passing it to the module's
 * provideApiService, which creates the Retrofit proxy for the interface.
 */
package com.renneno.jiedan.di.module

import com.renneno.jiedan.data.net.ApiService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

class NetworkModule_ProvideApiServiceFactory(
  @JvmField val module: NetworkModule,
  @JvmField val retrofitProvider: Provider<Retrofit>
) : Factory<ApiService> {

  override fun get(): ApiService {
    return Preconditions.checkNotNull(module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
  }
}
